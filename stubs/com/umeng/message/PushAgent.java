// Stand-in for Umeng Push's PushAgent (com.umeng.message; the served SDK starts HTTP DNS and its
// push channel on first use): holds the app's message and click handlers, which a delivered
// message (UHandler.handleMessage) reaches. No push channel, so no registration id.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private UHandler messageHandler = new UmengMessageHandler();
    private UHandler notificationClickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /**
     * The body is empty here, while the library's onAppStart reports each start of the app to its
     * push service.
     */
    public void onAppStart() {
    }

    public String getRegistrationId() {
        return "";
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
