/*
 * Holds the cart's item count from the summary response, read through getTotalCount; it is 0 if
 * the field is absent.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 购物车汇总信息
 */
public class CartSummary extends BaseData {

    /*
     * 购物车商品数量
     */
    int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

}
