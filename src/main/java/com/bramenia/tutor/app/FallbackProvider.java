/*
 * Returns a new ServiceHolder.Holder that overrides nothing, keeping inherited behavior.
 */
package com.bramenia.tutor.app;

import com.vallenix.tutor.app.b.ServiceHolder;

public class FallbackProvider {

    public static ServiceHolder.Holder create() {
        return new ServiceHolder.Holder() {
        };
    }
}
