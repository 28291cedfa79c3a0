package com.vallenix.tutor.data.order.item;

/**
 * 充值订单详情
 */
public class RechargeOrderItem extends OpenOrderItem {
}
