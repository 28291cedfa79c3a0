/*
 * Correct-count leaderboard data that can arrive in two shapes: an older one in rank and a newer
 * one in ranks. LiveAppConfigHelper.isNewRankApiEnabled() decides which list getRank returns.
 * Inside each item, the same flag decides whether the student id, nickname and correct count come
 * from the old plain fields or from member and the JSON string in extra. getReportTopNRankList
 * builds the list a report shows from getRank plus myRank.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class CorrectCountRankList extends BaseData {
    /**
     * Size cap for the report list: up to 10 leading entries plus one slot for the current user's
     * own rank.
     */
    public static final int MAX_TOPN_RANK_SIZE = 11;

    private CorrectCountRankListItem myRank;
    /** 老版本排名 */
    private List<CorrectCountRankListItem> rank;
    private List<CorrectCountRankListItem> ranks;

    public CorrectCountRankListItem getMyRank() {
        return myRank;
    }

    public void setMyRank(CorrectCountRankListItem myRank) {
        this.myRank = myRank;
    }

    public List<CorrectCountRankListItem> getRanks() {
        return ranks;
    }

    /**
     * Takes the first min(10, size) entries of getRank and appends myRank only when none of them
     * has the current user's id. With 25 entries and the user at position 15, the result is the
     * top 10 plus myRank, 11 items; with the user at position 3, it is just the top 10. A null
     * list yields only myRank, or an empty list when myRank is also null.
     */
    public List<CorrectCountRankListItem> getReportTopNRankList() {
        List<CorrectCountRankListItem> reportRankList = new ArrayList<CorrectCountRankListItem>();
        boolean selfHasRanked = false;
        int id = LiveAndroid.getUserProvider().getUserId();
        if (getRank() != null) {
            int tryCount = Math.min(MAX_TOPN_RANK_SIZE - 1, getRank().size());
            for (int i = 0; i < tryCount; ++i) {
                CorrectCountRankListItem student = getRank().get(i);
                // getStudentId follows the same config flag as getRank, so the comparison uses
                // member or studentId to match the list being read.
                selfHasRanked = selfHasRanked || student.getStudentId() == id;
                reportRankList.add(student);
            }
        }
        if(!selfHasRanked && myRank != null) {
            reportRankList.add(myRank);
        }
        return reportRankList;
    }

    /**
     * 老版本排名
     */
    public List<CorrectCountRankListItem> getOldRank() {
        return rank;
    }

    /**
     * 根据配置返回新版或老版排名
     */
    public List<CorrectCountRankListItem> getRank() {
        if (LiveAppConfigHelper.isNewRankApiEnabled()) {
            return getRanks();
        } else {
            return getOldRank();
        }
    }

    public static class CorrectCountRankListItem extends BaseData {

        /**
         * 老版本
         */
        private int correctCount;
        private long submittedTime;
        private int studentId;
        private String nickname;
        private int teamId;
        private String teamName;

        /**
         * 新版本中的学生 id
         */
        private int member;
        /**
         * 排名信息
         */
        private int ordinal;
        /**
         * 分数
         */
        private double score;
        private String extra;
        private Extra extraObject;

        private int getStudentIdOld() {
            return studentId;
        }

        private String getNicknameOld() {
            return nickname;
        }

        private int getTeamId() {
            return teamId;
        }

        private String getTeamName() {
            return teamName;
        }

        private int getCorrectCountOld() {
            return correctCount;
        }

        public int getStudentId() {
            // New-format items carry the student id in member; old-format items carry it in
            // studentId.
            if (LiveAppConfigHelper.isNewRankApiEnabled()) {
                return this.getMember();
            } else {
                return this.getStudentIdOld();
            }
        }

        public String getNickname() {
            if (LiveAppConfigHelper.isNewRankApiEnabled()) {
                // In the new format the nickname lives only in the extra JSON, so a missing extra
                // yields null; getCorrectCount likewise yields 0 in that case.
                if (getExtra() != null) {
                    return getExtra().getNickname();
                } else {
                    return null;
                }
            } else {
                return this.getNicknameOld();
            }
        }

        public int getCorrectCount() {
            if (LiveAppConfigHelper.isNewRankApiEnabled()) {
                if (getExtra() != null) {
                    return getExtra().getCorrectCount();
                } else {
                    return 0;
                }
            } else {
                return this.getCorrectCountOld();
            }
        }

        private long getSubmittedTime() {
            return submittedTime;
        }

        public int getMember() {
            return member;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public double getScore() {
            return score;
        }

        public Extra getExtra() {
            // Parses the extra JSON into Extra on first use and keeps the result in extraObject,
            // so later calls reuse it instead of parsing again.
            if (extra != null && extraObject == null) {
                extraObject = GsonHelper.fromJson(extra, Extra.class);
            }
            return extraObject;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public void setOrdinal(int ordinal) {
            this.ordinal = ordinal;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Shape of the extra JSON in new-format items, carrying the nickname and correct count that
     * the old format keeps as plain fields.
     */
    private static class Extra extends BaseData {
        private String nickname;
        private int correctCount;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCorrectCount() {
            return correctCount;
        }

        public void setCorrectCount(int correctCount) {
            this.correctCount = correctCount;
        }
    }
}
