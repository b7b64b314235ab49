package com.pelrivo.breakingpush.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrivo.breakingpush.BreakingPush;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service host (its delivery to the app cannot be had here): a receiver,
 * declared in the manifest, that takes a push payload as the string extras of its intent and
 * hands it to BreakingPush as the service would.
 */
public class PushServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> payload = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                payload.put(key, extras.getString(key));
            }
        }
        BreakingPush.getInstance().onPushReceived(context, payload);
    }
}
