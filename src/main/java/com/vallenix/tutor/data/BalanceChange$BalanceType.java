/*
 * Balance operation kinds; BalanceChange turns each one into a sign, a label and a title.
 */
package com.vallenix.tutor.data;

public enum BalanceChange$BalanceType {
    pay,
    refund,
    recharge;
}
