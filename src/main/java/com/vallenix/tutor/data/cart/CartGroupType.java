/*
 * Sale states of a cart group, each with the string used to match incoming values.
 */
package com.vallenix.tutor.data.cart;

public enum CartGroupType {
    UNKNOWN("unknown"), ON_SALE("onSale"), PRE_SALE("preSale"), EXPIRED("expired");

    private String value;

    private CartGroupType(String value) {
        this.value = value;
    }

    /**
     * Matches without regard to case. Null or unmatched input returns UNKNOWN, and "PRESALE" gives
     * PRE_SALE.
     */
    public static CartGroupType fromString(String value) {
        for (CartGroupType type : CartGroupType.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        return UNKNOWN;
    }

    public final String getValue() {
        return value;
    }
}
