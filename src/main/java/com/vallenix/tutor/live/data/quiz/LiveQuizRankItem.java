/*
 * Read-only entry for one student in a live-quiz ranking, exposing through getters the team,
 * student id, rank ordinal, nickname, correct rate and elapsed time for correct answers.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

public class LiveQuizRankItem extends BaseData {

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getNickname() {
        return nickname;
    }

    private int teamId;
    private String teamName;
    private int studentId;
    private int ordinal;
    private String nickname;
    /**
     * 正确率
     */
    private double correctRate;
    /**
     * 正确用时
     */
    private int elapsedTime;

    public double getCorrectRate() {
        return correctRate;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

}
