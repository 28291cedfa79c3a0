/*
 * Declares a Retrofit GET on episodes/{id}/questions returning questions with solutions;
 * exerciseId and ids go into the query string and are left out when null.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.question.solution.QuestionWithSolution;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class KeynoteOldApi extends BaseApi {

    interface KeynoteService {
        @GET("episodes/{id}/questions")
        Call<List<QuestionWithSolution>> getQuestions(@Path("id") int episodeId, @Query("exerciseId") Integer exerciseId, @Query("ids") String ids);
    }
}
