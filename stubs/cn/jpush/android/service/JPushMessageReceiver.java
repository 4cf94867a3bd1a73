// Stand-in for the push SDK's message receiver base class: turns broadcast intents into callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

/**
 * The app subclasses this and declares it in its manifest with an intent filter for
 * ACTION_RECEIVE_MESSAGE. A pushed custom message is an intent with ACTION_RECEIVE_MESSAGE and the
 * string extras message and content_type.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CONTENT_TYPE = "content_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.message = intent.getStringExtra(EXTRA_MESSAGE);
            customMessage.contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE);
            onMessage(context, customMessage);
        }
    }

    /** A custom (pass-through) message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
