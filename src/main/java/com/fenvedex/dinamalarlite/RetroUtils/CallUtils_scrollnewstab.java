/*
 * Enqueues a Scrollnews request with CallbackWithRetry_Scrollnews_tab retrying failed attempts.
 * Every response and failure is passed to the caller's callback after the retry logic runs.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Scrollnews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_scrollnewstab {
    public static void enqueueWithRetry(Call<Scrollnews> call,
                                        final Callback<Scrollnews> callback) {
        // CallbackWithRetry_Scrollnews_tab is package-private, so other packages can reach its
        // retries through this class, which shares its package.
        call.enqueue(new CallbackWithRetry_Scrollnews_tab<Scrollnews>(call) {

            @Override
            public void onFailure(@NonNull Call<Scrollnews> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Scrollnews> call, @NonNull Response<Scrollnews> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
