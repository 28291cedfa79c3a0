/*
 * Holds a ranking snapshot for one speaking card: the count of users who submitted, the leading
 * team rows and the current user's own row. There are no setters here, and only the card id, the
 * leading list and the user's row are exposed.
 */
package com.vallenix.tutor.live.module.speaking;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.biz.BizData;

import java.util.List;

public class SpeakingRankBizData extends BaseData implements BizData {
    private int cardId;
    private int submittedUserCount;
    private int scoreRankId;
    private List<SpeakingRankItem> leadingItems;
    private SpeakingRankItem myItem;

    /**
     * One team's row in the ranking: average stars, score change and position. As a non-static
     * inner class, each row belongs to an enclosing SpeakingRankBizData instance.
     */
    public class SpeakingRankItem extends BaseData {

        private int teamId;
        private String teamName;
        private float avgStarCount;
        private int deltaScore;
        private int ordinal;

        public float getAvgStarCount() {
            return avgStarCount;
        }

        public int getDeltaScore() {
            return deltaScore;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }
    }

    public int getCardId() {
        return cardId;
    }

    /**
     * Returns the leadingItems reference itself, so a caller that changes the list changes this
     * object.
     */
    public List<SpeakingRankItem> getRankList() {
        return leadingItems;
    }

    public SpeakingRankItem getMyItem() {
        return myItem;
    }
}
