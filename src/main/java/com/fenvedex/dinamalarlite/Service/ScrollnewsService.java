/*
 * Retrofit GET returning Scrollnews, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.Scrollnews;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ScrollnewsService {

    @GET
    Call<Scrollnews> getscrollnewsitem(@Url String url);
}
