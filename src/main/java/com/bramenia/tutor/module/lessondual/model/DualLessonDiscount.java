/*
 * Read-only discount for a dual trial lesson. Prices are kept as preformatted strings, and
 * DualLessonDetail turns the ratio into a whole number for display.
 */
package com.bramenia.tutor.module.lessondual.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 双人试听课折扣
 */

public class DualLessonDiscount extends BaseData {
    private int id;
    /**
     * Used by DualLessonDetail as 10 - 10 × ratio, truncated to an int; 0.75 yields 2.
     */
    private double discountRatio;
    private String originalPrice;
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
