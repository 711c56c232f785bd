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

    /** Posts a MessageEvent with the given what to the default EventBus. */
    public static void setEvent(int what) {
        MessageEvent event = new MessageEvent();
        event.setWhat(what);
        EventBus.getDefault().post(event);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
