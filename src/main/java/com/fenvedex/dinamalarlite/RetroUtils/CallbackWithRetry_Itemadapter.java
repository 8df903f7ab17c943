/*
 * Retrofit callback for Item requests that re-sends a failed request up to three times by
 * enqueueing a clone with itself as the callback. It sets ItemAdapter.itemadapter_f once the third
 * failure is reached. onResponse is empty; CallUtils_Itemadapter subclasses it to forward results.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.Adapter.ItemAdapter;
import com.fenvedex.dinamalarlite.Model.Item;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_Itemadapter<T> implements Callback<Item> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call_item;
    private int retryCount = 0;

    public CallbackWithRetry_Itemadapter(Call<T> call_item) {
        this.call_item = call_item;
    }

    @Override
    public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
        // Post-increment traced: failures one to three see 0, 1 and 2 and retry, while failure
        // four sees 3 and stops, so there are four attempts in all.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_itemadapter", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                ItemAdapter.itemadapter_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Item> call) {
        call.clone().enqueue(this);
    }

}
