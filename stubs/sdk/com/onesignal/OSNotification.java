// Stand-in for the OneSignal push SDK: a notification with its payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
