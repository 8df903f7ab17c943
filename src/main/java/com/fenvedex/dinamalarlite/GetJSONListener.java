package com.fenvedex.dinamalarlite;

import org.json.JSONObject;

/**
 * Called by JSONClient on the UI thread once the feed URL has loaded.
 */
public interface GetJSONListener {
    void onRemoteCallComplete(JSONObject jsonFromNet);
}
