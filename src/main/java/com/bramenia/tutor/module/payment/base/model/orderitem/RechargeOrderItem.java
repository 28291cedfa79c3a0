package com.bramenia.tutor.module.payment.base.model.orderitem;

/**
 * 充值 订单展示项
 *
 */
public class RechargeOrderItem extends OpenOrderItem {
}
