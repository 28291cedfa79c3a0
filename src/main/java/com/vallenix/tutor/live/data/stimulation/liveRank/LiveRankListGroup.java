/*
 * Groups several LiveRankList objects in one list, read through a single getter.
 */
package com.vallenix.tutor.live.data.stimulation.liveRank;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class LiveRankListGroup extends BaseData {
    public List<LiveRankList> getRankLists() {
        return rankLists;
    }

    private List<LiveRankList> rankLists;
}
