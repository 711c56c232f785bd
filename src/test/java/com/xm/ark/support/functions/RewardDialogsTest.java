/*
 * Opens each reward dialog as an activity with its bean in the intent, drives it through
 * Robolectric's main looper, and checks what it shows and which WheelEvent codes it posts. setUp
 * initialises the ad core with two ad source ids, registers the scene-ad service, creates the ad
 * source manager, initialises both sources and the task dispatcher, and only then registers on
 * EventBus. The collected WheelEvent codes let the sign-in tests wait for their report, and
 * tearDown clears the shared preferences so configs stored by one test do not reach the next.
 */
package com.xm.ark.support.functions;

import static com.xm.ark.adcore.core.AdWorkerTest.storeConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import unnamed.AdTaskDispatcher;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.zx.http.HiddenColorShadow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The reward dialogs as the SDK's web actions open them (their bean under the dialog's hidden extra key): the
 * app's support service starts them; the winning dialog counts up its coins, fills its ad slot, offers the
 * "double" video whose reward asks the server to double, and closes; the 3-day, qzx and zjtx sign-in dialogs show their reward and report to the
 * statistics controller (whose request fails on the hidden host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class RewardDialogsTest {

    /**
     * Keeps only each WheelEvent's what code, in arrival order; most tests check membership with
     * contains, and the three-day test also reads index 0.
     */
    private final List<Integer> wheelEvents = new ArrayList<>();

    @Subscribe
    public void onWheel(WheelEvent event) {
        wheelEvents.add(event.getWhat());
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = new SceneAdParams();
        // Both app ids are set before AdCoreManager.init, so the params handed to the sources
        // below already carry them.
        params.setKuaiShouAppId("90010");
        params.setBaiduAppId("b220");
        AdCoreManager.init(app, params);
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // Created from the same params before the two sources are initialised.
        AdSourceManager.getOrCreate(params);
        new KuaiShouSource().init(app, params);
        new baiduSource().init(app, params);
        // The returned instance is discarded; the call is made only for getInstance's effect
        // before any dialog opens.
        AdTaskDispatcher.getInstance();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // commit writes synchronously, unlike apply, so the cleared preferences are in place
        // before the next test's setUp runs.
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned dialog
     * already has its views and has had its bean in the intent from its creation.
     */
    private static <T extends Activity> T open(Class<T> page, Serializable bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("", bean);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each round, about 5 seconds
     * in all; the final assert fails the test if the condition is still false. Idling is needed
     * because work posted back to the main looper only runs when the test idles it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Throws ClassCastException if the id is not a TextView; the ticker is read here by its shown
     * text.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void winningDialogCountsCoinsFillsAdSlotAndDoublesThroughItsVideo() throws Exception {
        // Each position the bean uses below, position 9401 and flowPosition 9402, gets a stored
        // config before the dialog opens.
        storeConfig("9401", 5);
        storeConfig("9402", 2);
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.reward = 100;
        bean.multiple = "2";
        bean.isShowDoubleBtn = 1;
        bean.position = "9401";
        bean.isShowAd = 1;
        bean.flowPosition = "9402";
        // With isShowDoubleBtn and isShowAd set to 1, the wait below expects both the double
        // button and a filled ad slot.
        GeneralWinningDialog2 dialog = open(GeneralWinningDialog2.class, bean);

        ViewGroup adSlot = dialog.findViewById(R.id.xmSceneAdContainer);
        View doubleButton = dialog.findViewById(R.id.sceneAdSd_double_btn);
        waitFor(() -> doubleButton.getVisibility() == View.VISIBLE && adSlot.getChildCount() > 0);
        // Advancing the looper clock by two seconds lets the count-up finish, after which the
        // ticker reads the full reward of 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("100", text(dialog, R.id.sceneAdSdk_ticker_view));

        // the double button shows its position's video (a full-screen one here: the Kuaishou reward video does
        // not fill) after the transition; the video's reward asks the server to double
        doubleButton.performClick();
        // Moves the clock past the transition so the video can start before the search below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            // The video's view is found by its content description, and the wait ends only when
            // exactly one such view exists.
            dialog.getWindow().getDecorView().findViewsWithText(found, "ks full screen video",
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return found.size() == 1;
        });
        ((FrameLayout) found.get(0)).getChildAt(0).performClick();
        // WheelEvent 10 is the sign that the reward led to the double request; its outcome is not
        // awaited.
        waitFor(() -> wheelEvents.contains(10));

        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        // isFinishing is already true right after the click, so the close button finishes the
        // activity synchronously.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void appSupportServiceStartsTheDialogs() {
        ISupportService support = ModuleService.getService(ISupportService.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empty bean and path suffice, as only the started activity's class is checked, read from
        // the shadow's queue of started intents.
        support.showGeneralWinningDialog2(new GeneralWinningDialogBean(), new SceneAdPath());
        assertEquals(GeneralWinningDialog2.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        support.showQzxSignInDialog(new QzxSignInDialogBean(), new SceneAdPath());
        // getNextStartedActivity removes the intent it returns, so this call sees the qzx dialog
        // rather than the winning one again.
        assertEquals(QzxSignInDialog.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeDaySignInShowsItsRewardAndReportsOnClose() throws Exception {
        SignInDialogBean bean = new SignInDialogBean();
        bean.reward = 30;
        bean.sign3WithCount = "2";
        SignInDialog dialog = open(SignInDialog.class, bean);
        // Five seconds of looper time let the count-up reach 30 before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With sign3WithCount set, the three-day count view is expected to be visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_signIn_3count).getVisibility());
        assertEquals("30", text(dialog, R.id.sceneAdSdk_ticker_view));

        dialog.findViewById(R.id.sceneAdSd_more_btn).performClick();
        // The more button finishes the dialog at once; the report that follows posts WheelEvent 1
        // before 2, which the wait and index check below rely on.
        assertTrue(dialog.isFinishing());
        waitFor(() -> wheelEvents.contains(2));
        assertEquals(1, (int) wheelEvents.get(0));
    }

    @Test
    public void qzxSignInShowsNewUserRewardAndReportsToItsController() throws Exception {
        QzxSignInDialogBean bean = new QzxSignInDialogBean();
        bean.reward = 20;
        bean.isNewUser = 1;
        bean.rewardTitle = "new user";
        File head = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // Writes a real 8x8 PNG into the cache dir, so the file URL in headImage points at an
        // image that can be decoded.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", head);
        bean.headImage = "file://" + head.getAbsolutePath();
        QzxSignInDialog dialog = open(QzxSignInDialog.class, bean);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // isNewUser set to 1 makes the new-user block visible, and its title shows rewardTitle as
        // given.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_newUser).getVisibility());
        assertEquals("new user", text(dialog, R.id.sceneadsdk_newUser_rewardTitle));
        assertEquals("20", text(dialog, R.id.sceneAdSdk_ticker_view));
        // The report to the controller ends in WheelEvent 2; only its presence is checked.
        waitFor(() -> wheelEvents.contains(2));
        // the head image is drawn through the image loader that the app's start initialises
        ImageView headImage = dialog.findViewById(R.id.sceneadsdk_headImage);
        // The head image is loaded asynchronously, so its drawable is polled rather than checked
        // at once.
        waitFor(() -> headImage.getDrawable() != null);
    }

    @Test
    public void zjtxSignInShowsSeventhDayAndReportsToItsController() throws Exception {
        ZjtxSignInDialogBean bean = new ZjtxSignInDialogBean();
        bean.reward = 70;
        bean.signDay = 7;
        ZjtxSignInDialog dialog = open(ZjtxSignInDialog.class, bean);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // signDay 7 makes the seventh-day text visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sceneadsdk_signIn7Txt).getVisibility());
        assertEquals("70", text(dialog, R.id.sceneAdSdk_ticker_view));
        // Unlike the three-day dialog, this one stays open when no button is pressed.
        assertFalse(dialog.isFinishing());
        waitFor(() -> wheelEvents.contains(2));
    }
}
