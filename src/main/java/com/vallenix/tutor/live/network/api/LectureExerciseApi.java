/*
 * Fetches team correct-rate rankings for in-class exercises through the shared Retrofit instance.
 * Live quizzes are served under /tutor-student-exercise and identified by a long quiz id.
 * Single-question quizzes are served under /tutor-exercise and identified by an int question id.
 * Each kind has a per-quiz request and a replay request that returns a list for the episode and
 * team.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRateRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRank;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class LectureExerciseApi extends BaseApi {

    private interface ExerciseService {

        /**
         * For episode 12, quiz 34 and team 5, this requests
         * /tutor-student-exercise/android/episodes/12/live-quiz/34/team-avg-correct-rate-rank?teamId=5
         * on the shared base URL's host.
         */
        @GET("/tutor-student-exercise/android/episodes/{episodeId}/live-quiz/{liveQuizId}/team-avg-correct-rate-rank")
        Call<QuizRank> getTeamAvgCorrectRateRank(@Path("episodeId") int episodeId,
                                                 @Path("liveQuizId") long liveQuizId,
                                                 @Query("teamId") int teamId);

        @GET("/tutor-student-exercise/android/episodes/{episodeId}/live-quiz/team-avg-correct-rate-ranks/for-replay")
        Call<List<QuizRank>> getTeamAvgCorrectRateRanksForReplay(@Path("episodeId") int episodeId,
                                                                 @Query("teamId") int teamId);

        /**
         * Unlike the other three requests, this one sends no team id.
         */
        @GET("/tutor-exercise/android/episodes/{episodeId}/lesson-exercises/single-question-quiz/{questionId}/team-correct-rate-rank")
        Call<TeamCorrectRateRank> getTeamCorrectRateRank(@Path("episodeId") int episodeId,
                                                         @Path("questionId") int questionId);

        @GET("/tutor-exercise/android/episodes/{episodeId}/lesson-exercises/single-question-quiz/team-correct-rate-ranks/for-replay")
        Call<List<TeamCorrectRateRank>> getTeamCorrectRateRanksForReplay(@Path("episodeId") int episodeId,
                                                       @Query("teamId") int teamId);
    }

    private final ExerciseService service;

    public LectureExerciseApi() {
        service = ApiClient.getRetrofit().create(ExerciseService.class);
    }

    public Call<QuizRank> getTeamAvgCorrectRateRank2(int episodeId, long liveQuizId, int teamId) {
        return service.getTeamAvgCorrectRateRank(episodeId, liveQuizId, teamId);
    }

    public Call<TeamCorrectRateRank> getTeamCorrectRateRank2(int episodeId, int questionId) {
        return service.getTeamCorrectRateRank(episodeId, questionId);
    }

    public Call<List<QuizRank>> getTeamAvgCorrectRateRanksForReplay2(int episodeId, int teamId) {
        return service.getTeamAvgCorrectRateRanksForReplay(episodeId, teamId);
    }

    /**
     * The team id goes in as a query parameter, so the replay ranks are fetched per team.
     */
    public Call<List<TeamCorrectRateRank>> getTeamCorrectRateRanksForReplay2(int episodeId, int teamId) {
        return service.getTeamCorrectRateRanksForReplay(episodeId, teamId);
    }
}
