/*
 * A titled ranking list of LiveRankItem rows, with the viewer's own row held separately. Each
 * getter returns its field as stored, including null.
 */
package com.vallenix.tutor.live.data.stimulation.liveRank;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class LiveRankList extends BaseData {
    private String title;
    private List<LiveRankItem> items;
    private LiveRankItem myRank;

    public String getTitle() {
        return title;
    }

    public List<LiveRankItem> getItems() {
        return items;
    }

    public LiveRankItem getMyRank() {
        return myRank;
    }
}
