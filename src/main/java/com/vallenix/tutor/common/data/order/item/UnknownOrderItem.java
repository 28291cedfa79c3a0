package com.vallenix.tutor.common.data.order.item;

/**
 * NotNull Instance of OrderItem
 */
public class UnknownOrderItem extends OrderItem {
}
