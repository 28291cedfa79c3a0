/*
 * Single-method hook with no argument and no result.
 */
package com.vallenix.tutor.live.common.interfaces.functions;

/**
 * An action that takes no argument.
 */
public interface Action0 {
    void perform();
}
