/*
 * Does nothing until a listener is set. The parts of each broadcast are joined into one text
 * before matching, so a code split across parts is still found.
 */
package com.zenrovo.jd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时取出其中第一串 4-6 位数字作为验证码，交给监听者填入输入框。
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    /**
     * The lookbehind and lookahead stop the match from being part of a longer number: in "order
     * 12345678, code 4821" the eight digits are skipped and 4821 is returned.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private OnReceivedMessageListener onReceivedMessageListener;

    public void setOnReceivedMessageListener(OnReceivedMessageListener listener) {
        this.onReceivedMessageListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (onReceivedMessageListener == null || messages == null) return;
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        // Only the first match is passed on; with no match the listener is not called.
        if (matcher.find()) {
            onReceivedMessageListener.onReceived(matcher.group());
        }
    }

    public interface OnReceivedMessageListener {
        void onReceived(String code);
    }
}
