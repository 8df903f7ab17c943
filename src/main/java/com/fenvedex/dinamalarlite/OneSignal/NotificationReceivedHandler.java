package com.fenvedex.dinamalarlite.OneSignal;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Runs when a notification arrives. Only an opened notification routes to a screen (see
 * NotificationOpenedHandler), so this just logs the extra data.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.i("OneSignalExample", "received: " + notification.payload.additionalData);
    }
}
