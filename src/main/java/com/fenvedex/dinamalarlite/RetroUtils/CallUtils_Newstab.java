/*
 * Enqueues a News request wrapped in CallbackWithRetry_Newstab and forwards each result to the
 * caller only after the retry logic has run.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.News;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Newstab {
    public static void enqueueWithRetry(Call<News> call,
                                        final Callback<News> callback) {
        call.enqueue(new CallbackWithRetry_Newstab<News>(call) {

            @Override
            public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
                // When retries remain, this enqueues a clone before returning, and on the third
                // failure it sets Newstab.newstab_f.
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
