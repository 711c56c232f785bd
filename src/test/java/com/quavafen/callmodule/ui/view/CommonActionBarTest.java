/*
 * Checks, under Robolectric, that an action bar built on the application context shows the title
 * it was given, shows its right-hand action and wires it to the listener, and holds a drawable on
 * its back button.
 */
package com.quavafen.callmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The action bar inflates its layout from the app's resources and reaches its views by their R ids. */
@RunWith(RobolectricTestRunner.class)
public class CommonActionBarTest {

    @Test
    public void inflatesItsLayoutAndShowsTitleAndAction() {
        CommonActionBar bar = new CommonActionBar(RuntimeEnvironment.getApplication());
        bar.setTitle("Settings");
        bar.setActionName("Save");
        bar.setActionVisible(true);
        // A one-slot array lets the lambda count clicks, since a lambda may only capture
        // effectively final locals; one performClick must leave the count at exactly 1.
        int[] clicks = new int[1];
        bar.setActionButtonOnClickListener(v -> clicks[0]++);

        TextView title = bar.findViewById(R.id.tv_coin_tip);
        TextView action = bar.findViewById(R.id.btn_action_right);
        assertEquals("Settings", title.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(action.performClick());
        assertEquals(1, clicks[0]);
        assertTrue(bar.getBackButton().getDrawable() != null);
    }
}
