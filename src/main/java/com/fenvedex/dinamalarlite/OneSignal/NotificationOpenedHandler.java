/*
 * Handles the opening of a OneSignal push notification. It copies the "link" and "type" values
 * from the payload's additional data into the static fields tlink and ttype, and logs an optional
 * "customkey" value and the id of any pressed action button.
 */
package com.fenvedex.dinamalarlite.OneSignal;

import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Both fields are static and shared by every instance. Each opened notification that carries
     * both keys overwrites them, and an earlier notification's values stay when the data is null.
     */
    public static String tlink;
    public static String ttype;

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customKey;

        if (data != null) {
            // optString with a null fallback returns null for an absent key, which skips the
            // customkey log below.
            customKey = data.optString("customkey", null);
            try {
                // getString throws when a key is absent. A missing "link" leaves both fields
                // unchanged, while a missing "type" still updates tlink but leaves ttype as it
                // was.
                tlink = data.getString("link");
                ttype = data.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }
}
