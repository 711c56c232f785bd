package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus, each at most once.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /** Posts a message event that carries only its kind. */
    public static void setEvent(int what) {
        EventBus.getDefault().post(new MessageEvent(what, null));
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
