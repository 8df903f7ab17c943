/*
 * Retry callback for News requests. onFailure enqueues a clone of the failed call with this
 * instance up to three times and sets Newstab.newstab_f on the third failure, while onResponse is
 * empty.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteTab.Newstab;
import com.fenvedex.dinamalarlite.Model.News;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Newstab<T> implements Callback<News> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_Newstab(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<News> call, @NonNull Response<News> response) {
    }

    @Override
    public void onFailure(@NonNull Call<News> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            // The logged count is already incremented, so the messages read 1, 2 and 3 out of 3.
            Log.w("Retro_retry_newstab", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                Newstab.newstab_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<News> call) {
        call.clone().enqueue(this);
    }

}
