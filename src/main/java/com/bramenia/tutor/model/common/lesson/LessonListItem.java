/*
 * Single-lesson list entry, built by BaseListItem.Deserializer when "asGroup" is not true. It adds
 * purchase, cart, team and semester state to the base item. It replaces the subject with tedLabel
 * when present, and defines equality by team id plus lesson id so that the same lesson in
 * different teams counts as different entries.
 */
package com.bramenia.tutor.model.common.lesson;

import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.model.common.Subject;

import java.util.List;

public class LessonListItem extends BaseListItem {
    private LessonCategory category;
    private List<Grade> grades;
    /**
     * Read from and written to the JSON key "paid".
     */
    @SerializedName("paid")
    private boolean purchased;
    private boolean ongoing;
    private int episodeCount;
    private LessonSemester semester;
    private String tedLabel;
    private boolean inCart;
    private int teamId;
    private String lessonSaleType;
    private String lessonPriceDescription;
    private String lessonLevelId = "";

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

    public boolean isTeamSale() {
        return LessonSaleType.Companion.fromValue(lessonSaleType) == LessonSaleType.TEAM;
    }

    public LessonSemester getSemester() {
        return semester;
    }

    /**
     * A non-empty tedLabel replaces the inherited subject with a new Subject built from that
     * label. Otherwise the base item's subject is returned.
     */
    @Override
    public Subject getSubject() {
        if (!StringUtils.isEmpty(tedLabel)) {
            return new Subject(tedLabel);
        }

        return super.getSubject();
    }

    public boolean isInCart() {
        return inCart;
    }

    public void setInCart(boolean inCart) {
        this.inCart = inCart;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getLessonPriceDescription() {
        return lessonPriceDescription;
    }

    public DifficultRating getDifficultRating() {
        return DifficultRating.fromValue(lessonLevelId);
    }

    /**
     * Two items are equal only if they are the exact same class and have the same teamId and id.
     * Other fields, such as purchased or inCart, are ignored, so an item stays equal after those
     * setters change it. A subclass instance never equals a LessonListItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final LessonListItem that = (LessonListItem) o;
        return teamId == that.teamId && getId() == that.getId();
    }

    /**
     * Combines the same two keys as equals. For example, teamId 2 and id 5 give 31 * 2 + 5 = 67.
     */
    @Override
    public int hashCode() {
        return 31 * teamId + getId();
    }
}
