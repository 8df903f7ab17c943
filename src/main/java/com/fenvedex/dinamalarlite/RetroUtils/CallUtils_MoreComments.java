/*
 * Sends a Comments request through CallbackWithRetry_MoreComments so that failures are retried,
 * then passes each result on to the given callback. The superclass call always comes first, so any
 * retry is already enqueued by the time the caller hears of a failure.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Comments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_MoreComments {
    public static void enqueueWithRetry(Call<Comments> call,
                                        final Callback<Comments> callback) {
        call.enqueue(new CallbackWithRetry_MoreComments<Comments>(call) {

            @Override
            public void onFailure(@NonNull Call<Comments> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Comments> call, @NonNull Response<Comments> response) {
                // Retrofit delivers HTTP error statuses here too, so those reach the caller
                // without any retry.
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
