/*
 * Three small page classes let Robolectric drive the base activities. CallPage extends
 * SimpleActivity with a layout id and keeps the binding it sees in initView. TabPage extends
 * MainTabActivity with no tabs, and LoadingPage extends BaseLoadingActivity with an empty
 * initView. The tests check that the layout is inflated and bound before initView, that the tab
 * layout appears, that a second showLoading outlives an earlier dismiss, and that the page's
 * coroutine scope ends with the page.
 */
package com.quavafen.callmodule.simple.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding;
import com.quavafen.callmodule.simple.view.TabConfig;
import com.quavafen.callmodule.ui.activity.BaseLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class SimpleActivityTest {

    /**
     * Public, static and with a no-argument constructor so Robolectric can create it; the layout
     * id goes to the base class, which inflates it as the content.
     */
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

    public static class TabPage extends MainTabActivity {
        @Override
        protected List<TabConfig> getTabItems() {
            // An empty, immutable tab list: the tab layout must still be present without any
            // items.
            return List.of();
        }
    }

    public static class LoadingPage extends BaseLoadingActivity<ActivityFakeVirtualInCallBinding> {
        public LoadingPage() {
            super(R.layout.activity_fake_virtual_in_call);
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    /** A page below the tab page names its binding one class further up; it opens with the tab bar. */
    @Test
    public void tabPageSubclassOpensWithItsTabBar() {
        TabPage page = Robolectric.buildActivity(TabPage.class).setup().get();
        assertNotNull(page.findViewById(R.id.tab_layout));
    }

    /** A loading shown right after a dismiss stays up when the dismiss's delay has passed. */
    @Test
    public void loadingShownAfterADismissStaysUp() {
        LoadingPage page = Robolectric.buildActivity(LoadingPage.class).setup().get();
        page.showLoading();
        page.dismissLoading();
        page.showLoading();
        // Runs the main-looper tasks due within the next 200 ms, which is where a delayed hide
        // left by the first dismiss would land.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page shows its layout and hands initView a binding of it; its coroutine scope lives until the page is destroyed. */
    @Test
    public void bindsItsLayoutBeforeInitViewAndCancelsItsScopeOnDestroy() {
        ActivityController<CallPage> controller = Robolectric.buildActivity(CallPage.class).setup();
        CallPage page = controller.get();

        ViewGroup content = page.findViewById(android.R.id.content);
        // The binding seen in initView must be the very view set as the content, not a second
        // inflation.
        assertSame(content.getChildAt(0), page.boundInInitView.getRoot());
        assertSame(page.findViewById(R.id.close_icon), page.boundInInitView.closeIcon);
        assertTrue(JobKt.isActive(page.getCoroutineContext()));

        // destroy drives the lifecycle to its end, after which the Job in the page's coroutine
        // context must be cancelled.
        controller.destroy();
        assertFalse(JobKt.isActive(page.getCoroutineContext()));
    }
}
