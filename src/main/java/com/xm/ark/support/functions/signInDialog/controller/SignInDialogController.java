package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the sign-in dialog's server requests and posts their answers to the dialog as EventBus events.
 */
public class SignInDialogController {

    private static volatile SignInDialogController instance;

    private final SignInDialogNetController netController;

    private SignInDialogController(Context context) {
        netController = new SignInDialogNetController(context.getApplicationContext());
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /** Doubles today's sign-in reward: SignInDataEvent 1 when doubled, 2 when the request failed. */
    public void postDouble() {
        netController.postDouble(response -> EventBus.getDefault().post(new SignInDataEvent(1)),
                error -> EventBus.getDefault().post(new SignInDataEvent(2)));
    }

    /** Asks the three-times sign-in award: SignInJddDataEvent 2 with the award, 3 when the request failed. */
    public void postJddSignInThreeTimesAward() {
        netController.postJddSignInThreeTimesAward(
                response -> EventBus.getDefault().post(new SignInJddDataEvent(2,
                        JSON.parseObject(response.toString(), SignInJddAwardBean.class))),
                error -> EventBus.getDefault().post(new SignInJddDataEvent(3, null)));
    }

    /** Asks whether an ad shows on close: SignInShowAdEvent 1 with the setting, 2 when the request failed. */
    public void hasShowCloseAd(int type) {
        netController.hasShowCloseAd(type,
                response -> EventBus.getDefault().post(new SignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdEvent.CloseAdSetting.class))),
                error -> EventBus.getDefault().post(new SignInShowAdEvent(2, null)));
    }
}
