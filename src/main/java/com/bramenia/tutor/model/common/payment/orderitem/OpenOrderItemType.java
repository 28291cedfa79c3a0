/*
 * Maps the wire value of an order item's productType to the subclass used to parse it, and derives
 * an order's type from its first item.
 */
package com.bramenia.tutor.model.common.payment.orderitem;

import com.bramenia.tutor.model.common.payment.OpenOrder;

/**
 * 订单子商品类型
 *
 */
public enum OpenOrderItemType {

    UNKNOWN("unknown", UnkownOpenOrderItem.class),
    LESSON("lesson", LessonOpenOrderItem.class),
    /**
     * spread and earnest share one item class, so they differ only in the enum constant.
     */
    GIFT_SPREAD("spread", GiftSpreadOrEarnestOrderItem.class),
    EARNEST("earnest", GiftSpreadOrEarnestOrderItem.class),
    TRANSFER_SPREAD("transferSpread", TransferSpreadOrderItem.class),
    RECHARGE("recharge", RechargeOrderItem.class);

    private String name;
    private Class<? extends OpenOrderItem> itemClass;

    OpenOrderItemType(final String name, final Class<? extends OpenOrderItem> itemClass) {
        this.name = name;
        this.itemClass = itemClass;
    }

    public Class<? extends OpenOrderItem> getItemClass() {
        return itemClass;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Exact, case-sensitive match, so "Lesson" or null gives UNKNOWN.
     */
    public static OpenOrderItemType from(final String name) {
        for (OpenOrderItemType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Only the first item decides; a null order, a null or empty item list, or a null first item
     * gives UNKNOWN.
     */
    public static OpenOrderItemType fromOrder(final OpenOrder coreOrder) {
        if (coreOrder == null || coreOrder.items == null || coreOrder.items.isEmpty()) {
            return UNKNOWN;
        }
        final OpenOrderItem openOrderItem = coreOrder.items.get(0);
        if (openOrderItem == null) {
            return UNKNOWN;
        }
        return from(openOrderItem.getProductType());
    }
}
