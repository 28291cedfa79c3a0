/*
 * A titled rank list that holds its entries in the order received and returns that list as stored.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class RankList extends BaseData {
    private static final long serialVersionUID = 6931411210120480309L;

    private String title;
    private List<RankItem> rankItems;

    public String getTitle() {
        return title;
    }

    public List<RankItem> getRankItems() {
        return rankItems;
    }
}
