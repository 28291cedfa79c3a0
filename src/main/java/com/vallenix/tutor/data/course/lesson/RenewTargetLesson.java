/*
 * Describes a lesson offered for renewal. It extends IdName and adds names, category, an estimated
 * team, teachers, two prices, a product id, a paid flag, a summary, a semester, and the lesson and
 * team ids it came from in the same series. Only the two source ids have setters; every other
 * field is read-only here. The semester string is parsed into SemesterType on each read.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.episode.Team;
import com.vallenix.tutor.data.order.item.Teacher;

import java.util.List;

/**
 * 续报课程
 */
public class RenewTargetLesson extends IdName {
    /**
     * 副名
     */
    private String subName;

    /**
     * 课程分类
     */
    private LessonCategory category;

    /**
     * 预算班级
     */
    private Team estimateTeam;

    /**
     * 老师团队
     */
    private List<Teacher> teachers;

    /**
     * 价格
     */
    private double price;

    /**
     * 虚假价格
     */
    private double bluffingPrice;

    /**
     * 对应产品的ID
     */
    private int productId;

    /**
     * 是否已购买了此课程
     */
    private boolean paid;

    /**
     * 摘要
     */
    private String marketSummary;

    /**
     * 季节
     */
    private String semesterType;

    /**
     * 同系课中原来的课程ID
     */
    private int srcLessonId;

    /**
     * 同系课中原来的班级ID
     */
    private int srcTeamId;

    /**
     * Returned as stored by getDisplayLabels, so it is null when never set.
     */
    private List<DisplayLabel> displayLabels;

    public String getSubName() {
        return subName;
    }

    public LessonCategory getCategory() {
        return category;
    }

    public Team getEstimateTeam() {
        return estimateTeam;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    /**
     * Returned as stored; nothing here relates it to price or requires it to be the larger of the
     * two.
     */
    public double getBluffingPrice() {
        return bluffingPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getMarketSummary() {
        return marketSummary;
    }

    /**
     * Parsed case-insensitively on each call; null or an unmatched string gives
     * SemesterType.UNKNOWN.
     */
    public SemesterType getSemesterType() {
        return SemesterType.fromValue(semesterType);
    }

    public int getSrcLessonId() {
        return srcLessonId;
    }

    /**
     * The two source ids are the only fields that can be changed after the object exists, so
     * callers can attach the original lesson and team later.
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

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }
}
