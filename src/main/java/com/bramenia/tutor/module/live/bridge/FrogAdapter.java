/*
 * Lets the live library log through the app's own frog logger: each call on the library's logger
 * interface is forwarded to one delegate method. The adapter then returns itself, so chained calls
 * keep reaching the same delegate.
 */
package com.bramenia.tutor.module.live.bridge;

import com.vallenix.tutor.live.frog.FrogLogger;

class FrogAdapter implements FrogLogger {
    private final com.bramenia.tutor.infra.frog.FrogLogger delegate;

    FrogAdapter(com.bramenia.tutor.infra.frog.FrogLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public com.vallenix.tutor.live.frog.FrogLogger logEvents(String... values) {
        // The library's logEvents maps onto the delegate's click, and logOnce maps onto event. The
        // delegate's return value is dropped so that chaining stays on this adapter.
        delegate.click(values);
        return this;
    }

    @Override
    public com.vallenix.tutor.live.frog.FrogLogger logOnce(String... values) {
        delegate.event(values);
        return this;
    }

    @Override
    public com.vallenix.tutor.live.frog.FrogLogger withTag(String tag) {
        delegate.sub(tag);
        return this;
    }

    @Override
    public com.vallenix.tutor.live.frog.FrogLogger withParam(String name, Object value) {
        delegate.withParam(name, value);
        return this;
    }

    /**
     * The base-logger tag and param calls reuse withTag and withParam, so calls through either
     * interface reach the same delegate.
     */
    @Override
    public com.zensazo.android.common.frog.core.logger.BaseFrogLogger tag(String key) {
        return withTag(key);
    }

    @Override
    public com.zensazo.android.common.frog.core.logger.BaseFrogLogger param(String key, Object value) {
        return withParam(key, value);
    }
}
