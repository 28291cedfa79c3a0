/*
 * ResultFragmentSource stub with empty item lists and the base Fragment class; it keeps the
 * interface default for transferResultFragmentClassToBundle.
 */
package com.bramenia.android.mediator.orderresult

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

class DefaultResultFragmentSource : ResultFragmentSource {
    override val items: List<UriRouter> = emptyList()

    override val extraItems: List<UriRouter> = emptyList()

    private val fragmentTag: String = ""

    override fun getFragmentClass(): Class<out Fragment>
            = Fragment::class.java
}
