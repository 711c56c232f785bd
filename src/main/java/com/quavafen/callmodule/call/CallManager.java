package com.quavafen.callmodule.call;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the calls that Telecom hands to {@link CallService} and acts on them. When the app is not bound as the
 * in-call service (the overlay path) there is no Telecom call: the system's call is answered or ended through
 * {@link RingingCallAnswerer}, {@link TelecomCallEnder} and {@link MediaSessionCallEnder}.
 */
public class CallManager {

    private static volatile CallManager instance;

    private final List<Call> calls = new ArrayList<>();
    private InCallService inCallService;
    private int callState;
    private boolean muted;

    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    public void setInCallService(InCallService service) {
        inCallService = service;
    }

    public void addCall(Call call) {
        if (call != null && !calls.contains(call)) {
            calls.add(call);
        }
    }

    public void removeCall(Call call) {
        calls.remove(call);
    }

    /** The call on screen: the last one Telecom added, or null. */
    public Call getCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public void setCallState(int state) {
        callState = state;
    }

    public int getCallState() {
        return callState;
    }

    public String getPhoneNumber() {
        Call call = getCall();
        if (call == null || call.getDetails() == null) {
            return "";
        }
        Uri handle = call.getDetails().getHandle();
        return handle == null || handle.getSchemeSpecificPart() == null ? "" : handle.getSchemeSpecificPart();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean mute) {
        muted = mute;
        if (inCallService != null) {
            inCallService.setMuted(mute);
        }
    }

    public void answer(Call call) {
        if (call != null) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new RingingCallAnswerer().endCall(Utils.getApp());
        }
    }

    public void reject(Call call) {
        if (call != null) {
            call.reject(false, null);
        } else {
            endSystemCall(Utils.getApp());
        }
    }

    public void acceptCall(Activity activity) {
        answer(getCall());
    }

    /** The call screen's red button: rejects a ringing call, hangs up any other. */
    public void endCall() {
        Call call = getCall();
        if (call != null && call.getState() == Call.STATE_RINGING) {
            reject(call);
        } else {
            hangUp();
        }
    }

    public void hangUp() {
        Call call = getCall();
        if (call != null) {
            call.disconnect();
        } else {
            endSystemCall(Utils.getApp());
        }
    }

    /** After Telecom removed the call: the next call (if any) becomes current and the microphone is open again. */
    public void handleHangUp() {
        muted = false;
        if (calls.isEmpty()) {
            callState = 0;
        }
    }

    private static boolean endSystemCall(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && new TelecomCallEnder().endCall(context)) {
            return true;
        }
        return new MediaSessionCallEnder().endCall(context);
    }
}
