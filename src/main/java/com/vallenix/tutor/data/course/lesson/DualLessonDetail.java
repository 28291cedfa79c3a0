/*
 * Holds a paired-lesson offer: a first chosen lesson, the lessons that can pair with it, two
 * summaries, a banner, and a discount read from the JSON key activity. The discount feeds three
 * display helpers that turn its ratio and price strings into formatted text. The type string
 * becomes a DualSemesterType on each read. All three helpers read discount directly, so it must be
 * set before any of them is called.
 */
package com.vallenix.tutor.data.course.lesson;

import android.text.style.StrikethroughSpan;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.text.span.SpannableBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DualLessonDetail extends BaseData {
    private String bannerImageUrl;
    private String firstChosenMarketSummary;
    private String dualMarketSummary;
    @SerializedName("activity")
    private DualLessonDiscount discount;
    private String type;
    private LessonListItem firstChosenLesson;

    private List<LessonListItem> dualLessons;


    public DualLessonDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(DualLessonDiscount discount) {
        this.discount = discount;
    }

    public CharSequence getDiscountString() {
        // Computes 10 minus the ratio times 10 and truncates toward zero before passing it to the
        // string resource; a ratio of 0.25 gives 7.5, shown as 7.
        return ResourceUtils.getString(
                TutorResources.string.tutor_lesson_discount, (int) ((10.0 - discount.getDiscountRatio() * 10)));
    }

    public CharSequence getOriginalPrice() {
        // The strikethrough is set after selectAll, so it covers the ¥ sign, the space and the
        // price together.
        return SpannableBuilder.create()
                .append("\u00a5")
                .appendSpace(1, true).append(discount.getOriginalPrice())
                .selectAll().setSpan(new StrikethroughSpan())
                .text;
    }

    public CharSequence getRealPrice() {
        return SpannableBuilder.create()
                .append("\u00a5")
                .setTextSize(14).appendSpace(2, true).append(discount.getRealPrice())
                .setTextSize(24)
                .text;
    }

    public LessonListItem getFirstChosenLesson() {
        return firstChosenLesson;
    }

    public List<LessonListItem> getDualLessons() {
        return dualLessons;
    }

    public DualSemesterType getType() {
        return DualSemesterType.fromValue(type);
    }

    /**
     * Linear search that returns the first lesson whose id matches, or null when none does.
     */
    public LessonListItem getDualLesson(int lessonId) {
        for (LessonListItem item : dualLessons) {
            if (item.getId() == lessonId) {
                return item;
            }
        }

        return null;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getFirstChosenMarketSummary() {
        return firstChosenMarketSummary;
    }

    public String getDualMarketSummary() {
        return dualMarketSummary;
    }
}
