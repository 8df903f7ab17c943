/*
 * Retries failed Photo_album requests up to three times through clones enqueued with this callback
 * and sets PhotoDetail.pd_f at the third failure. Any response, even an HTTP error, stops the
 * chain because onResponse does nothing.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteDetail.PhotoDetail;
import com.fenvedex.dinamalarlite.Model.Photo_album;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Photodetail<T> implements Callback<Photo_album> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_Photodetail(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Photo_album> call, @NonNull Response<Photo_album> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Photo_album> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_photodetail", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                // This is set once retryCount reaches 3, before the final retry is sent rather
                // than after it fails.
                PhotoDetail.pd_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Photo_album> call) {
        call.clone().enqueue(this);
    }

}
