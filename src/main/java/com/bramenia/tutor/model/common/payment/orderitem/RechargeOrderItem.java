/*
 * Recharge order item; adds nothing but a distinct class for type dispatch.
 */
package com.bramenia.tutor.model.common.payment.orderitem;

public class RechargeOrderItem extends OpenOrderItem {
}
