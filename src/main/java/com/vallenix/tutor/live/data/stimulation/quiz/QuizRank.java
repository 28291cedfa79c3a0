/*
 * A quiz ranking with its score rank id and live quiz id, the leading QuizRankItem rows, and the
 * viewer's own row. Each is exposed through a getter, with no setters.
 */
package com.vallenix.tutor.live.data.stimulation.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class QuizRank extends BaseData {


    public int getScoreRankId() {
        return scoreRankId;
    }

    private int scoreRankId;

    public List<QuizRankItem> getLeadingItems() {
        return leadingItems;
    }

    private List<QuizRankItem> leadingItems;

    public int getLiveQuizId() {
        return liveQuizId;
    }

    private int liveQuizId;


    public QuizRankItem getMyItem() {
        return myItem;
    }

    private QuizRankItem myItem;
}
