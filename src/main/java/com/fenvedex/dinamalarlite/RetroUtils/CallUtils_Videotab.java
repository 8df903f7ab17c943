/*
 * Enqueues a Video request with a CallbackWithRetry_Videotab subclass. Each response and failure
 * goes to the supplied callback after the superclass method has run.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Video;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Videotab {
    public static void enqueueWithRetry(Call<Video> call,
                                        final Callback<Video> callback) {
        call.enqueue(new CallbackWithRetry_Videotab<Video>(call) {

            @Override
            public void onFailure(@NonNull Call<Video> call, @NonNull Throwable t) {
                // The superclass runs first, so anything it does on failure happens before the
                // caller is told.
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Video> call, @NonNull Response<Video> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
