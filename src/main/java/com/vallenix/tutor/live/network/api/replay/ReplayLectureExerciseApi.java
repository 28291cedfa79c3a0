/*
 * Serves two replay rank lookups from a locally cached list, so no request is made when the answer
 * is already on disk. Each method reads a list from ReplayCache at a lecture-based path and scans
 * it in order. The first entry whose id matches is wrapped in an ImmediateCall that returns it
 * directly. If the cache yields null or nothing matches, the inherited online call is returned
 * instead.
 */
package com.vallenix.tutor.live.network.api.replay;

import com.vallenix.tutor.live.data.quiz.TeamCorrectRateRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRank;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.network.ImmediateCall;
import com.vallenix.tutor.live.network.api.LectureExerciseApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

public class ReplayLectureExerciseApi extends LectureExerciseApi {

    @Override
    public Call<TeamCorrectRateRank> getTeamCorrectRateRank2(int lectureId, int quizId) {
        final ReplayCache replayCache = ReplayCache.getDefault();
        // The anonymous TypeToken subclass keeps the full List<TeamCorrectRateRank> type, which
        // erasure would otherwise drop, so the cache read knows the element type.
        final List<TeamCorrectRateRank> ranks = replayCache.readCacheObject(replayCache.getSingleQuestionQuizRankPath(lectureId), new TypeToken<List<TeamCorrectRateRank>>() {}.getType());
        if (ranks != null) {
            for (final TeamCorrectRateRank rank : ranks) {
                // The first matching question id wins, so any later duplicate in the cached list
                // is never returned.
                if (quizId == rank.getQuestionId()) {
                    return new ImmediateCall<TeamCorrectRateRank>() {
                        @Override
                        protected TeamCorrectRateRank produce() {
                            return rank;
                        }
                    };
                }
            }
        }
        return super.getTeamCorrectRateRank2(lectureId, quizId);
    }

    @Override
    public Call<QuizRank> getTeamAvgCorrectRateRank2(int lectureId, long liveQuizId, int quizId) {
        final ReplayCache replayCache = ReplayCache.getDefault();
        // Unlike the single-question path, this cache path is keyed by both lectureId and quizId,
        // and entries are then matched on the long liveQuizId.
        final List<QuizRank> ranks = replayCache.readCacheObject(replayCache.getQuizRankPath(lectureId, quizId), new TypeToken<List<QuizRank>>() {}.getType());
        if (ranks != null) {
            for (final QuizRank rank : ranks) {
                if (liveQuizId == rank.getLiveQuizId()) {
                    return new ImmediateCall<QuizRank>() {
                        @Override
                        protected QuizRank produce() {
                            return rank;
                        }
                    };
                }
            }
        }
        return super.getTeamAvgCorrectRateRank2(lectureId, liveQuizId, quizId);
    }
}
