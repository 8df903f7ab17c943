/*
 * Starts a Retrofit request for Item with up to three automatic retries and passes each outcome to
 * the caller's callback. Both overrides run the retry callback's logic first and only then forward
 * to the caller.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;

import com.fenvedex.dinamalarlite.Model.Item;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallUtils_Itemadapter {
    public static void enqueueWithRetry(Call<Item> call,
                                        final Callback<Item> callback) {
        call.enqueue(new CallbackWithRetry_Itemadapter<Item>(call) {

            @Override
            public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                // Runs on every failed attempt, not just the last one, because each retry
                // re-enqueues this same anonymous object.
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {
                super.onResponse(call, response);
                callback.onResponse(call, response);
            }
        });
    }

}
