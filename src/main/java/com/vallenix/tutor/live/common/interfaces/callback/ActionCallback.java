/*
 * Callback with no arguments and no result, run to signal an action.
 */
package com.vallenix.tutor.live.common.interfaces.callback;

public interface ActionCallback {
    void run();
}
