/*
 * List entry for a group of lessons, built by BaseListItem.Deserializer when "asGroup" is true. It
 * adds a price range, group and bundle ids, covered subjects, and raw type, phase and level
 * strings that its predicates and getters interpret on each call.
 */
package com.bramenia.tutor.model.common.lesson;

import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;

import java.util.List;

public class LessonGroupListItem extends BaseListItem {
    private String type;
    private int groupId;
    private double minPrice;
    private double maxPrice;
    private String phase;
    private String lessonLevelId = "";
    /**
     * Stays false unless the JSON sets it.
     */
    private boolean newStyle = false;
    private int bundleGroupId;
    private List<Subject> subjects;
    private String levelScopeDesc = "";
    private DisplayLabel needAssessmentLabel;


    public boolean isNewStyle() {
        return newStyle;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public int getBundleGroupId() {
        return bundleGroupId;
    }

    /**
     * Case-insensitive match against BUNDLE_SYSTEMATIC, while isBundleGroup below is
     * case-sensitive. For both, a null type gives false.
     */
    public boolean isSystemicBundle() {
        return LessonListItemType.BUNDLE_SYSTEMATIC.getType().equalsIgnoreCase(type);
    }

    public boolean isBundleGroup() {
        return LessonListItemType.BUNDLE_GROUP.getType().equals(type);
    }

    public int getGroupId() {
        return groupId;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Delegates to StudyPhase.fromValue(phase).isPrimary(). The result for a missing phase depends
     * on what fromValue returns for null.
     */
    public boolean isPrimary() {
        return StudyPhase.fromValue(phase).isPrimary();
    }

    /**
     * Unlike Lesson, there is no null check here. The field starts as an empty string, and that
     * value is passed straight to DifficultRating.fromValue.
     */
    public DifficultRating getDifficultRating() {
        return DifficultRating.fromValue(lessonLevelId);
    }

    public String getLevelScopeDesc() {
        return levelScopeDesc;
    }

    public DisplayLabel getNeedAssessmentLabel() {
        return needAssessmentLabel;
    }
}
