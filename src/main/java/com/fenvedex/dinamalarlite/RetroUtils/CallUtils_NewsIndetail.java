/*
 * Wraps a NewsDetail request so that CallbackWithRetry_NewsInDetail retries transport failures.
 * The caller's callback still sees every response and every failed attempt.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.NewsDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_NewsIndetail {
    public static void enqueueWithRetry(Call<NewsDetail> call,
                                   final Callback<NewsDetail> callback) {
        // This anonymous subclass is the object re-enqueued on each retry, so its overrides, and
        // with them the forwarding to callback, stay in effect for all attempts.
        call.enqueue(new CallbackWithRetry_NewsInDetail<NewsDetail>(call) {

            @Override
            public void onFailure(@NonNull Call<NewsDetail> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<NewsDetail> call, @NonNull Response<NewsDetail> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
