/*
 * Holds one server group of cart entries with its group type. The type is kept as a string and
 * turned into a CartGroupType on each getCartGroupType call, so a missing or unknown value comes
 * back as UNKNOWN.
 */
package com.bramenia.tutor.module.cart.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

/**
 * 购物车-服务端提供的分组
 */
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
