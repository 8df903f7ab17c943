// Stand-in for the OneSignal push SDK: the result handed to an opened-notification handler.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
