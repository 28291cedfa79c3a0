/*
 * Recharge record for a user and an order; OK reports whether payment succeeded.
 */
package com.bramenia.tutor.module.payment.model;

import com.vallenix.tutor.common.model.BaseData;

public class Recharge extends BaseData
{
    public int userId;

    public int orderId;

    public double amount;

    public RechargeStatus status;

    /**
     * 是否已经支付成功.
     */
    public boolean OK()
    {
        // Expired, canceled, pending or a null status all count as not paid.
        return this.status == RechargeStatus.paid;
    }

    private enum RechargeStatus
    {
        expired, canceled, pending, paid;
    }
}
