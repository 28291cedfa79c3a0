/*
 * Adds no behaviour: the constructor hands both listeners unchanged to SuccessOnlyCallback, which
 * does all the dispatching.
 */
package com.bramenia.tutor.infra.api.callback;

/**
 * {@link SuccessOnlyCallback} under the name that the screens of another version use: one result
 * listener that combines a success listener (called on any 200, the data is not read) with an
 * error listener.
 */
@Deprecated
public class CombinedCallback extends SuccessOnlyCallback {

    public CombinedCallback(SuccessListener successListener, ErrorListener errorListener) {
        super(successListener, errorListener);
    }
}
