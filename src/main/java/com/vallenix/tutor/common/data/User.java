/*
 * A user profile deserialized with Gson, holding identity, contact details, balance, one school
 * per phase, grade and account flags. The studyPhase key ties the other parts together: setGrade
 * pushes the grade's phase through setStudyPhase, which reports the change to StartupConfigHelper,
 * while updateSchool and copyOther write the key directly without reporting. getSchool uses the
 * current key to choose one of the three school fields. copyOther refreshes this instance from
 * another one without replacing it.
 */
package com.vallenix.tutor.common.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vallenix.tutor.data.chat.TIMUserInfo;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.helper.StartupConfigHelper;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class User extends BaseData {

    /**
     * Parses the balance string on every call. A missing balance throws NullPointerException, and
     * non-numeric text throws NumberFormatException.
     */
    public static class Account extends BaseData {

        private String balance;

        public BigDecimal getBalance() {
            return new BigDecimal(balance);
        }
    }

    public enum UserType {
        student, teacher
    }

    /**
     * A JSON key of either "id" or "userId" fills this field.
     */
    @SerializedName(alternate = {"userId"}, value = "id")
    private int id;

    public String nickname;

    public String email;

    public String phone;

    private String identity;

    /**
     * 账户余额
     */
    public float balance;

    public String parentPhoneNumber;

    /**
     * 已经废弃了
     */
    @Deprecated
    public String studentPhoneNumber;

    public int unusedCouponCount;

    /**
     * The three school fields read the JSON keys "xiaoxue", "school" and "gaozhong". The
     * middle-school field takes the plain "school" key.
     */
    @SerializedName("xiaoxue")
    private School xiaoxueSchool;

    @SerializedName("school")
    private School chuzhongSchool;

    @SerializedName("gaozhong")
    private School gaozhongSchool;

    /**
     * @deprecated 不要使用这个属性
     */
    @Deprecated
    public School[] canonicalSchool;

    /**
     * 学段的 key，用以跟学校类型关联起来
     */
    private String studyPhase;

    /**
     * 已经练习成功的课时数
     */
    public int replaySuccessEpisodeCount;

    /**
     * Separate from unusedCouponCount. copyOther copies both, but only this one has a getter.
     */
    private int couponCount;

    /**
     * 用户的头像
     */
    private String avatar;

    private Grade grade;

    public UserType userType;

    private TIMUserInfo timUserInfo;
    
    private String rejectMessage;

    /**
     * true 表示存在服务端设置的密码.
     */
    private boolean passwordExists;

    /**
     * 是否存在历史被拉入黑名单的情况
     */
    private boolean inBlackList;

    /**
     * 是否升过一次年级了
     */
    private boolean gradeUpgraded;

    private boolean withAssessmentRecords;

    /**
     * 用户的nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 用户的头像
     */
    public String getAvatar() {
        return avatar;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    /**
     * 获取用户的学段
     */
    @NonNull
    public StudyPhase getStudyPhase() {
        return StudyPhase.fromValue(studyPhase);
    }

    /**
     * newStudyPhase must not be null. The helper is called before the new key is stored, and it
     * receives the previous phase, which is NONE when the stored key is unset or unknown.
     */
    public void setStudyPhase(StudyPhase newStudyPhase) {
        StartupConfigHelper.onPhaseChanged(StudyPhase.fromValue(this.studyPhase), newStudyPhase);
        this.studyPhase = newStudyPhase.getValue();
    }

    /**
     * 获取用户的年级
     */
    public Grade getGrade() {
        return grade;
    }

    /**
     * 设置年级
     */
    public void setGrade(Grade grade) {
        // The grade is always stored, but the phase changes only when the grade carries a real
        // phase. A null grade or a grade with phase NONE leaves studyPhase as it was.
        this.grade = grade;
        if (grade != null && grade.getStudyPhase() != StudyPhase.NONE) {
            setStudyPhase(grade.getStudyPhase());
        }
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }

    public TIMUserInfo getTimUserInfo() {
        return timUserInfo;
    }

    public void setTimUserInfo(TIMUserInfo timUserInfo) {
        this.timUserInfo = timUserInfo;
    }

    public int getId() {
        return id;
    }

    /**
     * Never returns null: an unset identity comes back as an empty string.
     */
    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    /**
     * 获得用户的账号，邮箱或手机号
     */
    public String getAccount() {
        // The phone number wins over the email. When both are null or empty, the result is an
        // empty string.
        if (null != phone && !TextUtils.isEmpty(phone)) {
            return phone;
        } else if (null != email && !TextUtils.isEmpty(email)) {
            return email;
        } else {
            return "";
        }
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getShowBalance() {
        // Zero or a negative balance shows as an empty string. For example, 12.5 formats as
        // "12.50元".
        return balance <= 0 ? "" : String.format("%.2f元", balance);
    }

    /**
     * Copies every profile field except id, email, phone and timUserInfo. Object fields such as
     * grade and the schools are shared by reference. userType keeps its current value when the
     * other user's is null. studyPhase is assigned directly, so StartupConfigHelper is not told of
     * the change.
     */
    public void copyOther(User other) {
        if (other == null) {
            return;
        }
        this.identity = other.identity;
        this.nickname = other.nickname;
        this.balance = other.balance;
        this.parentPhoneNumber = other.parentPhoneNumber;
        this.studentPhoneNumber = other.studentPhoneNumber;
        this.unusedCouponCount = other.unusedCouponCount;
        this.xiaoxueSchool = other.xiaoxueSchool;
        this.chuzhongSchool = other.chuzhongSchool;
        this.gaozhongSchool = other.gaozhongSchool;
        this.canonicalSchool = other.canonicalSchool;
        this.studyPhase = other.studyPhase;
        this.replaySuccessEpisodeCount = other.replaySuccessEpisodeCount;
        this.couponCount = other.couponCount;
        this.avatar = other.avatar;
        this.grade = other.grade;
        this.userType = other.userType != null ? other.userType : this.userType;
        this.inBlackList = other.inBlackList;
        this.rejectMessage = other.rejectMessage;
        this.passwordExists = other.passwordExists;
        this.gradeUpgraded = other.gradeUpgraded;
        this.withAssessmentRecords = other.withAssessmentRecords;
    }

    /**
     * phase must not be null. The phase key is set without notifying StartupConfigHelper. For NONE
     * the key becomes an empty string and no school field changes.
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
     * 当前学校
     */
    @Nullable
    public School getSchool() {
        // Returns null when the current phase is NONE, or when no school is stored for that phase.
        return getSchoolByPhase(StudyPhase.fromValue(studyPhase));
    }

    /**
     * 获取指定学段的学校
     *
     * @param phase 要获取的学校类型
     */
    @Nullable
    public School getSchoolByPhase(@Nullable StudyPhase phase) {
        // Returns null for a null phase or NONE. Otherwise it returns the matching school field,
        // which may itself be null.
        School school = null;
        if (phase != null) {
            switch (phase) {
                case XIAO_XUE:
                    school = this.xiaoxueSchool;
                    break;
                case CHU_ZHONG:
                    school = this.chuzhongSchool;
                    break;
                case GAO_ZHONG:
                    school = this.gaozhongSchool;
                    break;
                default:
                    break;
            }
        }

        return school;
    }

    /**
     * 是否在黑名单中
     */
    public boolean isInBlackList() {
        return inBlackList;
    }

    /**
     * 是否升过一次年级
     */
    public boolean isGradeUpgraded() {
        return gradeUpgraded;
    }

    /**
     * 标记已升过一次年级
     */
    public void setGradeUpgraded(boolean upgraded) {
        gradeUpgraded = upgraded;
    }

    public boolean isWithAssessmentRecords() {
        return withAssessmentRecords;
    }

}
