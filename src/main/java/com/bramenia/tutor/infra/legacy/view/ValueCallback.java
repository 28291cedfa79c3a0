/*
 * Single-method callback that receives one value of type T.
 */
package com.bramenia.tutor.infra.legacy.view;

@Deprecated
public interface ValueCallback<T> {

    void accept(T t);
}
