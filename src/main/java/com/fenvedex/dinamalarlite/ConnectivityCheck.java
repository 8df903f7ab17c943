package com.fenvedex.dinamalarlite;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. It only asks the system, so it is cheap enough
 * for the UI thread.
 */
public class ConnectivityCheck {
    private Context context;

    public ConnectivityCheck(Context context) {
        this.context = context;
    }

    public boolean connectioncheck() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
