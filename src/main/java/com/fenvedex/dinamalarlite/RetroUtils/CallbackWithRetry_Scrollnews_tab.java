/*
 * Package-private retry callback for Scrollnews requests. On each transport failure it logs and
 * enqueues a clone with itself until three retries are used, setting scrollnews_tab.sn_f at the
 * third. onResponse is empty.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteTab.scrollnews_tab;
import com.fenvedex.dinamalarlite.Model.Scrollnews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CallbackWithRetry_Scrollnews_tab<T> implements Callback<Scrollnews> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_Scrollnews_tab(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Scrollnews> call, @NonNull Response<Scrollnews> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Scrollnews> call, @NonNull Throwable t) {
        // Failures one to three are retried; from the fourth on the condition is false and nothing
        // happens.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_sn_tab", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                scrollnews_tab.sn_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Scrollnews> call) {
        call.clone().enqueue(this);
    }

}
