/*
 * A single-method consumer that DataHandler calls with each non-null parsed value.
 */
package com.bramenia.tutor.infra.api.callback;

public interface ValueCallback2<T> {

    void accept(T value);

}
