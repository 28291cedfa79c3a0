/*
 * Full lesson record as parsed from JSON, carrying catalog fields, teachers, team, product,
 * purchase and cart flags, switches for showing page sections, and optional nested replay and
 * assessment data. Most values come back unchanged through getters, but a few are derived on each
 * read. Phase becomes a StudyPhase, subject is replaced by a Subject built from tedLabel when that
 * label is non-empty, and the past replay episode gets its team attached. createFrom builds a
 * partial Lesson from a LessonDetail. Afterwards, only purchased, category and inCart can be
 * changed through setters.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.StudyPhase;
import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.data.common.Region;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.common.TextbookSuite;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.episode.LessonDetail;
import com.vallenix.tutor.data.episode.Team;
import com.vallenix.tutor.data.order.Product;
import com.vallenix.tutor.data.teacher.TeacherDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lesson extends IdName {
    private String bannerImageId;
    private List<Grade> grades;
    private String phase;
    private Region region;
    private TextbookSuite textbookSuite;
    private String content;
    private List<String> imageIds;
    private String durationDesc;
    private Outline<OutlineItem> outline;
    private long startTime;
    private long endTime;
    private String status;
    private List<TeacherDetail> teachers;
    private Team team;
    private Product product;
    /**
     * Read from the JSON key paid rather than purchased.
     */
    @SerializedName("paid")
    private boolean purchased;
    private boolean withGift;
    private LessonCategory category;
    private String label;
    private Subject subject;
    private boolean showComment;
    private String tedLabel;
    private String subName;
    private boolean withMentor;
    private String teamQuota;
    private boolean suitableStudentVisible;
    private boolean productQuantityVisible;
    private boolean durationDescVisible;
    private boolean contentTitleVisible;
    private boolean withPlan;
    private LessonSemester semester;
    private IntroductionVideo introductionVideo;
    private boolean supportPreSalesAgentGroup;
    private boolean inCart;
    private PastReplay pastReplay;
    private AssessmentEntrance assessmentEntrance;
    private List<DisplayLabel> displayLabels;

    /**
     * Copies only id, name, category, withMentor and team. Every other field keeps its Java
     * default of null, false or 0, so a Lesson made this way has no outline, product or teachers.
     */
    public static Lesson createFrom(LessonDetail lessonDetail) {
        Lesson lesson = new Lesson();
        lesson.setId(lessonDetail.getId());
        lesson.setName(lessonDetail.getName());
        lesson.category = lessonDetail.getLessonCategory();
        lesson.withMentor = lessonDetail.isWithMentor();
        lesson.team = lessonDetail.getTeam();
        return lesson;
    }

    public Team getTeam() {
        return team;
    }

    public List<TeacherDetail> getTeachers() {
        return teachers;
    }

    public String getBannerImageId() {
        return bannerImageId;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    /**
     * Converted on every call from the raw phase string; an unmatched string gives whatever
     * StudyPhase.fromValue returns.
     */
    public StudyPhase getPhase() {
        return StudyPhase.fromValue(phase);
    }

    public Region getRegion() {
        return region;
    }

    public TextbookSuite getTextbookSuite() {
        return textbookSuite;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public Outline<OutlineItem> getOutline() {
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

    /**
     * Lets the purchase state change after parsing without reloading the lesson.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getLabel() {
        return label;
    }

    public Subject getSubject() {
        // Each call with a non-empty tedLabel returns a newly built Subject, so two calls give
        // distinct objects. When tedLabel is null or empty, the parsed subject field is returned
        // as is.
        return !StringUtils.isEmpty(tedLabel) ? new Subject(tedLabel) : this.subject;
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

    public Episode getPastReplayEpisode() {
        // Returns null when no past replay was parsed. Otherwise it returns the stored Episode
        // after setting its team, so the caller and this Lesson share the same Episode object.
        return pastReplay != null ? pastReplay.getEpisodeWithTeam() : null;
    }

    public AssessmentEntrance getAssessmentEntrance() {
        return assessmentEntrance;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    /**
     * Keeps the episode and team apart as parsed; getEpisodeWithTeam joins them by writing team
     * into the stored episode on every call rather than into a copy.
     */
    private static class PastReplay extends BaseData {
        private Episode episode;
        private Team team;

        Episode getEpisodeWithTeam() {
            episode.setTeam(team);
            return episode;
        }
    }

    /**
     * Entry data for an assessment: titles, an attended flag, and separate URLs for the assessment
     * and for its report.
     */
    public static class AssessmentEntrance extends BaseData {
        private String title;
        private String subTitle;
        private boolean attended;
        private String assessmentUrl;
        private String assessmentReportUrl;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public boolean isAttended() {
            return attended;
        }

        public String getAssessmentUrl() {
            return assessmentUrl;
        }

        public String getAssessmentReportUrl() {
            return assessmentReportUrl;
        }
    }
}
