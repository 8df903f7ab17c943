/*
 * Retrofit GET returning a NewsDetail, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.NewsDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NewsDetailService {

    @GET
    Call<NewsDetail> getnewsdetaiilitem(@Url String url);
}
