/*
 * Starts a VideoDetailItem request whose failures CallbackWithRetry_VideoDetail retries. The
 * caller's callback gets each response and each failed attempt after the superclass has acted.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.VideoDetailItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_VideoDetail {
    public static void enqueueWithRetry(Call<VideoDetailItem> call,
                                        final Callback<VideoDetailItem> callback) {
        // One anonymous instance serves the whole request, so its retry counter spans all attempts
        // and is never reset.
        call.enqueue(new CallbackWithRetry_VideoDetail<VideoDetailItem>(call) {

            @Override
            public void onFailure(@NonNull Call<VideoDetailItem> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<VideoDetailItem> call, @NonNull Response<VideoDetailItem> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
