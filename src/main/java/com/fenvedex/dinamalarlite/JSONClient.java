package com.fenvedex.dinamalarlite;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the feed URL off the main thread and parses it as a JSONObject. On success the listener
 * runs on the UI thread; when the feed cannot be loaded, MainActivity's network-error panel is
 * shown instead, whose retry relaunches the app.
 */
public class JSONClient extends AsyncTask<String, Void, JSONObject> {
    /**
     * Set to 1 by MainActivity before it relaunches after a load error.
     */
    public static int loaderror = 0;

    private GetJSONListener listener;

    /**
     * The context MainActivity passes is not needed: the panel shown on failure is MainActivity's
     * static view.
     */
    public JSONClient(Context context, GetJSONListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.w("JSONClient", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json != null) {
            listener.onRemoteCallComplete(json);
        } else {
            MainActivity.network_error.setVisibility(View.VISIBLE);
            MainActivity.network_error.bringToFront();
        }
    }
}
