/*
 * A read-only cart view: its entry groups, price figures held as strings, and a flag for whether a
 * discount applies.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class CartDetail extends BaseData {
    /**
     * The getter returns this list itself, so callers share it with this object.
     */
    private List<CartEntryGroup> cartEntryGroups;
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
