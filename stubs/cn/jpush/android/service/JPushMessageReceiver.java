// Stand-in for the push SDK's message receiver base class: turns broadcast intents into callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

/**
 * The app subclasses this and declares it in its manifest with an intent filter for
 * ACTION_RECEIVE_MESSAGE (and ACTION_ALIAS_RESULT for alias results). A pushed custom message is an
 * intent with ACTION_RECEIVE_MESSAGE and the string extras message, extra (JSON), content_type, title.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";

    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_CONTENT_TYPE = "content_type";
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "error_code";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.message = intent.getStringExtra(EXTRA_MESSAGE);
            customMessage.extra = intent.getStringExtra(EXTRA_EXTRA);
            customMessage.contentType = intent.getStringExtra(EXTRA_CONTENT_TYPE);
            customMessage.title = intent.getStringExtra(EXTRA_TITLE);
            onMessage(context, customMessage);
        } else if (ACTION_ALIAS_RESULT.equals(action)) {
            JPushMessage jPushMessage = new JPushMessage();
            jPushMessage.setAlias(intent.getStringExtra(EXTRA_ALIAS));
            jPushMessage.setSequence(intent.getIntExtra(EXTRA_SEQUENCE, 0));
            jPushMessage.setErrorCode(intent.getIntExtra(EXTRA_ERROR_CODE, 0));
            onAliasOperatorResult(context, jPushMessage);
        }
    }

    /** A custom (pass-through) message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** The result of setAlias/deleteAlias. */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
