/*
 * Carries one cart total count, read through getTotalCount.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 购物车统计信息
 */
public class CartSummary extends BaseData {
    /**
     * Package-private, so this package can set it directly.
     */
    int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
