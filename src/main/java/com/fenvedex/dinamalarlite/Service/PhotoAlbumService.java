/*
 * Retrofit GET returning a Photo_album, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.Photo_album;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PhotoAlbumService {
    @GET
    Call<Photo_album> getphotoalbumitem(@Url String url);
}
