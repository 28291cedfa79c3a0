/*
 * Maps the cart group type strings used in responses onto constants.
 */
package com.bramenia.tutor.module.cart.model;

/**
 * 购物车-分组类型
 */
public enum CartGroupType {

    UNKNOWN("unknown"),
    ON_SALE("onSale"),
    PRE_SALE("preSale"),
    EXPIRED("expired");

    private String value;

    CartGroupType(String value) {
        this.value = value;
    }

    public static CartGroupType fromString(String value) {
        for(CartGroupType cartGroupType : CartGroupType.values()) {
            // Matching ignores case, so onsale gives ON_SALE. A null value matches no constant,
            // because equalsIgnoreCase returns false for null.
            if(cartGroupType.value.equalsIgnoreCase(value)) {
                return cartGroupType;
            }
        }
        // 未定义的类型
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }

}
