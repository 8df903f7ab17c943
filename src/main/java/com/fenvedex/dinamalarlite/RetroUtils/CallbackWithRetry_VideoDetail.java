/*
 * Retries VideoDetailItem requests on transport failure, up to three times, by enqueueing clones
 * of the failed call with this same callback. It sets VideoDetail.vd_f once the third failure
 * arrives. A response, successful or not, ends the sequence.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteDetail.VideoDetail;
import com.fenvedex.dinamalarlite.Model.VideoDetailItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_VideoDetail<T> implements Callback<VideoDetailItem> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_VideoDetail(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<VideoDetailItem> call, @NonNull Response<VideoDetailItem> response) {
    }

    @Override
    public void onFailure(@NonNull Call<VideoDetailItem> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_videodetail", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
               VideoDetail.vd_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<VideoDetailItem> call) {
        // Enqueueing this object, rather than a new callback, carries retryCount and any subclass
        // overrides into the next attempt.
        call.clone().enqueue(this);
    }

}
