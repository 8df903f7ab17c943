/*
 * Retry callback for Comments requests. Each transport failure, up to three, is logged and
 * answered by enqueueing a clone of the failed call with this object, and the third failure sets
 * MoreCommentsWhite.morecom_fw. A fourth failure ends the retries silently.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.CommentActivity.MoreCommentsWhite;
import com.fenvedex.dinamalarlite.Model.Comments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_MoreCommentsWhite<T> implements Callback<Comments> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry_MoreCommentsWhite(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onResponse(@NonNull Call<Comments> call, @NonNull Response<Comments> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Comments> call, @NonNull Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_morecomw", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            // The flag is set before the last retry is sent, so it is already true while that
            // final attempt is pending and stays true if it succeeds.
            if (retryCount==TOTAL_RETRIES){
                MoreCommentsWhite.morecom_fw=true;
            }
            retry(call);
        }
    }

    private void retry(Call<Comments> call) {
        call.clone().enqueue(this);
    }

}
