package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogNetController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the zjtx sign-in dialog's server requests and posts their answers to the dialog as EventBus events.
 */
public class ZjtxSignInDialogController {

    private static volatile ZjtxSignInDialogController instance;
    private final SignInDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        netController = new SignInDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /** Doubles today's sign-in reward: ZjtxSignInDataEvent 1 when doubled, 2 when the request failed. */
    public void postDouble() {
        netController.postDouble(response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1)),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }

    /** Asks whether an ad shows on close: ZjtxSignInShowAdEvent 1 with the setting, 2 when the request failed. */
    public void hasShowCloseAd(int type) {
        netController.hasShowCloseAd(type,
                response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdEvent.CloseAdSetting.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2, null)));
    }
}
