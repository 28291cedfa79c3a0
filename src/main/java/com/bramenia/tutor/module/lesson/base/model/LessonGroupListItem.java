/*
 * List entry for a lesson group, carrying group id, price range and raw phase and level strings.
 * isPrimary and getDifficultRating convert those strings through the StudyPhase and
 * DifficultRating lookups on every call.
 */
package com.bramenia.tutor.module.lesson.base.model;

import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.lesson.DifficultRating;

public class LessonGroupListItem extends BaseListItem {
    private static final String SYSTEMATIC_BUNDLE_TYPE_NAME = "bundleSystematic";
    private int groupId;
    private String lessonLevelId;
    private double maxPrice;
    private double minPrice;
    private String phase;
    private String type;

    public boolean isSystemicBundle() {
        // Case-insensitive match, so `"BundleSystematic"` counts too; a null `type` yields false.
        return "bundleSystematic".equalsIgnoreCase(this.type);
    }

    public int getGroupId() {
        return this.groupId;
    }

    public double getMinPrice() {
        return this.minPrice;
    }

    public double getMaxPrice() {
        return this.maxPrice;
    }

    public boolean isPrimary() {
        return StudyPhase.fromValue(this.phase).isPrimary();
    }

    public DifficultRating getDifficultRating() {
        return DifficultRating.fromValue(this.lessonLevelId);
    }
}
