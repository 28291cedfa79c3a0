/*
 * Single-lesson list entry carrying sale, cart, purchase and episode data parsed from JSON.
 * getSubject prefers a non-empty `tedLabel` over the inherited subject. Equality and hashing use
 * only the team id and the item id, so two parsed copies of the same lesson compare equal even
 * when their other fields differ.
 */
package com.bramenia.tutor.module.lesson.base.model;

import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.lesson.DifficultRating;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.model.common.lesson.LessonSaleType;
import com.bramenia.tutor.model.common.lesson.LessonSemester;

import java.util.List;

public class LessonListItem extends BaseListItem {
    private LessonCategory category;
    private int episodeCount;
    private List<Grade> grades;
    private boolean inCart;
    private String lessonLevelId;
    private String lessonPriceDescription;
    private String lessonSaleType;
    private boolean ongoing;
    /**
     * The JSON key is `"paid"`; the Java field name differs, so it must not be renamed without
     * keeping this annotation.
     */
    @SerializedName("paid")
    private boolean purchased;
    private LessonSemester semester;
    private int teamId;
    private String tedLabel;

    public int getEpisodeCount() {
        return this.episodeCount;
    }

    public List<Grade> getGrades() {
        return this.grades;
    }

    public boolean isPurchased() {
        return this.purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isOngoing() {
        return this.ongoing;
    }

    public LessonCategory getCategory() {
        return this.category;
    }

    public boolean isTeamSale() {
        // The raw sale-type string is resolved on each call; the item is a team sale only when it
        // maps to TEAM.
        return LessonSaleType.Companion.fromValue(this.lessonSaleType) == LessonSaleType.TEAM;
    }

    public LessonSemester getSemester() {
        return this.semester;
    }

    @Override
    public Subject getSubject() {
        // A non-empty tedLabel replaces the inherited subject with a new Subject built from that
        // label; otherwise the parsed subject is returned.
        if (!StringUtils.isEmpty(this.tedLabel)) {
            return new Subject(this.tedLabel);
        }
        return super.getSubject();
    }

    public boolean isInCart() {
        return this.inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public String getLessonPriceDescription() {
        return this.lessonPriceDescription;
    }

    public DifficultRating getDifficultRating() {
        return DifficultRating.fromValue(this.lessonLevelId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass never equals a plain LessonListItem
        // even with the same ids.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LessonListItem item = (LessonListItem) o;
        // Only teamId and id decide equality; purchase and cart flags are ignored, so toggling
        // them does not change set membership.
        if (this.teamId == item.teamId && getId() == item.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; for example teamId 2 and id 5 give 2 × 31 + 5 = 67.
        return (this.teamId * 31) + getId();
    }
}
