/*
 * Builds a logger for the "giveMoney" area, carrying the order id.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;

public class GiveMoneyRequests {
    public static FrogLogger buildGiveMoneyRequest(String path, int orderId) {
        // The name is "giveMoney/" plus the path; for example, path "click" gives
        // "giveMoney/click".
        return FrogLoggers.builder().put("orderId", Integer.valueOf(orderId))
                .build(String.format("%s/%s", new Object[]{"giveMoney", path}));
    }
}
