/*
 * Enqueues a Comments request with retry handling from CallbackWithRetry_MoreCommentsWhite. Every
 * success or failure is passed to the supplied callback after the superclass has handled it.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Comments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_MoreCommentsWhite {
    public static void enqueueWithRetry(Call<Comments> call,
                                        final Callback<Comments> callback) {
        call.enqueue(new CallbackWithRetry_MoreCommentsWhite<Comments>(call) {

            @Override
            public void onFailure(@NonNull Call<Comments> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // A request gets four attempts in all, so one that never succeeds produces four
                // onFailure calls to the caller.
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Comments> call, @NonNull Response<Comments> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
