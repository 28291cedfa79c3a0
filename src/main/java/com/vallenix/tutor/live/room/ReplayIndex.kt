/*
 * Holds a single mutable integer, starting at zero, behind a getter and setter.
 */
package com.vallenix.tutor.live.room

class ReplayIndex {

    fun getValue(): Int {
        return value
    }

    fun setValue(value: Int) {
        this.value = value
    }

    private var value: Int = 0
}
