package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.InCallService;
import android.telecom.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallManagerTest {

    /** What the call asked Telecom to do, in order (the methods of Telecom's in-call adapter). */
    private final List<String> telecomRequests = new ArrayList<>();

    @After
    public void forgetCalls() {
        CallManager manager = CallManager.getInstance();
        while (manager.getCall() != null) {
            manager.removeCall(manager.getCall());
        }
        manager.setInCallService(null);
        manager.setMuted(false);
    }

    private Call addCall(int state) throws Exception {
        Call call = telecomCall((proxy, method, args) -> {
            telecomRequests.add(method.getName());
            return null;
        });
        ((ShadowCall) Shadow.extract(call)).setState(state);
        // as CallService.onCallAdded hands it on
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setCallState(state);
        return call;
    }

    /** A Telecom call whose requests (the methods of Telecom's in-call adapter) go to the given handler. */
    static Call telecomCall(InvocationHandler handler) throws Exception {
        Class<?> adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object telecom = Proxy.newProxyInstance(adapterType.getClassLoader(), new Class<?>[]{adapterType}, handler);
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(adapterType, telecom));
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, "call-1"),
                ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                ClassParameter.from(int.class, 30));
        return call;
    }

    /** A ringing call is answered, or rejected by the red button; an active call is hung up. */
    @Test
    public void answersRejectsAndHangsUpTheCall() throws Exception {
        Call ringing = addCall(Call.STATE_RINGING);
        assertEquals(ringing, CallManager.getInstance().getCall());
        assertEquals(Call.STATE_RINGING, CallManager.getInstance().getCallState());

        CallManager.getInstance().acceptCall(null);
        CallManager.getInstance().endCall();
        ((ShadowCall) Shadow.extract(ringing)).setState(Call.STATE_ACTIVE);
        CallManager.getInstance().endCall();
        CallManager.getInstance().hangUp();

        assertEquals(List.of("answerCall", "rejectCall", "disconnectCall", "disconnectCall"), telecomRequests);
    }

    /** Mute goes to the bound in-call service, and the in-call notification's action toggles it. */
    @Test
    public void muteReachesTheInCallServiceAndTheNotificationActionTogglesIt() throws Exception {
        InCallService service = new InCallService() {
        };
        CallManager.getInstance().setInCallService(service);
        addCall(Call.STATE_ACTIVE);

        CallManager.getInstance().setMuted(true);
        assertTrue(CallManager.getInstance().isMuted());
        assertTrue(service.getCallAudioState().isMuted());

        // the notification's mute action carries its (hidden) key with the (hidden) mute value
        Intent mute = new Intent().putExtra("", "");
        new InCallActionReceiver().onReceive(RuntimeEnvironment.getApplication(), mute);
        assertFalse(CallManager.getInstance().isMuted());
        assertFalse(service.getCallAudioState().isMuted());
        assertTrue(telecomRequests.isEmpty());

        // any other action hangs up
        new InCallActionReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(List.of("disconnectCall"), telecomRequests);
    }
}
