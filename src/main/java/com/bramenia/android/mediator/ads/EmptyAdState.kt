/*
 * AdState that holds nothing: items is always a new empty list, count is always zero, and clear
 * returns without effect.
 */
package com.bramenia.android.mediator.ads

import com.bramenia.android.mediator.uri.UriRouter

internal class EmptyAdState : AdState {
    override val items: List<UriRouter>
        get() = emptyList()


    override val count: Int
        get() = 0

    override fun clear() {

    }

}
