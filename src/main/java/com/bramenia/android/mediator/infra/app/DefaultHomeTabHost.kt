/*
 * Inert AppBridge that is disabled and hidden, with no tabs and an empty title. Every method
 * returns without acting.
 */
package com.bramenia.android.mediator.infra.app

import android.content.Context
import android.view.View
import com.bramenia.android.mediator.uri.UriRouter

class DefaultHomeTabHost : AppBridge {

    /**
     * Private setters with no assignments keep both flags false.
     */
    override var isEnabled: Boolean = false
        private set
    override var isVisible: Boolean = false
        private set
    private val defaultText: String = ""
    override val tabs: List<UriRouter> = emptyList()
    override val title: String = ""

    override fun openTab(context: Context, content: String, uri: String, requestCode: Int) {
    }

    override fun refresh() {
    }

    override fun night(view: View) {
    }

}
