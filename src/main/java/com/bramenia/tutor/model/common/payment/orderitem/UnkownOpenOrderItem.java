package com.bramenia.tutor.model.common.payment.orderitem;

/**
 * 未知订单子商品
 *
 */
public class UnkownOpenOrderItem extends OpenOrderItem {
}
