/*
 * Each constant pairs an order-item class with an order-list-item class for one product type. The
 * lesson, unlocker and conan constants share the LessonOrderItem pair, while the two spread
 * constants share OrderItem and differ only in their list-item class. from resolves a type string
 * against the constant names, falling back to unknown.
 */
package com.bramenia.tutor.module.order.base.model;

import android.text.TextUtils;

import com.bramenia.tutor.module.order.base.model.item.LessonOrderItem;
import com.bramenia.tutor.module.order.base.model.item.OrderItem;
import com.bramenia.tutor.module.order.base.model.item.UnknownOrderItem;
import com.bramenia.tutor.module.order.base.model.listitem.LessonOrderListItem;
import com.bramenia.tutor.module.order.base.model.listitem.OrderListItem;
import com.bramenia.tutor.module.order.base.model.listitem.UnknownOrderListItem;

public enum OrderProductType {
    lesson(LessonOrderItem.class, LessonOrderListItem.class),
    unlocker(LessonOrderItem.class, LessonOrderListItem.class),
    spread(OrderItem.class, GiftSpreadOrderListItem.class),
    transferSpread(OrderItem.class, TransferSpreadOrderListItem.class),
    conan(LessonOrderItem.class, LessonOrderListItem.class),
    unknown(UnknownOrderItem.class, UnknownOrderListItem.class);
    
    /**
     * Both classes are fixed per constant when the enum initializes and are only read afterwards.
     */
    private Class<? extends OrderItem> itemClass;
    private Class<? extends OrderListItem> listItemClass;

    public final Class<? extends OrderItem> getItemClass() {
        return this.itemClass;
    }

    public final Class<? extends OrderListItem> getListItemClass() {
        return this.listItemClass;
    }

    private OrderProductType(Class<? extends OrderItem> itemClass, Class<? extends OrderListItem> listItemClass) {
        this.itemClass = itemClass;
        this.listItemClass = listItemClass;
    }

    /**
     * Matching is exact and case-sensitive: `"lesson"` resolves to lesson, but `"Lesson"` or an
     * unrecognized string yields unknown.
     */
    public static OrderProductType from(String typeName) {
        for (OrderProductType orderProductType : values()) {
            // TextUtils.equals tolerates null, so a null typeName matches no constant and also
            // ends at unknown.
            if (TextUtils.equals(getTypeName(orderProductType), typeName)) {
                return orderProductType;
            }
        }
        return unknown;
    }

    /**
     * The accepted type strings are the constant names themselves, so renaming a constant changes
     * which input strings resolve to it.
     */
    public static String getTypeName(OrderProductType orderProductType) {
        return orderProductType.name();
    }
}
