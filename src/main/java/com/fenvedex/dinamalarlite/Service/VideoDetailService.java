/*
 * Retrofit GET returning a VideoDetailItem, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.VideoDetailItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface VideoDetailService {

    @GET
    Call<VideoDetailItem> getvideodetailitem(@Url String url);
}
