/*
 * A team episode reward ranking, split into the leading rows and the current user's own row. Both
 * use TeamEpisodeRewardRankListItem and are read-only here.
 */
package com.vallenix.tutor.live.data.stimulation.liveRank;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class TeamEpisodeRewardRankList extends BaseData {

    private TeamEpisodeRewardRankListItem myItem;
    private List<TeamEpisodeRewardRankListItem> leadingItems;

    public List<TeamEpisodeRewardRankListItem> getLeadingItems() {
        return leadingItems;
    }

    public TeamEpisodeRewardRankListItem getMyItem() {
        return myItem;
    }

}
