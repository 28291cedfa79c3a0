/*
 * Sends page events through one FrogLogger made under the name lesson. Show and block events pass
 * the caller's name with display or block, the buy button logs a click, and the payment launch
 * logs a plain event.
 */
package com.bramenia.tutor.infra.tracker.display;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;

/**
 * Logs what a page showed to the user, what blocked a purchase, and the buy steps.
 */
public class DisplayTracker {
    private final FrogLogger logger = FrogLoggers.create("lesson");

    public void logShow(String name) {
        logger.event(name, "display");
    }

    public void logBlock(String name) {
        logger.event(name, "block");
    }

    public void onBuyClick() {
        logger.click("buy");
    }

    public void onLaunchPayment() {
        logger.event("launchPayment");
    }
}
