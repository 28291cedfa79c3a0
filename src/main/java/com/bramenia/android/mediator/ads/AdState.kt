/*
 * Contract exposing a list of UriRouter entries, a count and a clear operation.
 */
package com.bramenia.android.mediator.ads

import com.bramenia.android.mediator.uri.UriRouter

interface AdState {
    val items: List<UriRouter>

    val count: Int

    fun clear()
}
