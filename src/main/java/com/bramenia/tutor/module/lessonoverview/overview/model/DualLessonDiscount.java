/*
 * Read-only data holder for a discount entry: an int id, a double ratio, and the original and real
 * prices kept as strings rather than numbers. Only getters are declared.
 */
package com.bramenia.tutor.module.lessonoverview.overview.model;

import com.vallenix.tutor.common.model.BaseData;

public class DualLessonDiscount extends BaseData {
    private int id;
    private double discountRatio;
    private String originalPrice;
    private String realPrice;

    public int getId() {
        return this.id;
    }

    public double getDiscountRatio() {
        return this.discountRatio;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public String getRealPrice() {
        return this.realPrice;
    }
}
