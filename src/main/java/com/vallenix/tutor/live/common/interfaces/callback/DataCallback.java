/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.vallenix.tutor.live.common.interfaces.callback;

public interface DataCallback<T> {
    void accept(T t);
}
