/*
 * Non-group list entry, chosen by BaseListItem's deserializer when asGroup is false, null or
 * missing. It adds episode count, grades, category, semester and several flags. Purchased, read
 * from the JSON key paid, and inCart are the only fields with setters, so they are the ones that
 * can change after the list is loaded.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.util.StringUtils;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.data.common.Subject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LessonListItem extends BaseListItem {
    private int episodeCount;
    private List<Grade> grades;
    @SerializedName("paid")
    private boolean purchased;
    private boolean ongoing;
    private LessonCategory category;
    private boolean withMentor;
    private LessonSemester semester;
    private String tedLabel;
    private boolean inCart;

    public int getEpisodeCount() {
        return episodeCount;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public LessonCategory getCategory() {
        return category;
    }

    public boolean isWithMentor() {
        return withMentor;
    }

    public LessonSemester getSemester() {
        return semester;
    }

    @Override
    public Subject getSubject() {
        // Same rule as Lesson.getSubject: a non-empty tedLabel yields a new Subject on each call,
        // and otherwise the subject parsed into BaseListItem is returned.
        return !StringUtils.isEmpty(tedLabel) ? new Subject(tedLabel) : super.getSubject();
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }
}
