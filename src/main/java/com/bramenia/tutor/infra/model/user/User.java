/*
 * Holds a user's profile as read by Gson, which also accepts the id under the key userId and takes
 * one school per study phase from separate keys. The study phase is kept as its string key and
 * turned into a StudyPhase on each read. That phase decides which school getSchool returns, and
 * both setGrade and updateSchool rewrite it. copyOther overwrites this object field by field from
 * another user, so existing references to it see the new data.
 */
package com.bramenia.tutor.infra.model.user;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * 用户模型
 *
 */
public class User extends BaseData {
    @SerializedName(value = "id", alternate = {"userId"})
    private int id;
    private String identity;
    public String nickname;
    private String avatar;
    private boolean openCreditH5;
    /**
     * Raw StudyPhase key; getStudyPhase maps a missing or unknown value to NONE.
     */
    private String studyPhase;
    private boolean systemGenNickname;
    public float balance;
    /**
     * The CHU_ZHONG school is read from the JSON key school, not from a phase key.
     */
    @SerializedName("school")
    private School chuzhongSchool;
    @SerializedName("gaozhong")
    private School gaozhongSchool;
    @SerializedName("xiaoxue")
    private School xiaoxueSchool;

    private boolean gradeUpgraded;
    private boolean withAssessmentRecords;
    
    private Grade grade;
    private int userCreditLevel;
    public UserType userType;
    private boolean inBlackList;
    private boolean passwordExists;
    private String rejectMessage;
    private boolean canPublishMoment;

    public String getNickname() {
        return nickname;
    }

    public boolean isSystemGenNickname() {
        return systemGenNickname;
    }

    public void setSystemGenNickname(boolean systemGenNickname) {
        this.systemGenNickname = systemGenNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserCreditLevel() {return userCreditLevel;}

    public boolean isOpenCreditH5() {
        return openCreditH5;
    }

    /**
     * A null message comes back as an empty string, so callers need no null check.
     */
    public String getRejectMessage() {
        return rejectMessage == null ? "" : rejectMessage;
    }

    public StudyPhase getStudyPhase() {
        return StudyPhase.fromValue(studyPhase);
    }

    /**
     * studyPhase must not be null.
     */
    public void setStudyPhase(StudyPhase studyPhase) {
        this.studyPhase = studyPhase.getValue();
    }

    public Grade getGrade() {
        return grade;
    }

    /**
     * Also moves the study phase to the grade's phase, unless the grade is null or its phase is
     * NONE; in those cases the previous phase is kept.
     */
    public void setGrade(Grade grade) {
        this.grade = grade;
        if (grade != null && grade.getStudyPhase() != StudyPhase.NONE) {
            setStudyPhase(grade.getStudyPhase());
        }
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }


    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Zero or negative balances show as zero, others with two decimals: 12.5 becomes "¥ 12.50".
     * String.format uses the default locale, which picks the decimal separator.
     */
    public String getBalanceDisplayText() {
        return (balance <= 0) ? "¥ 0.00"
                : String.format("¥ %.2f", balance);
    }

    /**
     * A null source leaves this user unchanged. userType is the only field kept when the source
     * has none; all other fields are copied even when null. Schools and grade are shared
     * references, not copies.
     */
    public void copyOther(User source) {
        if (source == null) {
            return;
        }

        this.id = source.id;
        this.identity = source.identity;
        this.nickname = source.nickname;
        this.systemGenNickname = source.systemGenNickname;
        this.balance = source.balance;
        this.xiaoxueSchool = source.xiaoxueSchool;
        this.chuzhongSchool = source.chuzhongSchool;
        this.gaozhongSchool = source.gaozhongSchool;
        this.studyPhase = source.studyPhase;
        this.avatar = source.avatar;
        this.userCreditLevel = source.userCreditLevel;
        this.openCreditH5 = source.openCreditH5;
        this.grade = source.grade;
        this.userType = source.userType == null ? this.userType : source.userType;
        this.inBlackList = source.inBlackList;
        this.rejectMessage = source.rejectMessage;
        this.passwordExists = source.passwordExists;
        this.gradeUpgraded = source.gradeUpgraded;
        this.withAssessmentRecords = source.withAssessmentRecords;
        this.canPublishMoment = source.canPublishMoment;
    }
    
    /**
     * Sets the current phase even when it is NONE, in which case no school changes; phase must not
     * be null.
     */
    public void updateSchool(StudyPhase phase, School school) {
        studyPhase = phase.getValue();
        if (phase == StudyPhase.XIAO_XUE) {
            xiaoxueSchool = school;
        } else if (phase == StudyPhase.CHU_ZHONG) {
            chuzhongSchool = school;
        } else if (phase == StudyPhase.GAO_ZHONG) {
            gaozhongSchool = school;
        }
    }

    /**
     * get current user's school
     */
    public School getSchool() {
        // An unknown stored phase resolves to NONE, so the result is null.
        StudyPhase currentStudyPhase = StudyPhase.fromValue(studyPhase);
        return getSchoolByPhase(currentStudyPhase);
    }

    /**
     * get user's school by specified phase
     *
     * @param phase study phase
     * @return school selected by specified phase
     */
    public School getSchoolByPhase(StudyPhase phase) {
        if (phase == null) {
            return null;
        }

        switch (phase) {
            case XIAO_XUE:
                return xiaoxueSchool;
            case CHU_ZHONG:
                return chuzhongSchool;
            case GAO_ZHONG:
                return gaozhongSchool;
            default:
                return null;
        }
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public boolean isGradeUpgraded() {
        return gradeUpgraded;
    }

    public void setGradeUpgraded(boolean gradeUpgraded) {
        this.gradeUpgraded = gradeUpgraded;
    }

    public boolean isWithAssessmentRecords() {
        return withAssessmentRecords;
    }

    public boolean isCanPublishMoment() {
        return canPublishMoment;
    }

    /**
     * Constant names are lowercase because Gson matches enum values by constant name.
     */
    public enum UserType {
        student, teacher, assistant
    }
}
