/*
 * Contract for a home tab host, with read-only flags, tab routes and a title, plus opening a tab
 * with a request code and refreshing.
 */
package com.bramenia.android.mediator.infra.app

import android.content.Context
import android.view.View
import com.bramenia.android.mediator.uri.UriRouter

interface AppBridge {

    val isEnabled: Boolean
    val isVisible: Boolean
    val tabs: List<UriRouter>
    val title: String

    fun openTab(context: Context, content: String, uri: String, requestCode: Int)

    fun refresh()

    fun night(view: View)

}
