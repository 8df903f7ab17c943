/*
 * Retrofit GET returning a Video, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.Video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface VideoService {
    @GET
    Call<Video> getvideoitem(@Url String url);
}
