/*
 * A cart group: its entries, and a group type string that getCartGroupType turns into
 * CartGroupType.
 */
package com.vallenix.tutor.data.cart;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class CartEntryGroup extends BaseData {
    private List<CartEntry> cartEntries;
    private String cartGroupType;

    public List<CartEntry> getCartEntries() {
        return cartEntries;
    }

    public CartGroupType getCartGroupType() {
        return CartGroupType.fromString(cartGroupType);
    }
}
