/*
 * Category passes reported events here as name, string params and tag.
 */
package com.bramenia.android.track

interface Reporter {
    fun send(name: String, params: Map<String, String>, tag: String?)
}
