/*
 * Checks that tapping a key of the in-call keypad fragment sends that digit's DTMF tone on the
 * call held by the CallManager singleton and then stops it. The test records each Telecom request
 * through a proxy, shows the fragment in a bare activity, clicks its fifth child and compares the
 * recorded requests. The After method empties the singleton between tests.
 */
package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;

import android.telecom.Call;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.fragment.KeyboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFragmentTest {

    @After
    public void forgetCall() {
        CallManager manager = CallManager.getInstance();
        // Removes whatever getCall returns until it returns null, so every call a test added is
        // gone.
        while (manager.getCall() != null) {
            manager.removeCall(manager.getCall());
        }
    }

    /** A key of the in-call keypad sends its digit's tone on the call on screen, and stops it. */
    @Test
    public void keySendsItsToneOnTheCall() throws Exception {
        List<String> telecomRequests = new ArrayList<>();
        Call call = CallManagerTest.telecomCall((proxy, method, args) -> {
            // Keeps the second argument when there is one, which puts the digit after
            // playDtmfTone.
            telecomRequests.add(method.getName() + (args.length > 1 ? " " + args[1] : ""));
            return null;
        });
        CallManager.getInstance().addCall(call);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KeyboardFragment keyboard = new KeyboardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, keyboard).commitNow();
        ((ViewGroup) keyboard.requireView()).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("playDtmfTone 5", "stopDtmfTone"), telecomRequests);
    }
}
