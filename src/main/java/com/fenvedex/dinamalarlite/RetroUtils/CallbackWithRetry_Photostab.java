/*
 * Retrofit callback for Photo requests that answers each transport failure by enqueueing a clone
 * of the failed call with itself, up to three times. It sets Photostab.pt_f on the third failure;
 * responses are ignored.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteTab.Photostab;
import com.fenvedex.dinamalarlite.Model.Photo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Photostab<T> implements Callback<Photo> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_Photostab(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Photo> call, @NonNull Response<Photo> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Photo> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_photostab", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
               Photostab.pt_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Photo> call) {
        // clone gives an unexecuted copy of the same request, which Retrofit needs because a Call
        // runs only once.
        call.clone().enqueue(this);
    }

}
