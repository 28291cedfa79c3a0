/*
 * Looks up a quiz team rank for replay in the lecture's unified quiz-rank cache and matches
 * entries on the long quiz id. A hit is returned as an ImmediateCall. On a null list or a miss, it
 * delegates to the inherited getTeamCorrectRateRankForReplay2 with the same three arguments, so
 * videoId matters only on that path.
 */
package com.vallenix.tutor.live.network.api.replay;

import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.network.ImmediateCall;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

/**
 * 回放版本排行榜接口。<br/>
 * <p>
 * 优先使用离线缓存的排行榜数据，未命中时回退到在线接口。
 */
public class ReplayQuizApi extends QuizApi {

    @Override
    public Call<QuizTeamCorrectRateRank> getTeamCorrectRateRank3(int lectureId, int videoId, long quizId) {
        ReplayCache replayCache = ReplayCache.getDefault();
        final List<QuizTeamCorrectRateRank> ranks = replayCache.readCacheObject(replayCache.getUnifiedQuizRankPath(lectureId), new TypeToken<List<QuizTeamCorrectRateRank>>() {}.getType());
        if (ranks != null) {
            for (final QuizTeamCorrectRateRank rank : ranks) {
                // The comparison is long to long, so quizId must match exactly. The first matching
                // entry in list order wins.
                if (rank.getQuizId() == quizId) {
                    return new ImmediateCall<QuizTeamCorrectRateRank>() {
                        @Override
                        protected QuizTeamCorrectRateRank produce() {
                            return rank;
                        }
                    };
                }
            }
        }
        return super.getTeamCorrectRateRankForReplay2(lectureId, videoId, quizId);
    }
}
