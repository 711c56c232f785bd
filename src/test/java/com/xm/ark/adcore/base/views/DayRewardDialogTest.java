/*
 * Opens DayRewardDialog over a Robolectric activity with an excitation bean. It checks that the
 * progress bar takes the bean's total award as its maximum and today's award as its progress, then
 * closes the dialog with its close button.
 */
package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The day's reward dialog, opened by its caller from an activity while rewards are left. */
@RunWith(RobolectricTestRunner.class)
public class DayRewardDialogTest {

    @Test
    public void showsTheDaysProgressAndClosesFromItsCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(2);
        bean.setTotalAward(100);
        bean.setTodayAward(40);
        DayRewardDialog dialog = new DayRewardDialog(activity);
        dialog.showDialog(bean, false);
        // Drains the main looper, so any show work posted through it has run before isShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        DayRewardProgressBar progressBar = dialog.findViewById(R.id.reward_progress);
        // Total 100 becomes the bar's maximum and today's 40 its progress.
        assertEquals(100, progressBar.getMax());
        assertEquals(40, progressBar.getProgress());

        dialog.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The close button dismisses only the dialog; the host activity stays open.
        assertFalse(activity.isFinishing());
    }
}
