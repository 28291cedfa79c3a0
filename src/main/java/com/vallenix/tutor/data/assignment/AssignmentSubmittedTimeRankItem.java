/*
 * One row of a submission-time ranking: student, position, avatar, nickname and submit time.
 * Equality and hashing cover all five fields, so lists and sets compare rows by value.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 提交时间排序列表样式.
 */
public class AssignmentSubmittedTimeRankItem extends BaseData {

    private int studentId;
    private int ordinal;
    private String avatarId;
    private String nickname;
    private long submittedTime;

    public int getStudentId() {
        return studentId;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getSubmittedTime() {
        return submittedTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain row.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AssignmentSubmittedTimeRankItem anotherRank = (AssignmentSubmittedTimeRankItem) o;

        if (studentId != anotherRank.studentId) {
            return false;
        }

        if (ordinal != anotherRank.ordinal) {
            return false;
        }

        if (submittedTime != anotherRank.submittedTime) {
            return false;
        }

        // Null-safe: two null avatar ids count as equal, while exactly one null does not.
        if (avatarId != null ? !avatarId.equals(anotherRank.avatarId) : anotherRank.avatarId != null) {
            return false;
        }

        return nickname != null ? nickname.equals(anotherRank.nickname) : anotherRank.nickname == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, keeping hashing consistent with equality. For
        // example, studentId 7 and ordinal 2 give 7 * 31 + 2 = 219 before the strings are folded
        // in.
        int result = studentId;
        result = 31 * result + ordinal;
        result = 31 * result + (avatarId != null ? avatarId.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by xoring its high half into its low half.
        result = 31 * result + (int) (submittedTime ^ (submittedTime >>> 32));
        return result;
    }
}
