package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;

public class GiveMoneyRequests {
    /**
     * Builds a logger tagged with the order id, under the sub-path "giveMoney/<path>"; a path of
     * "x" gives "giveMoney/x".
     */
    public static FrogLogger buildGiveMoneyRequest(String path, int orderId) {
        return FrogLoggers.builder().withParam("orderId", Integer.valueOf(orderId))
                .sub(String.format("%s/%s", new Object[]{"giveMoney", path}));
    }
}
