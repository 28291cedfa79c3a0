/*
 * Maps the product type string found in order JSON to the classes used to parse an order item and
 * to show it in a list. OrderItem.Deserializer calls from with product.type and then parses with
 * getItemClass; several types share the same pair of classes. Anything unrecognised lands on
 * unknown, so callers get a usable pair of classes instead of null.
 */
package com.bramenia.tutor.module.order.model.base;

import android.text.TextUtils;

import com.bramenia.tutor.module.order.model.base.item.LessonOrderItem;
import com.bramenia.tutor.module.order.model.base.item.OrderItem;
import com.bramenia.tutor.module.order.model.base.item.UnknownOrderItem;
import com.bramenia.tutor.module.order.model.base.listitem.LessonOrderListItem;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;
import com.bramenia.tutor.module.order.model.base.listitem.UnknownOrderListItem;

public enum OrderProductType
{
    /**
     * Constant names are the wire strings matched by from, so renaming one, even just changing its
     * case, stops that type from being recognised.
     */
    lesson(LessonOrderItem.class, LessonOrderListItem.class),
    unlocker(LessonOrderItem.class, LessonOrderListItem.class),
    spread(OrderItem.class, GiftSpreadOrEarnestOrderListItem.class),
    earnest(OrderItem.class, GiftSpreadOrEarnestOrderListItem.class),
    transferSpread(OrderItem.class, TransferSpreadOrderListItem.class),
    conan(LessonOrderItem.class, LessonOrderListItem.class),
    unknown(UnknownOrderItem.class, UnknownOrderListItem.class);

    private Class<? extends OrderItem> itemClass;
    private Class<? extends OrderListItem> listItemClass;

    OrderProductType(Class<? extends OrderItem> itemClass, Class<? extends OrderListItem> listItemClass)
    {
        this.itemClass = itemClass;
        this.listItemClass = listItemClass;
    }

    public Class<? extends OrderItem> getItemClass()
    {
        return itemClass;
    }

    public Class<? extends OrderListItem> getListItemClass()
    {
        return listItemClass;
    }

    /**
     * Compares against name() with TextUtils.equals, case-sensitively; null or "Lesson" yields
     * unknown.
     */
    public static OrderProductType from(String name)
    {
        OrderProductType[] types = OrderProductType.values();
        for (OrderProductType type : types)
        {
            if (TextUtils.equals(type.name(), name))
            {
                return type;
            }
        }
        return unknown;
    }

    public static String getTypeName(OrderProductType type)
    {
        return type.name();
    }
}
