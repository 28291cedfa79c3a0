/*
 * Holds the detail of a dual trial lesson: its type, the list of lessons, a preferred lesson,
 * banner texts and a discount. The discount is filled from the "activity" key, as set by the
 * @SerializedName on that field. The price and discount-text getters all read through that
 * discount object. The type is stored as raw text and converted on every read.
 */
package com.bramenia.tutor.module.lessondual.model;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.common.lesson.ConsecutiveSemesterType;
import com.bramenia.tutor.module.lesson.base.model.LessonListItem;
import com.bramenia.tutor.module.lessondual.DualLessonResource;

import java.util.List;

/**
 * 双人试听课详情
 */
public class DualLessonDetail extends BaseData {
    /**
     * 双人试听课类型
     */
    private String type;

    /**
     * 双人试听课
     */
    private List<LessonListItem> dualLessons;

    /**
     * 首选双人试听课
     */
    private LessonListItem firstChosenLesson;

    /**
     * 双人试听课优惠
     */
    @SerializedName("activity")
    private DualLessonDiscount discount;

    /**
     * Holds the texts for the banner: its title plus a title and description for each of two
     * plans.
     */
    private BannerConfig bannerConfig;

    public DualLessonDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(DualLessonDiscount discount) {
        this.discount = discount;
    }

    /**
     * Requires discount to be non-null. Computes 10 - 10 × ratio and casts it to int, which drops
     * any fraction; a ratio of 0.75 gives 10 - 7.5 = 2.5, shown as 2. The whole number fills the
     * tutor_lesson_discount string resource.
     */
    public CharSequence getDiscountString() {
        return ResourceUtils.getString(DualLessonResource.StringRes.tutor_lesson_discount,
                (int) (10 - 10 * discount.getDiscountRatio()));
    }

    /**
     * Delegates to the discount object, so it needs discount to be non-null, as getRealPrice does
     * too.
     */
    public CharSequence getOriginalPrice() {
        return discount.getOriginalPrice();
    }

    public CharSequence getRealPrice() {
        return discount.getRealPrice();
    }

    public LessonListItem getFirstChosenLesson() {
        return firstChosenLesson;
    }

    public List<LessonListItem> getDualLessons() {
        return dualLessons;
    }

    /**
     * Converts the raw type text through ConsecutiveSemesterType.fromValue on every call; nothing
     * is cached.
     */
    public ConsecutiveSemesterType getType() {
        return ConsecutiveSemesterType.fromValue(type);
    }

    /**
     * Searches dualLessons in order and returns the first item whose id equals lessonId, or null
     * when none does. It needs dualLessons to be non-null.
     */
    public LessonListItem getDualLesson(int lessonId) {
        for (LessonListItem item : dualLessons) {
            if (item.getId() == lessonId) {
                return item;
            }
        }
        return null;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    /**
     * Read-only banner copy; every field is a plain string returned as stored.
     */
    public static class BannerConfig extends BaseData {
        /**
         * 第一种方案的标题
         */
        private String firstPlanTitle;
        /**
         * 第一种方案的描述
         */
        private String firstPlanDesc;
        /**
         * 第二种方案的标题
         */
        private String secondPlanTitle;
        /**
         * 第二种方案的描述
         */
        private String secondPlanDesc;
        /**
         * banner的标题
         */
        private String title;

        public String getFirstPlanTitle() {
            return firstPlanTitle;
        }

        public String getFirstPlanDesc() {
            return firstPlanDesc;
        }

        public String getSecondPlanTitle() {
            return secondPlanTitle;
        }

        public String getSecondPlanDesc() {
            return secondPlanDesc;
        }

        public String getTitle() {
            return title;
        }
    }
}
