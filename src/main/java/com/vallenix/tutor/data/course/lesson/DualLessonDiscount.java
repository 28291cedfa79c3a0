/*
 * Read-only discount record with an id, a numeric ratio, and original and discounted prices kept
 * as strings, which DualLessonDetail formats for display.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.BaseData;

public class DualLessonDiscount extends BaseData {
    private int id;
    /**
     * 折扣
     */
    private double discountRatio;
    /**
     * 原始价格
     */
    private String originalPrice;
    /**
     * 折扣价格
     */
    private String realPrice;

    public int getId() {
        return id;
    }

    public double getDiscountRatio() {
        return discountRatio;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }
}
