/*
 * Re-enqueues clones of a failed Video request, passing this same callback each time, so
 * retryCount carries across attempts and caps retries at three after the first failure. Successful
 * responses are left unhandled here.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteTab.Videostab;
import com.fenvedex.dinamalarlite.Model.Video;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Videotab<T> implements Callback<Video> {
    private static final int TOTAL_RETRIES = 3;
    private static final String TAG = "Retro_retry_videotab";
    private final Call<T> call;
    private int retryCount = 0;
    public CallbackWithRetry_Videotab(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onFailure(@NonNull Call<Video> call, @NonNull Throwable t) {
        // on failure, retry
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w(TAG, "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            // Failures one to three see retryCount as 0, 1 and 2 before the increment, so each one
            // passes. The third failure sets vt_f just before the last retry is enqueued, and a
            // fourth failure (count 3) stops retrying.
            if (retryCount == TOTAL_RETRIES){
                Videostab.vt_f = true;
            }
            retry(call);
        }
    }

    /**
     * Does nothing, so a successful response ends the retry chain without any further action.
     */
    @Override
    public void onResponse(@NonNull Call<Video> call, @NonNull Response<Video> response) {
    }

    private void retry(Call<Video> call) {
        // clone the original call, so we can re-execute the request
        call.clone().enqueue(this);
    }

}
