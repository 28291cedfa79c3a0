/*
 * Describes one lesson a user can renew into, built on IdName. It carries team, category,
 * teachers, product and variant ids, prices, paid state, a marketing summary and display labels.
 * Three fields stay raw strings and are converted on every read: semesterType through
 * SemesterType.fromValue, lessonSaleType in isTeamSale and lessonLevelId in getDifficultRating.
 * The source lesson and team ids are the only fields with setters, so they can be filled in after
 * the other fields.
 */
package com.bramenia.tutor.module.lessonrenew.model;

import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.lesson.DifficultRating;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.model.common.lesson.LessonSaleType;
import com.vallenix.tutor.data.course.lesson.SemesterType;
import com.bramenia.tutor.model.common.lesson.Team;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;

import java.util.List;

public class RenewTargetLesson extends IdName {

    private int srcLessonId;

    private int srcTeamId;

    private int teamId;

    private String subName;

    private LessonCategory category;

    private Team estimateTeam;

    private List<TeacherBasic> teachers;

    private int productId;

    private int variantId;

    /**
     * Prices are doubles here, unlike the string prices in LessonRenewDetail.DiscountActivity.
     */
    private double price;

    private double originalPrice;

    private boolean paid;

    private String marketSummary;

    private String semesterType;

    private List<DisplayLabel> displayLabels;

    private String lessonSaleType;

    private String lessonLevelId;

    public int getTeamId() {
        return teamId;
    }

    public String getSubName() {
        return subName;
    }

    public LessonCategory getCategory() {
        return category;
    }

    public Team getEstimateTeam() {
        return estimateTeam;
    }

    public List<TeacherBasic> getTeachers() {
        return teachers;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getProductId() {
        return productId;
    }

    public int getVariantId() {
        return variantId;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getMarketSummary() {
        return marketSummary;
    }

    public SemesterType getSemesterType() {
        return SemesterType.fromValue(semesterType);
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    /**
     * True only when LessonSaleType's companion fromValue maps the raw text to TEAM; any other
     * result gives false.
     */
    public boolean isTeamSale() {
        return LessonSaleType.Companion.fromValue(lessonSaleType) == LessonSaleType.TEAM;
    }

    public int getSrcLessonId() {
        return srcLessonId;
    }

    /**
     * Together with setSrcTeamId, records which source lesson and team this target renews from.
     */
    public void setSrcLessonId(int srcLessonId) {
        this.srcLessonId = srcLessonId;
    }

    public int getSrcTeamId() {
        return srcTeamId;
    }

    public void setSrcTeamId(int srcTeamId) {
        this.srcTeamId = srcTeamId;
    }

    public DifficultRating getDifficultRating() {
        // A null level maps to NONE here, before fromValue is reached, so fromValue never receives
        // null from this method.
        if (lessonLevelId == null) {
            return DifficultRating.NONE;
        }
        return DifficultRating.fromValue(lessonLevelId);
    }
}
