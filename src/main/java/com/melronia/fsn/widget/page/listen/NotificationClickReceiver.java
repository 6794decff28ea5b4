/*
 * Receives the broadcast from the tap on PlaybackService's notification; onReceive takes no action
 * on it.
 */
package com.melronia.fsn.widget.page.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
