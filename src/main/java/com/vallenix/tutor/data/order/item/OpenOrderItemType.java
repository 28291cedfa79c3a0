/*
 * Maps an order item's type name to an enum constant and, through it, to the OpenOrderItem
 * subclass for that type; names that match nothing fall back to UNKNOWN.
 */
package com.vallenix.tutor.data.order.item;

import android.text.TextUtils;

public enum OpenOrderItemType {
    UNKNOWN("unknown", UnkownOpenOrderItem.class),
    TUTORIAL("tutorial", TutorialOpenOrderItem.class),
    LESSON("lesson", LessonOpenOrderItem.class),
    SERIAL("serial", SerialOpenOrderItem.class),
    RECHARGE("recharge", RechargeOrderItem.class);

    private String name;
    private Class<? extends OpenOrderItem> itemClass;

    private OpenOrderItemType(String name, Class<? extends OpenOrderItem> itemClass) {
        this.name = name;
        this.itemClass = itemClass;
    }

    public final Class<? extends OpenOrderItem> getItemClass() {
        return itemClass;
    }

    public final String toString() {
        return name;
    }

    /**
     * Exact, case-sensitive match through the null-safe TextUtils.equals, so null or "Lesson" both
     * yield UNKNOWN while "lesson" yields LESSON.
     */
    public static OpenOrderItemType from(String itemTypeName) {
        OpenOrderItemType[] types = values();
        for (OpenOrderItemType type : types) {
            if (TextUtils.equals(itemTypeName, type.name)) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
