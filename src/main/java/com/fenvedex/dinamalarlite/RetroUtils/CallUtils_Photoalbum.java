/*
 * Runs a Photo_album request through CallbackWithRetry_Photoalbum, which retries on failure. Each
 * response or failure is handed to the supplied callback after the superclass has seen it.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Photo_album;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Photoalbum {
    public static void enqueueWithRetry(Call<Photo_album> call,
                                        final Callback<Photo_album> callback) {
        call.enqueue(new CallbackWithRetry_Photoalbum<Photo_album>(call) {

            @Override
            public void onFailure(@NonNull Call<Photo_album> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Photo_album> call, @NonNull Response<Photo_album> response) {
                super.onResponse(call, response);
                // The superclass onResponse does nothing, so responses, including HTTP error
                // codes, pass straight through and end the retries.
                callback.onResponse(call, response);
            }
        });
    }

}
