/*
 * Receives a single file path result, which may be null.
 */
package com.bramenia.android.mediator.screenrecord

interface PathCallback {
    fun onPathResult(path: String?)
}
