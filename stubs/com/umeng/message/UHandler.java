// Stand-in for Umeng Push (com.umeng.message, served as com.umeng.umsdk:push, whose start reaches
// Alibaba's HTTP DNS servers): a message handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage message);
}
