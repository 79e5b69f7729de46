package com.v3d.equalcore.internal.utils.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import k.e.b.a.log.LogUtil;

/**
 * Receiver of incoming SMS (android.provider.Telephony.SMS_RECEIVED), registered by the kernel
 * while it runs. It reads the messages of each broadcast and traces their arrival and size in the
 * engine log (never the sender or the text), so that SMS arrivals can be set against the
 * measurements around them. Nothing in the engine asks more of it.
 */
public class EQTechnicalSmsReceiver extends BroadcastReceiver {

    private static final String TAG = "V3D-EQ-SMS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            if (message != null) {
                String body = message.getMessageBody();
                LogUtil.debug(TAG, "SMS received (" + (body != null ? body.length() : 0) + " chars)");
            }
        }
    }
}
