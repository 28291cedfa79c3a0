/*
 * Returns a new Reserved instance that adds no behavior of its own.
 */
package com.bramenia.tutor.app;

import com.vallenix.tutor.app.b.ReservedHolder;

class EmptyAdapterFactory {

    static ReservedHolder.Reserved create() {
        return new ReservedHolder.Reserved() {
        };
    }
}
