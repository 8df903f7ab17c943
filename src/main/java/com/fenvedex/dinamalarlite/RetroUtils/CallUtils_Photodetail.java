/*
 * Enqueues a Photo_album request with retries from CallbackWithRetry_Photodetail, which sets
 * PhotoDetail.pd_f on the third failure. The outcome of every attempt is forwarded to the caller.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Photo_album;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Photodetail {
    public static void enqueueWithRetry(Call<Photo_album> call,
                                        final Callback<Photo_album> callback) {
        call.enqueue(new CallbackWithRetry_Photodetail<Photo_album>(call) {

            @Override
            public void onFailure(@NonNull Call<Photo_album> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // A retry may already be in flight when this runs, so the first onFailure here is
                // not necessarily the final one.
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Photo_album> call, @NonNull Response<Photo_album> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
