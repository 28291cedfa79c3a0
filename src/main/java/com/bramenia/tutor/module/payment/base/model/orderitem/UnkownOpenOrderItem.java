package com.bramenia.tutor.module.payment.base.model.orderitem;

/**
 * 未知订单展示项
 *
 */
public class UnkownOpenOrderItem extends OpenOrderItem {
}
