/*
 * Enqueues a Photo request through CallbackWithRetry_Photostab so that failed attempts are retried
 * up to three times. Each outcome is relayed to the given callback.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Photo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Photostab {
    public static void enqueueWithRetry(Call<Photo> call,
                                        final Callback<Photo> callback) {
        // The call passed here only feeds the constructor; the retry itself clones whichever call
        // the failure arrives on.
        call.enqueue(new CallbackWithRetry_Photostab<Photo>(call) {

            @Override
            public void onFailure(@NonNull Call<Photo> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Photo> call, @NonNull Response<Photo> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
