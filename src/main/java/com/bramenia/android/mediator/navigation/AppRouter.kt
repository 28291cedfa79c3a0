/*
 * Satisfies FragmentRouter with no routes, ignores both app ids, and inherits every default
 * fragment lookup.
 */
package com.bramenia.android.mediator.navigation

import com.bramenia.android.mediator.uri.UriRouter

internal class AppRouter : FragmentRouter {

    override val routes: List<UriRouter> = emptyList()

    override fun registerAppIds(qqAppId: String, wxAppId: String) = Unit

}
