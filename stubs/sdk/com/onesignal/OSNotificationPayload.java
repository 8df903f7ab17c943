// Stand-in for the OneSignal push SDK: the payload's extra data sent with a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
