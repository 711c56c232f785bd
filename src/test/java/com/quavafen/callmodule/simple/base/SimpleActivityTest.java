package com.quavafen.callmodule.simple.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class SimpleActivityTest {

    public static class CallPage extends SimpleActivity<ActivityFakeVirtualInCallBinding> {
        ActivityFakeVirtualInCallBinding boundInInitView;

        public CallPage() {
            super(R.layout.activity_fake_virtual_in_call);
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            boundInInitView = getBinding();
        }
    }

    /** The page shows its layout and hands initView a binding of it; its coroutine scope lives until the page is destroyed. */
    @Test
    public void bindsItsLayoutBeforeInitViewAndCancelsItsScopeOnDestroy() {
        ActivityController<CallPage> controller = Robolectric.buildActivity(CallPage.class).setup();
        CallPage page = controller.get();

        ViewGroup content = page.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), page.boundInInitView.getRoot());
        assertSame(page.findViewById(R.id.close_icon), page.boundInInitView.closeIcon);
        assertTrue(JobKt.isActive(page.getCoroutineContext()));

        controller.destroy();
        assertFalse(JobKt.isActive(page.getCoroutineContext()));
    }
}
