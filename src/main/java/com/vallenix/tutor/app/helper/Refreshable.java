/*
 * Declares a single refresh() with no arguments or result.
 */
package com.vallenix.tutor.app.helper;

public interface Refreshable {
    void refresh();
}
