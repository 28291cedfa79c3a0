/*
 * Looks up a team score rank list for replay in the lecture's cached team-score lists and matches
 * entries on rankId. A hit is returned at once through ImmediateCall. On a null list or a miss,
 * the inherited getRankList2 is called, which is the only place episodeId is used.
 */
package com.vallenix.tutor.live.network.api.replay;

import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.network.ImmediateCall;
import com.vallenix.tutor.live.network.api.TeamRankApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

/**
 * 回放版本排行榜接口。<br/>
 * <p>
 * 优先使用离线缓存的排行榜数据，未命中时回退到在线接口。
 */
public class ReplayTeamRankApi extends TeamRankApi {

    @Override
    public Call<RankList> getRankList2(final long rankId, int lectureId, int episodeId) {
        ReplayCache replayCache = ReplayCache.getDefault();
        final List<RankList> rankLists = replayCache.readCacheObject(replayCache.getTeamScoreRankPath(lectureId), new TypeToken<List<RankList>>() {}.getType());
        if (rankLists != null) {
            for (final RankList rankList : rankLists) {
                // The first list whose id equals rankId is returned, and later entries with the
                // same id are ignored.
                if (rankId == rankList.getId()) {
                    return new ImmediateCall<RankList>() {
                        @Override
                        protected RankList produce() {
                            return rankList;
                        }
                    };
                }
            }
        }

        return super.getRankList2(rankId, lectureId, episodeId);
    }

}
