/*
 * Static pass-throughs to EventBus.getDefault(), so every subscriber and poster in the app shares
 * one bus. Each registered subscriber should be unregistered when its owner goes away.
 */
package com.melvonor.xingqiu.main.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
