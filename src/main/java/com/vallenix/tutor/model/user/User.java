/*
 * Models a user profile with Gson field names. It holds one school slot per study phase and keeps
 * the current phase as its string value. The getters turn that string back into a StudyPhase and
 * pick the matching school. setGrade and updateSchool keep the phase in step with grade or school
 * changes. copyOther overwrites this object from another user, and getShowBalance formats the
 * balance for display.
 */
package com.vallenix.tutor.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;

public class User extends BaseData {

    public String nickname;
    private boolean systemGenNickname;
    private String identity;
    private String avatar;
    private boolean inBlackList;
    private String rejectMessage;
    private boolean passwordExists;
    public float balance;
    private int userCreditLevel;
    private boolean openCreditH5;
    /**
     * Holds a StudyPhase value string such as "gaozhong", not the enum itself; getStudyPhase maps
     * it back, and unknown text becomes NONE.
     */
    private String studyPhase;
    private Grade grade;

    /**
     * The id is read from the JSON key "id" or the key "userId", whichever appears.
     */
    @SerializedName(value = "id", alternate = { "userId" })
    private int id;
    /**
     * One school per phase, read from the JSON keys xiaoxue, school and gaozhong; getSchoolByPhase
     * chooses among the three.
     */
    @SerializedName("xiaoxue")
    private School xiaoxueSchool;
    @SerializedName("school")
    private School chuzhongSchool;
    @SerializedName("gaozhong")
    private School gaozhongSchool;
    private boolean gradeUpgraded;
    private boolean withAssessmentRecords;
    private boolean withCoin;
    private TIMUserInfo timUserInfo;
    public UserType userType;
    private boolean isMentor;
    private boolean canPublishMoment;

    public enum UserType {
        student(),
        teacher()
    }

    public String getNickname() {
        return this.nickname;
    }

    public boolean isSystemGenNickname() {
        return this.systemGenNickname;
    }

    public void setSystemGenNickname(boolean systemGenNickname) {
        this.systemGenNickname = systemGenNickname;
    }

    @Nullable
    public String getAvatar() {
        return this.avatar;
    }

    public int getUserCreditLevel() {
        return this.userCreditLevel;
    }

    public boolean isOpenCreditH5() {
        return this.openCreditH5;
    }

    public String getRejectMessage() {
        return this.rejectMessage;
    }

    /**
     * Never null, because fromValue falls back to NONE even when studyPhase is null or
     * unrecognised.
     */
    @NonNull
    public StudyPhase getStudyPhase() {
        return StudyPhase.fromValue(this.studyPhase);
    }

    /**
     * Calls getValue on the argument, so a null phase throws NullPointerException.
     */
    public void setStudyPhase(StudyPhase studyPhase) {
        this.studyPhase = studyPhase.getValue();
    }

    public Grade getGrade() {
        return this.grade;
    }

    /**
     * The grade is always stored, but the phase changes only when the grade's getStudyPhase is not
     * NONE. A null grade, or one with phase NONE, leaves the old phase in place.
     */
    public void setGrade(Grade g) {
        this.grade = g;
        if (g != null && g.getStudyPhase() != StudyPhase.NONE) {
            setStudyPhase(g.getStudyPhase());
        }
    }

    public boolean isPasswordExists() {
        return this.passwordExists;
    }

    public TIMUserInfo getTimUserInfo() {
        return this.timUserInfo;
    }

    public void setTimUserInfo(TIMUserInfo timUserInfo) {
        this.timUserInfo = timUserInfo;
    }

    public int getId() {
        return this.id;
    }

    @NonNull
    public String getIdentity() {
        return this.identity == null ? "" : this.identity;
    }

    /**
     * Zero or negative balances give an empty string. Otherwise the value is shown with two
     * decimals, so 12.5 becomes "¥ 12.50". No Locale is passed, so the decimal separator follows
     * the default locale.
     */
    public String getShowBalance() {
        return this.balance <= 0.0f ? "" : String.format("¥ %.2f", new Object[] { Float.valueOf(this.balance) });
    }

    /**
     * Copies every field except timUserInfo, and a null argument changes nothing. userType is kept
     * when the source's userType is null; every other field, nulls included, overwrites this one.
     * Schools and grade are copied as shared references, not as new objects.
     */
    public void copyOther(User user) {
        if (user != null) {
            this.id = user.id;
            this.identity = user.identity;
            this.nickname = user.nickname;
            this.systemGenNickname = user.systemGenNickname;
            this.balance = user.balance;
            this.xiaoxueSchool = user.xiaoxueSchool;
            this.chuzhongSchool = user.chuzhongSchool;
            this.gaozhongSchool = user.gaozhongSchool;
            this.studyPhase = user.studyPhase;
            this.avatar = user.avatar;
            this.userCreditLevel = user.userCreditLevel;
            this.openCreditH5 = user.openCreditH5;
            this.grade = user.grade;
            this.userType = user.userType != null ? user.userType : this.userType;
            this.inBlackList = user.inBlackList;
            this.rejectMessage = user.rejectMessage;
            this.passwordExists = user.passwordExists;
            this.gradeUpgraded = user.gradeUpgraded;
            this.withAssessmentRecords = user.withAssessmentRecords;
            this.withCoin = user.withCoin;
            this.isMentor = user.isMentor;
            this.canPublishMoment = user.canPublishMoment;
        }
    }

    /**
     * Sets the phase first, then stores the school in that phase's slot. With NONE the phase
     * becomes NONE and no slot changes; a null phase throws NullPointerException.
     */
    public void updateSchool(StudyPhase phase, School school) {
        this.studyPhase = phase.getValue();
        if (phase == StudyPhase.XIAO_XUE) {
            this.xiaoxueSchool = school;
        } else if (phase == StudyPhase.CHU_ZHONG) {
            this.chuzhongSchool = school;
        } else if (phase == StudyPhase.GAO_ZHONG) {
            this.gaozhongSchool = school;
        }
    }

    /**
     * Looks up the school for the stored phase; NONE, or phase text that is missing or unknown,
     * gives null.
     */
    @Nullable
    public School getSchool() {
        return getSchoolByPhase(StudyPhase.fromValue(this.studyPhase));
    }

    @Nullable
    public School getSchoolByPhase(@Nullable StudyPhase phase) {
        if (phase == null) {
            return null;
        }
        switch (phase) {
            case XIAO_XUE:
                return this.xiaoxueSchool;
            case CHU_ZHONG:
                return this.chuzhongSchool;
            case GAO_ZHONG:
                return this.gaozhongSchool;
        }
        // NONE has no case in the switch, so it reaches this return.
        return null;
    }

    public boolean isInBlackList() {
        return this.inBlackList;
    }

    public boolean isGradeUpgraded() {
        return this.gradeUpgraded;
    }

    public void setGradeUpgraded(boolean gradeUpgraded) {
        this.gradeUpgraded = gradeUpgraded;
    }

    public boolean isWithAssessmentRecords() {
        return this.withAssessmentRecords;
    }

    public boolean isMentor() {
        return this.isMentor;
    }

    public boolean isCanPublishMoment() {
        return this.canPublishMoment;
    }
}
