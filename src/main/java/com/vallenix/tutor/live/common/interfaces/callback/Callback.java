/*
 * Single-method callback; AsyncData1.load passes results through it.
 */
package com.vallenix.tutor.live.common.interfaces.callback;

/**
 * Receives one value; a null value means that it could not be had.
 */
public interface Callback<T> {
    void apply(T t);
}
