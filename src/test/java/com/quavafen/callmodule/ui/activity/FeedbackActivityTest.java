/*
 * The feedback page and its dialog fragment are driven under Robolectric by clicking real views.
 * After each fragment transaction or click the main looper is idled, so posted work has landed
 * before anything is asserted. The second test shows the dialog on the page's own fragment
 * manager, then walks through it in order: tick a reason, press open, press close.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.dialog.FeedbackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback: the page counts what is typed and takes the submit; the feedback dialog lists its reasons to tick,
 * hands "open" to the SDK's feedback page (whose address is hidden, so nothing opens) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void countsTheTextAndSubmits() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // "hello" has five characters, so the counter must read "5".
        activity.binding.edit.setText("hello");
        assertEquals("5", activity.binding.txtContentCount.getText().toString());
        assertEquals("Submit", activity.binding.tvSubmit.getText().toString());
        activity.binding.tvSubmit.performClick();
        // The submit click is expected to leave the page open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dialogTicksReasonsOpensTheFeedbackPageAndCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.show(activity.getSupportFragmentManager(), "feedback");
        // show() commits the fragment transaction asynchronously; idling the looper makes the
        // dialog's view exist before requireView.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.rv_feedback);
        // The 4000 px exact height leaves room for every row, so the child count equals the
        // adapter's full 11 rows, not only those a screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals(11, list.getChildCount());

        // the second row is a reason: a click ticks it
        View reason = list.getChildAt(1);
        // A reason starts unticked; one click shows its check icon, and the adapter then reports
        // exactly one checked item.
        assertEquals(View.GONE, reason.findViewById(R.id.check_icon).getVisibility());
        reason.performClick();
        assertEquals(View.VISIBLE, reason.findViewById(R.id.check_icon).getVisibility());
        assertEquals(1, dialog.getAdapter().getCheckedItems().size());

        assertEquals("Open", ((TextView) root.findViewById(R.id.tv_open_feedback)).getText().toString());
        root.findViewById(R.id.tv_open_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null result means the open click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        root.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close must detach the dialog, leaving the page's fragment manager with no fragments.
        assertFalse(dialog.isAdded());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
