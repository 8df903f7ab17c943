/*
 * Retrofit GET returning a Photo, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.Photo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PhotoService {
    @GET
    Call<Photo> getphotoitem(@Url String url);
}
