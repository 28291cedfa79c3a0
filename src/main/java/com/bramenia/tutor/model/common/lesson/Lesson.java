/*
 * Full lesson detail model: descriptive content, schedule, purchase and cart state, team and
 * mentor data, comment settings, switches for showing page sections, and a nested PastReplay.
 * Several fields are stored raw and interpreted by their getters: phase becomes a StudyPhase,
 * lessonSaleType decides isTeamSale, lessonLevelId becomes a DifficultRating, and a non-empty
 * tedLabel replaces the subject. Setters exist only for purchase, cart, category, mentor and team
 * state, which can therefore change after parsing.
 */
package com.bramenia.tutor.model.common.lesson;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.product.Product;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;
import com.bramenia.tutor.module.model.misc.IntroductionVideo;

import java.util.List;

public class Lesson extends IdName {
    private LessonCategory category;
    private String label;
    private Subject subject;
    private String subName;
    private List<Grade> grades;
    /**
     * Raw phase string, converted by StudyPhase.fromValue each time getPhase is called.
     */
    private String phase;
    private String content;
    private List<String> imageIds;
    private String contentUrl;
    private String bannerImageId;
    private String durationDesc;
    private long startTime;
    private long endTime;
    private String status;
    /**
     * Read from and written to the JSON key "paid".
     */
    @SerializedName("paid")
    private boolean purchased;
    private Outline outline;
    private boolean withMentor;
    private Team team;
    private boolean withGift;
    // 是否展示评论区域
    private boolean showComment;
    // 是否选择过显示评论
    private boolean showSelected;
    private boolean commentWithPast;
    private int pastCommentLessonId;
    private List<TeacherDetail> teachers;
    private IntroductionVideo introductionVideo;
    private Product product;
    private boolean withPlan;
    private List<DisplayLabel> displayLabels;
    //--------TED--------
    private LessonSemester semester;
    private String tedLabel;
    private boolean supportPreSalesAgentGroup;
    private boolean inCart;
    private PastReplay pastReplay;
    /**
     * Bound to the JSON key "assessmentEntrance2", not to the field name.
     */
    @SerializedName("assessmentEntrance2")
    private AssessmentEntrance assessmentEntrance;
    private String teamQuota;
    // 课程页面各区域的显示开关
    private boolean suitableStudentVisible;
    private boolean productQuantityVisible;
    private boolean durationDescVisible;
    private boolean contentTitleVisible;

    /**
     * Raw sale type string, read only through isTeamSale.
     */
    private String lessonSaleType;

    private boolean showImportantInfo;
    private String lessonPriceDescription;
    /**
     * May be null when absent. getDifficultRating checks for null before parsing.
     */
    private String lessonLevelId;
    private String trialTitle;

    public List<TeacherDetail> getTeachers() {
        return teachers;
    }

    public String getBannerImageId() {
        return bannerImageId;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public StudyPhase getPhase() {
        return StudyPhase.fromValue(phase);
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * True only when contentUrl is neither null nor empty. An empty string counts the same as a
     * missing URL.
     */
    public boolean usingH5Content() {
        return !TextUtils.isEmpty(contentUrl);
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public Outline getOutline() {
        return outline;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isWithGift() {
        return withGift;
    }

    public LessonCategory getCategory() {
        return category;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public boolean isCommentWithPast() {
        return commentWithPast;
    }

    public int getPastCommentLessonId() {
        return pastCommentLessonId;
    }

    public boolean isShowSelected() {
        return showSelected;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A non-empty tedLabel wins over the stored subject and is wrapped in a new Subject on each
     * call, so two calls never return the same instance. Only when tedLabel is null or empty is
     * the deserialized subject returned.
     */
    public Subject getSubject() {
        if (!StringUtils.isEmpty(tedLabel)) {
            return new Subject(tedLabel);
        }
        return subject;
    }

    public String getSubName() {
        return subName;
    }

    public void setCategory(LessonCategory category) {
        this.category = category;
    }

    public IntroductionVideo getIntroductionVideo() {
        return introductionVideo;
    }

    public boolean isWithMentor() {
        return withMentor;
    }

    public void setWithMentor(boolean withMentor) {
        this.withMentor = withMentor;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public String getTeamQuota() {
        return teamQuota;
    }

    public boolean isSuitableStudentVisible() {
        return suitableStudentVisible;
    }

    public boolean isProductQuantityVisible() {
        return productQuantityVisible;
    }

    public boolean isDurationDescVisible() {
        return durationDescVisible;
    }

    public boolean isContentTitleVisible() {
        return contentTitleVisible;
    }

    public boolean isWithPlan() {
        return withPlan;
    }

    public LessonSemester getSemester() {
        return semester;
    }

    public String getTedLabel() {
        return tedLabel;
    }

    public boolean isSupportPreSalesAgentGroup() {
        return supportPreSalesAgentGroup;
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public PastReplay getPastReplay() {
        return pastReplay;
    }

    public AssessmentEntrance getAssessmentEntrance() {
        return assessmentEntrance;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    /**
     * Parses lessonSaleType through LessonSaleType.Companion.fromValue and compares it to TEAM by
     * identity. Any other or unparsed value gives false.
     */
    public boolean isTeamSale() {
        return LessonSaleType.Companion.fromValue(lessonSaleType) == LessonSaleType.TEAM;
    }

    public boolean isShowImportantInfo() {
        return showImportantInfo;
    }

    public String getLessonPriceDescription() {
        return lessonPriceDescription;
    }

    /**
     * A null level id gives NONE without calling fromValue. Any other value, including an empty
     * string, is passed to DifficultRating.fromValue.
     */
    public DifficultRating getDifficultRating() {
        if (lessonLevelId == null) {
            return DifficultRating.NONE;
        }
        return DifficultRating.fromValue(lessonLevelId);
    }

    public String getTrialTitle() {
        return trialTitle;
    }

    /**
     * Replay data for a past lesson: marks, a team and an episode delivered as separate JSON
     * fields.
     */
    public static class PastReplay extends BaseData {
        private List<PastReplayMark> marks;
        private Team team;
        private Episode episode;

        /**
         * Attaches the stored team to the episode before returning it. This changes the episode in
         * place on every call, and a null team overwrites any team the episode already had.
         * Returns null when there is no episode.
         */
        public Episode getEpisodeWithTeam() {
            if (episode != null) {
                episode.setTeam(team);
            }
            return episode;
        }

        public List<PastReplayMark> getMarks() {
            return marks;
        }
    }
}
