/*
 * Holds the cart detail as received: server-provided groups of entries, three price strings and a
 * discount flag, all exposed through getters only.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

/**
 * 购物车详情
 */
public class CartDetail extends BaseData {

    private List<CartEntryGroup> cartEntryGroups;

    /**
     * Prices are kept as the strings received, and no arithmetic is done on them here.
     */
    private String discountPrice;
    private String realPrice;
    private String totalPrice;
    private boolean withDiscount;

    public List<CartEntryGroup> getCartEntryGroups() {
        return cartEntryGroups;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isWithDiscount() {
        return withDiscount;
    }
}
