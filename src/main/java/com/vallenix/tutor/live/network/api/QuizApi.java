/*
 * Wraps the quiz endpoints for in-room questions, answer submission, reports, team correct-rate
 * rankings and replay quizzes. The constructor creates a private service from ApiClient's shared
 * Retrofit, and each public method maps its arguments onto one service method and returns an
 * unexecuted Call. The endpoints sit under several path prefixes, including live and replay
 * gateways, so the live and replay forms of a ranking reach different services.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.data.quiz.FullSingleQuizReport;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.quiz.TeacherQuizReport;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.module.replayquiz.data.ReplayQuiz;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ListUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 测验/练习相关的网络请求
 */
public class QuizApi {
    private QuizService quizService;



    public QuizApi() {
        // Created once per QuizApi; settings from a later ApiClient.refresh need a new QuizApi.
        quizService = ApiClient.getRetrofit().create(QuizService.class);
    }


    //region 设山头相关接口

    public Call<Map<Integer, PageQuestion>> getQuestions2(int roomId, int... pageIds) {
        // Page ids travel as one comma-joined query value, e.g. pageIds 3 and 5 become
        // pageIds=3,5.
        String commaPageIds = CollectionUtils.join(pageIds, ",");
        return quizService.getQuestions(
                roomId, commaPageIds);
    }

    public Call<QuizReport> submitSingleAnswer2(int roomId, int teamId, long quizId, UserQuizAnswer answer) {
        return quizService.submitSingleAnswer(roomId, quizId, teamId, answer);
    }

    public Call<QuizReport> submitContinuousAnswer2(int roomId, int teamId, long quizId, UserQuizAnswer answer) {
        // teamId 0 picks the overload whose URL has no teams segment; any other value goes into
        // the path, e.g. teamId 7 posts to
        // .../rooms/{roomId}/teams/7/quizzes/{quizId}/exercise/v2.
        return teamId == 0
                ? quizService.submitContinuousAnswer(roomId, quizId, answer)
                : quizService.submitContinuousAnswer(roomId, teamId, quizId, answer);
    }


    /**
     * Goes to the single-question gateway with teamId as a path segment, whereas
     * getContinuousQuizReport2 sends teamId as a query parameter.
     */
    public Call<FullSingleQuizReport> getSingleQuizReport2(int roomId, int teamId, long quizId) {
        return quizService.getSingleQuizReport(roomId, quizId, teamId);
    }

    public Call<QuizReport> getContinuousQuizReport2(int roomId, int teamId, long quizId) {
        return quizService.getContinuousQuizReport(roomId, quizId, teamId);
    }

    /**
     * Live ranking from the exercise service; getTeamCorrectRateRankForReplay2 asks the replay
     * gateway for the same type.
     */
    public Call<QuizTeamCorrectRateRank> getTeamCorrectRateRank3(int roomId, int teamId,
            long quizId) {
        return quizService.getTeamCorrectRateRank(roomId, teamId, quizId);
    }
    public Call<QuizTeamCorrectRateRank> getTeamCorrectRateRankForReplay2(int roomId, int teamId, long quizId) {
        return quizService.getTeamCorrectRateRankForReplay(roomId, teamId, quizId);
    }

    /**
     * Returns one list of rankings for the team rather than a single quiz's ranking.
     */
    public Call<List<QuizTeamCorrectRateRank>> getTeamCorrectRateRanksForReplay3(int roomId, int teamId) {
        return quizService.getTeamCorrectRateRanksForReplay(roomId, teamId);
    }

    /**
     * The episodeId argument fills the roomId path segment of getReplayQuizzes.
     */
    public Call<List<ReplayQuiz>> getReplayQuizzes2(int episodeId) {
        return quizService.getReplayQuizzes(episodeId);
    }
    //endregion



    private interface QuizService {
        //region 设山头相关接口


        /***
         * 根据教材页码拉取指定几道山头
         */
        @GET("/tutor-live-exercise/android/rooms/{roomId}/questions")
        Call<Map<Integer, PageQuestion>> getQuestions(
                @Path("roomId") int roomId,
                @Query("pageIds") String pageIds);


        /***
         * 提交答案(新)
         */
        @POST("/tutor-live-exercise/android/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/v2")
        Call<QuizReport> submitAnswer(
                @Path("roomId") int roomId,
                @Path("teamId") int teamId,
                @Path("quizId") long quizId,
                @Body UserQuizAnswer answer);

        /***
         * 提交答案(新)
         */
        @POST("/tutor-live-exercise/android/rooms/{roomId}/quizzes/{quizId}/v2")
        Call<QuizReport> submitAnswer(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId,
                @Body UserQuizAnswer answer);


        /***
         * 提交连续山头答案
         */
        @POST("/tutor-live-continuous-exercise/android/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/exercise/v2")
        Call<QuizReport> submitContinuousAnswer(
                @Path("roomId") int roomId,
                @Path("teamId") int teamId,
                @Path("quizId") long quizId,
                @Body UserQuizAnswer answer);

        /***
         * 提交连续山头答案
         */
        @POST("/tutor-live-continuous-exercise/android/rooms/{roomId}/quizzes/{quizId}/exercise/v2")
        Call<QuizReport> submitContinuousAnswer(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId,
                @Body UserQuizAnswer answer);


        /***
         * 获取结果分析
         */
        @GET("/tutor-live-continuous-exercise/android/rooms/{roomId}/quizzes/{quizId}/correct-count-report")
        Call<QuizReport> getContinuousQuizReport(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId,
                @Query("teamId") int teamId);


        /***
         * 获取老师端和用户端结果分析
         */
        @GET("/tutor-live-exercise/android/rooms/{roomId}/quizzes/{quizId}/teacher-report")
        Call<TeacherQuizReport> getTeacherQuizReport(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId);


        /***
         * 查询小组团队正确率排名
         */
        @GET("/tutor-live-exercise/android/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/team-correct-rate")
        Call<QuizTeamCorrectRateRank> getTeamCorrectRateRank(
                @Path("roomId") int roomId,
                @Path("teamId") int teamId,
                @Path("quizId") long quizId);
        /**
         * Replay counterpart of getTeamCorrectRateRank, served by the replay gateway with the same
         * room, team and quiz segments.
         */
        @GET("/tutor-replay-gateway/android/exercise/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/team-correct-ratio")
        Call<QuizTeamCorrectRateRank> getTeamCorrectRateRankForReplay(
                @Path("roomId") int roomId, @Path("teamId") int teamId,
                @Path("quizId") long quizId);
        /***
         * 查询所有小组团队正确率排名
         */
        @GET("/tutor-replay-gateway/android/exercise/rooms/{roomId}/teams/{teamId}/quizzes/team-correct-ratios/for-replay")
        Call<List<QuizTeamCorrectRateRank>> getTeamCorrectRateRanksForReplay(
                @Path("roomId") int roomId, @Path("teamId") int teamId);

        /**
         * Lists a room's replay quizzes from the replay gateway.
         */
        @GET("/tutor-replay-gateway/android/exercise/rooms/{roomId}/replay-quizzes")
        Call<List<ReplayQuiz>> getReplayQuizzes(
                @Path("roomId") int roomId);

        //endregion


        @GET("/tutor-live-exercise-gateway/android/single-question-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/full-report")
        Call<FullSingleQuizReport> getSingleQuizReport(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId,
                @Path("teamId") int teamId);

        /***
         * 单题作答
         */
        @POST("/tutor-live-exercise-gateway/android/single-question-quiz/rooms/{roomId}/teams/{teamId}/quizzes/{quizId}/exercise")
        Call<QuizReport> submitSingleAnswer(
                @Path("roomId") int roomId,
                @Path("quizId") long quizId,
                @Path("teamId") int teamId,
                @Body UserQuizAnswer answer);


    }
}
