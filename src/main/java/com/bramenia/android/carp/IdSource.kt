/*
 * Supplies Long identifiers, one per call to nextId.
 */
package com.bramenia.android.carp

interface IdSource {
    fun nextId(): Long
}
