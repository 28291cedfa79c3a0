/*
 * Page-view contract and its do-nothing fallback; the page name is passed on as given, with no
 * check or change.
 */
package com.bramenia.android.mediator.page

/**
 * Told the page's name each time a page comes to the front, for modules that track page views.
 */
interface PageTracker {
    fun trackPage(pageName: String)
}

/**
 * What ServiceLocator hands out when no module registered a PageTracker: page views reach nobody.
 */
class DefaultPageTracker : PageTracker {
    override fun trackPage(pageName: String) {}
}
