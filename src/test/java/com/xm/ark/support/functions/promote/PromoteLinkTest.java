package com.xm.ark.support.functions.promote;

import static org.junit.Assert.assertEquals;

import com.xm.ark.support.functions.FunctionEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoteLinkTest {

    /** A promote position that is not a real id gets no link, without asking the server. */
    @Test
    public void noLinkForAPositionWithoutId() {
        List<String> results = new ArrayList<>();
        FunctionEntrance.getPromoteLink(RuntimeEnvironment.getApplication(), 0,
                (success, link) -> results.add(success + ":" + link));
        assertEquals("[false:null]", results.toString());
    }
}
