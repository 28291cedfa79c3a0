/*
 * One live-quiz ranking: the list of ranked entries, plus the current student's own entry held
 * separately in myRank.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class LiveQuizRankList extends BaseData {

    private List<LiveQuizRankItem> items;
    private LiveQuizRankItem myRank;


    public List<LiveQuizRankItem> getItems() {
        return items;
    }

    public LiveQuizRankItem getMyRank() {
        return myRank;
    }


}
