/*
 * Declares a single read-only label string that implementers expose.
 */
package com.bramenia.android.apm

interface Labeled {
    val label: String
}
