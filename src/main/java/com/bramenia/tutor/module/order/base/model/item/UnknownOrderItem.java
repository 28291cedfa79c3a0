package com.bramenia.tutor.module.order.base.model.item;

/**
 * 未知订单项
 */
public class UnknownOrderItem extends OrderItem
{
}
