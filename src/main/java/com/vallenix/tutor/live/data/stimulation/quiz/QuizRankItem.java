/*
 * A team's row in a quiz ranking. It implements TeamRankInfo, so it can be handled like the team
 * correct-rate rows.
 */
package com.vallenix.tutor.live.data.stimulation.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.large.quiz.TeamRankInfo;

public class QuizRankItem extends BaseData implements TeamRankInfo {
    @Override
    public int getTeamId() {
        return teamId;
    }

    @Override
    public String getTeamName() {
        return teamName;
    }


    @Override
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Backed by the avgCorrectRate field, so the interface method name and the stored field name
     * differ.
     */
    @Override
    public double getCorrectRate() {
        return avgCorrectRate;
    }

    @Override
    public int getDeltaScore() {
        return deltaScore;
    }

    /**
     * The score is a double and is not part of TeamRankInfo, unlike deltaScore, which is an int.
     */
    public double getScore() {
        return score;
    }



    private double score;
    private int teamId;
    private String teamName;
    private int ordinal;
    private double avgCorrectRate;
    private int deltaScore;
}
