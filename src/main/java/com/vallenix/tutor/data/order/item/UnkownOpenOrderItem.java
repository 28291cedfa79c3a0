/*
 * Empty OpenOrderItem subclass that OpenOrderItemType.UNKNOWN maps unmatched type names to.
 */
package com.vallenix.tutor.data.order.item;

public class UnkownOpenOrderItem extends OpenOrderItem {
}
