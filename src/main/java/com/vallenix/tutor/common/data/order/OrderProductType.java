/*
 * Links each product type name to the class used to parse a full order item and the class used for
 * an order list entry. OrderItemDeserializer calls from() with the product's "type" string and
 * parses the JSON into getItemClass(). Because from() falls back to unknown, every input,
 * including null or an unrecognised type, yields a usable pair of classes.
 */
package com.vallenix.tutor.common.data.order;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.order.item.LessonOrderItem;
import com.vallenix.tutor.common.data.order.item.OrderItem;
import com.vallenix.tutor.common.data.order.item.SerialOrderItem;
import com.vallenix.tutor.common.data.order.item.TutorialOrderItem;
import com.vallenix.tutor.common.data.order.item.UnknownOrderItem;
import com.vallenix.tutor.common.data.order.listitem.LessonOrderListItem;
import com.vallenix.tutor.common.data.order.listitem.OrderListItem;
import com.vallenix.tutor.common.data.order.listitem.SerialOrderListItem;
import com.vallenix.tutor.common.data.order.listitem.TutorialOrderListItem;
import com.vallenix.tutor.common.data.order.listitem.UnknownOrderListItem;

public enum OrderProductType {
    tutorial(TutorialOrderItem.class, TutorialOrderListItem.class),
    serial(SerialOrderItem.class, SerialOrderListItem.class),
    lesson(LessonOrderItem.class, LessonOrderListItem.class),
    unknown(UnknownOrderItem.class, UnknownOrderListItem.class);

    private Class<? extends OrderItem> itemClass;
    private Class<? extends OrderListItem> listItemClass;

    OrderProductType(Class<? extends OrderItem> itemClass, Class<? extends OrderListItem> listItemClass) {
        this.itemClass = itemClass;
        this.listItemClass = listItemClass;
    }

    public final Class<? extends OrderItem> getItemClass() {
        return itemClass;
    }

    public final Class<? extends OrderListItem> getListItemClass() {
        return listItemClass;
    }

    /**
     * Matching uses the constant name and is case-sensitive, so "serial" gives serial while
     * "Serial" or null gives unknown. TextUtils.equals accepts null without throwing.
     */
    public static OrderProductType from(String productType) {
        for (OrderProductType type : values()) {
            if (TextUtils.equals(type.name(), productType)) {
                return type;
            }
        }
        return unknown;
    }
}
