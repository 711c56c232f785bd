package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The privacy dialog shows; agree, disagree and the second dialog's choices reach the caller's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    private Activity activity;
    private final int[] agreed = new int[1];
    private final int[] disagreed = new int[1];

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PrivacyAgreementDialog show() {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallbacks(() -> agreed[0]++, () -> disagreed[0]++);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeClosesDialogAndCallsBackASecondLater() {
        PrivacyAgreementDialog dialog = show();
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        // the agreement is stored, and an agreed user's callback runs after a delay
        assertEquals(0, agreed[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, agreed[0]);
        assertEquals(0, disagreed[0]);
    }

    @Test
    public void disagreeOpensSecondDialogWhoseChoicesCallBack() {
        PrivacyAgreementDialog dialog = show();
        dialog.findViewById(R.id.disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        assertTrue(again.isShowing());
        again.findViewById(R.id.disagree).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, disagreed[0]);
        assertEquals(0, agreed[0]);

        PrivacyAgreementDialog second = show();
        second.findViewById(R.id.disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, agreed[0]);
        assertFalse(second.isShowing());
    }
}
