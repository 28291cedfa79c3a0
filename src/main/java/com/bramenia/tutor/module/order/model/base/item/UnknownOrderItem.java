/*
 * Fallback item with no fields beyond OrderItem, used for unrecognised products.
 */
package com.bramenia.tutor.module.order.model.base.item;

public class UnknownOrderItem extends OrderItem
{
}
