/*
 * Retries failed Comments requests up to three times, each time enqueueing a fresh clone with this
 * same callback so the counter accumulates. It marks MoreComments.morecom_f when the third failure
 * arrives. Successful responses are ignored here.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.CommentActivity.MoreComments;
import com.fenvedex.dinamalarlite.Model.Comments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_MoreComments<T> implements Callback<Comments> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_MoreComments(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Comments> call, @NonNull Response<Comments> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Comments> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_morecom", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                MoreComments.morecom_f=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Comments> call) {
        // A clone is required because a Retrofit Call can be executed only once; re-enqueueing the
        // original would throw.
        call.clone().enqueue(this);
    }

}
