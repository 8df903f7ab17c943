/*
 * Re-sends Photo_album requests that fail in transport, at most three times, enqueueing clones
 * with this callback so that one retryCount spans all attempts. It sets PhotoAlbum.photo_f on the
 * third failure.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteDetail.PhotoAlbum;
import com.fenvedex.dinamalarlite.Model.Photo_album;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Photoalbum<T> implements Callback<Photo_album> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    /**
     * The counter is per instance, so each request needs its own callback object; sharing one
     * would pool retries across requests.
     */
    private int retryCount = 0;

    public CallbackWithRetry_Photoalbum(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Photo_album> call, @NonNull Response<Photo_album> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Photo_album> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_photoalbum", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                PhotoAlbum.photo_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Photo_album> call) {
        call.clone().enqueue(this);
    }

}
