/*
 * Holds a correct-rate leaderboard: a list of ranked entries plus a separate entry for the current
 * user. Each entry carries a student, a team, a rate, an ordinal and a submission time. Both
 * classes expose only getters, so no code in this file writes the fields, and an unset list or
 * entry is null.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class CorrectRateRankList extends BaseData {
    private List<CorrectRateRankListItem> items;
    /**
     * Kept apart from items; nothing here requires this entry to also appear in that list.
     */
    private CorrectRateRankListItem myRank;

    public List<CorrectRateRankListItem> getItems() {
        return this.items;
    }

    public CorrectRateRankListItem getMyRank() {
        return this.myRank;
    }

    /**
     * Static nested, so an item can be built without an enclosing CorrectRateRankList.
     */
    public static class CorrectRateRankListItem extends BaseData {
        private double correctRate;
        private String nickname;
        private int ordinal;
        private int studentId;
        private long submittedTime;
        private int teamId;
        private String teamName;

        public double getCorrectRate() {
            return this.correctRate;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getOrdinal() {
            return this.ordinal;
        }

        public int getStudentId() {
            return this.studentId;
        }

        public long getSubmittedTime() {
            return this.submittedTime;
        }

        public int getTeamId() {
            return this.teamId;
        }

        public String getTeamName() {
            return this.teamName;
        }
    }
}
