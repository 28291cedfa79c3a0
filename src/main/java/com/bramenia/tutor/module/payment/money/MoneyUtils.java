/*
 * Helpers that parse money strings into BigDecimal and test whether an amount is above zero.
 */
package com.bramenia.tutor.module.payment.money;

import java.math.BigDecimal;

public abstract class MoneyUtils {

    public static BigDecimal parseMoney(String money) {
        return new BigDecimal(money);
    }

    public static boolean isPositiveMoney(String money) {
        return isPositive(parseMoney(money));
    }

    public static boolean isPositive(BigDecimal money) {
        // compareTo ignores scale, so "0.00" counts as zero and "0.01" as positive.
        return money.compareTo(BigDecimal.ZERO) > 0;
    }
}
