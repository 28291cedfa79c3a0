/*
 * Empty subtype returned when productType is missing or parsing fails.
 */
package com.vallenix.tutor.common.data.order.listitem;

public class UnknownOrderListItem extends OrderListItem {
}
