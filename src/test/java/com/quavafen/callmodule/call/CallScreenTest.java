package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.ParcelableCall;
import android.telecom.PhoneAccountHandle;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.ui.activity.PhoneAccountClickListener;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import io.objectbox.BoxStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    private static final String NUMBER = "13800138000";

    /** What the calls asked Telecom to do, in order. */
    private final List<String> telecomRequests = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CallActivity> screen;

    @Before
    public void setUp() {
        // as the ad SDK's start does: the page and button tracking of the call screens goes through it
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        // The call view's two Lottie animations are named by a hidden string: the test supplies an empty animation under that name.
        LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", "asset_");
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        CallManager manager = CallManager.getInstance();
        while (manager.getCall() != null) {
            manager.removeCall(manager.getCall());
        }
        manager.setCallState(0);
    }

    /** A Telecom call from the given number, in the given state, whose requests land in telecomRequests. */
    private Call call(int state) throws Exception {
        Call call = CallManagerTest.telecomCall((proxy, method, args) -> {
            telecomRequests.add(method.getName());
            return null;
        });
        ParcelableCall details = new ParcelableCall.ParcelableCallBuilder().setId("call-1").setState(state)
                .setHandle(Uri.fromParts("tel", NUMBER, null)).setChildCallIds(List.of()).setConferenceableCallIds(List.of())
                .setCannedSmsResponses(List.of()).createParcelableCall();
        ReflectionHelpers.setField(call, "mDetails", Call.Details.createFromParcelableCall(details));
        ((ShadowCall) Shadow.extract(call)).setState(state);
        return call;
    }

    /** Telecom adds the call to CallService; the screen it starts is opened. */
    private CallActivity openCallScreen(Call call) {
        Robolectric.setupService(CallService.class).onCallAdded(call);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(CallActivity.class, started).setup();
        return screen.get();
    }

    /**
     * A ringing call added to CallService opens the call screen with the caller's number; the red button rejects the
     * call. (The screen's intent extras all share one hidden key, so its first branch, the dial screen, opens.)
     */
    @Test
    public void ringingCallOpensTheCallScreenAndItsButtonRejectsTheCall() throws Exception {
        CallActivity activity = openCallScreen(call(Call.STATE_RINGING));

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_call_container);
        assertTrue(shown instanceof DialFragment);
        View page = shown.requireView();
        assertEquals(NUMBER, ((TextView) page.findViewById(R.id.tv_caller_name)).getText().toString());

        page.findViewById(R.id.btn_hang_up).performClick();
        assertEquals(List.of("rejectCall"), telecomRequests);
    }

    /** Telecom removes the hung-up call: the stored state says disconnected, no longer ringing. */
    @Test
    public void removedCallIsNoLongerRinging() throws Exception {
        Call call = call(Call.STATE_RINGING);
        CallService service = Robolectric.setupService(CallService.class);
        service.onCallAdded(call);
        service.onCallRemoved(call);
        assertEquals(Call.STATE_DISCONNECTED, CallManager.getInstance().getCallState());
    }

    /** A dialling call's screen counts the call's seconds (the separators of the shown time are hidden). */
    @Test
    public void diallingCallScreenCountsTheSeconds() throws Exception {
        CallActivity activity = openCallScreen(call(Call.STATE_DIALING));
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_call_container).requireView();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("02", ((TextView) page.findViewById(R.id.tv_input_number)).getText().toString());
    }

    /** The call view plays the theme video from its file: looping, started once the player is ready. */
    @Test
    public void callViewPlaysTheThemeVideo() {
        String path = app.getFilesDir() + "/theme.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallView view = new CallView(activity);
        view.setType(0);
        view.setVideoSource(path);
        // attached without running the main looper: CustomCallApplier, posted on attach, reads ObjectBox (native, not here)
        activity.setContentView(view);

        SurfaceView surface = view.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());

        player.invokePreparedListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.VISIBLE, surface.getVisibility());
    }

    /** The overlay's call view answers the ringing call, and rejects it, through the overlay's action handler. */
    @Test
    public void overlayButtonsAnswerAndRejectTheCall() throws Exception {
        CallManager.getInstance().addCall(call(Call.STATE_RINGING));
        CallView view = new CallView(app);
        view.setOnUserActionListener(new CallViewActionHandler(CallOverlayManager.getInstance(app)));

        view.findViewById(R.id.btn_accept).performClick();
        view.findViewById(R.id.btn_reject).performClick();

        assertEquals(List.of("answerCall", "rejectCall"), telecomRequests);
    }

    /** With two SIMs, picking one in the account picker hands that account to the call and closes the picker. */
    @Test
    public void accountPickerSelectsTheAccountOnTheCall() throws Exception {
        CallManager.getInstance().addCall(call(Call.STATE_SELECT_PHONE_ACCOUNT));
        List<PhoneAccountHandle> accounts = List.of(
                new PhoneAccountHandle(new android.content.ComponentName(app, CallService.class), "sim-1"),
                new PhoneAccountHandle(new android.content.ComponentName(app, CallService.class), "sim-2"));
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        BottomSheetDialog picker = new BottomSheetDialog(activity);
        picker.show();

        new PhoneAccountClickListener(accounts, picker).onItemClick(1);

        assertEquals(List.of("phoneAccountSelected"), telecomRequests);
        assertFalse(picker.isShowing());
    }

    /** The missed-call notification's call-back button reaches CallReceiver with the number, which dials it. */
    @Test
    public void callBackFromTheMissedCallNotificationDialsTheNumber() {
        Intent callBack = new Intent(app, CallReceiver.class).putExtra("", NUMBER);

        new CallReceiver().onReceive(app, callBack);

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertTrue(dial.getData().toString().endsWith(NUMBER));
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * A ringing call (the system's phone-state broadcast to CallReceiver) reads the call-show switch: off, nothing
     * shows; on, the overlay goes on to the current theme and, with none downloaded, to the default-dialer check,
     * which throws on its hidden telecom service name.
     */
    @Test
    public void ringingCallShowsTheOverlayOnlyWithTheCallShowSwitchOn() {
        ObjectBox.INSTANCE.setStore(mock(BoxStore.class, RETURNS_DEEP_STUBS));
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        FlagStore.INSTANCE.writeFlagJ(false);
        app.sendBroadcast(ringing);
        shadowOf(Looper.getMainLooper()).idle();

        FlagStore.INSTANCE.writeFlagJ(true);
        app.sendBroadcast(ringing);
        Throwable stop = assertThrows(RuntimeException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        while (stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertEquals("isDefaultDialer", stop.getStackTrace()[0].getMethodName());
    }

    /**
     * The caller's area lookup runs on a pool thread and answers on the main thread, where the call screens show it;
     * with no place when the number table cannot be read: its asset name is hidden.
     */
    @Test
    public void areaLookupAnswersNoPlaceWithoutTheNumberTable() throws Exception {
        PhoneNumberInfo[] result = new PhoneNumberInfo[1];
        boolean[] onMainThread = new boolean[1];

        SystemUtil.queryPhoneNumberInfo(app, NUMBER, info -> {
            result[0] = info;
            onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
        });

        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(onMainThread[0]);
        assertNull(result[0].getProvince());
        assertNull(result[0].getCity());
    }
}
