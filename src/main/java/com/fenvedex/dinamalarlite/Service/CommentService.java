/*
 * Retrofit GET returning Comments, with its full or relative URL given per call.
 */
package com.fenvedex.dinamalarlite.Service;

import com.fenvedex.dinamalarlite.Model.Comments;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommentService {

    @GET
    Call<Comments> getcommentitem(@Url String url);
}
