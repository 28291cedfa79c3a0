/*
 * Maps the product type strings found on order items to item subclasses. The order's kind is
 * decided from its first item alone.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem;

import com.bramenia.tutor.module.payment.base.model.OpenOrder;

/**
 * 订单展示项类型
 *
 */
public enum OpenOrderItemType {
    UNKNOWN("unknown", UnkownOpenOrderItem.class),
    LESSON("lesson", LessonOpenOrderItem.class),
    GIFT_SPREAD("spread", GiftSpreadOrderItem.class),
    TRANSFER_SPREAD("transferSpread", TransferSpreadOrderItem.class),
    RECHARGE("recharge", RechargeOrderItem.class);


    private String name;
    private Class<? extends OpenOrderItem> itemClass;

    OpenOrderItemType(String name, Class<? extends OpenOrderItem> itemClass) {
        this.name = name;
        this.itemClass = itemClass;
    }

    public final Class<? extends OpenOrderItem> getItemClass() {
        return itemClass;
    }

    /**
     * Returns the wire string, such as transferSpread, not the constant name, so name() and
     * toString() differ.
     */
    @Override
    public final String toString() {
        return this.name;
    }

    public static OpenOrderItemType from(String val) {
        for (OpenOrderItemType statusType : OpenOrderItemType.values()) {
            // The match is exact and case-sensitive. A null or unmatched value falls through to
            // UNKNOWN.
            if (statusType.name.equals(val)) {
                return statusType;
            }
        }
        return UNKNOWN;
    }

    public static OpenOrderItemType fromOrder(OpenOrder openOrder) {
        // A null order, a missing or empty item list, or a null first item all give UNKNOWN, so
        // the result is never null.
        if (openOrder == null || openOrder.items == null || openOrder.items.isEmpty()) {
            return UNKNOWN;
        }

        OpenOrderItem orderItem = openOrder.items.get(0);
        if (orderItem == null) {
            return UNKNOWN;
        }
        return from(orderItem.getProductType());
    }
}
