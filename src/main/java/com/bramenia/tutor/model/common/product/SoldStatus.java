/*
 * Snapshot of a product's sale window and stock, with checks that place the current time before,
 * inside or after that window.
 */
package com.bramenia.tutor.model.common.product;

import com.vallenix.tutor.common.model.IData;
import com.bramenia.android.common.util.TimeUtils;

import lombok.Getter;

@Getter
public class SoldStatus implements IData {
    private long startSaleTime;
    private long endSaleTime;
    private int limitAmount;
    private int soldAmount;
    private int remainAmount;
    private boolean soldOut;

    /**
     * A null product leaves every field zero, so isAfterSale is true and the other two checks are
     * false.
     */
    public SoldStatus(final Product product) {
        if (product != null) {
            this.startSaleTime = product.getStartSaleTime();
            this.endSaleTime = product.getEndSaleTime();
            this.limitAmount = product.getQuantity();
            this.soldAmount = product.getSoldCount();
            this.remainAmount = product.getLeftCount();
            this.soldOut = product.isSoldOut();
        }
    }

    public boolean isBeforeSale() {
        // 当前时间早于启售时间
        return TimeUtils.currentTimeMillis() - startSaleTime < 0;
    }

    /**
     * Start is inclusive and end exclusive: with start 1000 and end 2000, times 1000 to 1999 are
     * in sale and 2000 is after.
     */
    public boolean isInSale() {
        return TimeUtils.currentTimeMillis() - startSaleTime >= 0 && TimeUtils.currentTimeMillis() - endSaleTime < 0;
    }

    public boolean isAfterSale() {
        return TimeUtils.currentTimeMillis() - endSaleTime >= 0;
    }

    /**
     * A stored zero is reported as -1.
     */
    public int getLimitAmount() {
        return limitAmount == 0 ? -1 : limitAmount;
    }
}
