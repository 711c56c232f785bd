package com.quavafen.callmodule.subject;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subject tab asks for the subject categories when first shown. Their path is hidden, so the request ends
 * on the server's "no such path" and the tab takes its own failure path: loading hidden, the retry view shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    @Test
    public void aFailedLoadShowsTheRetryView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubjectListFrag fragment = new SubjectListFrag();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(View.VISIBLE, fragment.binding.loadingView.getVisibility());
        LocalServerRule.waitFor(() -> fragment.binding.loadFailView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.binding.loadingView.getVisibility());
        assertEquals(0, fragment.binding.recyclerView.getAdapter().getItemCount());
    }
}
