/*
 * Handles failures of NewsDetail requests by re-enqueueing clones with this callback until three
 * retries are spent, setting NewsInDetail.newssh at the third. It does nothing on a response.
 */
package com.fenvedex.dinamalarlite.RetroUtils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenvedex.dinamalarlite.LiteDetail.NewsInDetail;
import com.fenvedex.dinamalarlite.Model.NewsDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithRetry_NewsInDetail<T> implements Callback<NewsDetail> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call_news;
    private int retryCount = 0;

    public CallbackWithRetry_NewsInDetail(Call<T> call_news) {
        this.call_news = call_news;
    }

    @Override
    public void onResponse(@NonNull Call<NewsDetail> call, @NonNull Response<NewsDetail> response) {
    }

    @Override
    public void onFailure(@NonNull Call<NewsDetail> call, @NonNull Throwable t) {
        // Worked case: the counter goes from 0 to 3 across three failures, each retried; the
        // fourth failure finds 3, not below 3, bumps it to 4 and returns.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.w("Retro_retry_newsdetail", "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            if (retryCount==TOTAL_RETRIES){
                NewsInDetail.newssh=true;
            }
            retry(call);
        }
    }

    private void retry(Call<NewsDetail> call) {
        call.clone().enqueue(this);
    }

}
