/*
 * Groups the rank lists of one lesson under its lessonId and returns the list as stored.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class RankListGroup extends BaseData {
    private int lessonId;
    private List<RankList> rankLists;

    public int getLessonId() {
        return lessonId;
    }

    public List<RankList> getRankLists() {
        return rankLists;
    }
}
