/*
 * Shows a BottomActionDialog on a plain activity with a listener in each of its three listener
 * fields, clicks views reached by position in its content layout, and checks the order of the
 * calls.
 */
package com.zx.http;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The consent dialog's close, middle and bottom buttons each call the listener set under their own name (its colours
 * are hidden strings: {@link HiddenColorShadow}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class BottomActionDialogTest {

    @Test
    public void eachButtonCallsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomActionDialog dialog = new BottomActionDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.closeListener = v -> calls.add("close");
        dialog.middleListener = v -> calls.add("middle");
        dialog.bottomListener = v -> calls.add("bottom");
        dialog.show();

        ViewGroup content = dialog.getWindow().findViewById(android.R.id.content);
        // The dialog's root layout is the content frame's first child; its buttons are reached by
        // index, so a change to the layout's child order breaks this test.
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        // Root children 1 and 2 are the middle and bottom buttons; the close button is child 1
        // inside child 0.
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();

        // The list shows each click reached its own listener once, in click order.
        assertEquals(Arrays.asList("close", "middle", "bottom"), calls);
    }
}
