/*
 * A Category that builds each of its events with the source "WebApp".
 */
package com.bramenia.android.track

object RouterLogger : Category() {
    override fun getSource(): String {
        return "WebApp"
    }
}
