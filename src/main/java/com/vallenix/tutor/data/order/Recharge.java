/*
 * Recharge record with order, user, amount and status; OK() is true only when status is paid, so a
 * null or any other status gives false.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

/**
 * the recharge info.
 */
@SuppressWarnings("unused")
public class Recharge extends BaseData {

    private enum RechargeStatus {
        expired, canceled, pending, paid,
    }

    public int orderId;
    public int userId;
    public double amount;

    public RechargeStatus status;

    public boolean OK() {
        return RechargeStatus.paid == status;
    }
}
