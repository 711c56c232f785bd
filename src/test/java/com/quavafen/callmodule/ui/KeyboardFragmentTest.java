package com.quavafen.callmodule.ui;

import static org.junit.Assert.assertEquals;

import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.Phone;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.ui.fragment.KeyboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardFragmentTest {

    @After
    public void forgetCall() {
        CallManager manager = CallManager.getInstance();
        while (manager.getCall() != null) {
            manager.removeCall(manager.getCall());
        }
    }

    /** A key of the in-call keypad sends its digit's tone on the call on screen, and stops it. */
    @Test
    public void keySendsItsToneOnTheCall() throws Exception {
        List<String> telecomRequests = new ArrayList<>();
        Class<?> adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter");
        Object telecom = Proxy.newProxyInstance(adapterType.getClassLoader(), new Class<?>[]{adapterType},
                (proxy, method, args) -> {
                    telecomRequests.add(method.getName() + (args != null && args.length > 1 ? " " + args[1] : ""));
                    return null;
                });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ClassParameter.from(adapterType, telecom));
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, "call-1"),
                ClassParameter.from(InCallAdapter.class, adapter),
                ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                ClassParameter.from(int.class, 30));
        CallManager.getInstance().addCall(call);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KeyboardFragment keyboard = new KeyboardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, keyboard).commitNow();
        ((ViewGroup) keyboard.requireView()).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("playDtmfTone 5", "stopDtmfTone"), telecomRequests);
    }
}
