/*
 * On click, opens the entry's url and title in a course pay-set web view through the router.
 */
package com.bramenia.tutor.module.lessonhome

import android.view.View
import com.bramenia.android.common.bundle.addRequestCode
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.router.Router

internal class ExtraRenewClickListener(
    private val fragment: LessonHomeFragment,
    private val entry: ExtraRenewEntry
) : View.OnClickListener {
    override fun onClick(it: View) {
        openCoursePaySet(entry.url, entry.title)
    }

    fun openCoursePaySet(url: String, title: String) {
        // The web view service builds the arguments, with both boolean options passed as false.
        val args = ServiceLocator.getWebViewService().getCoursePaySetWebViewArgs(url, title, false, false)
        // The request code has to be added to the bundle before routing, or the routed page is
        // opened without it.
        addRequestCode(args, 2)
        Router.routeFromFragment(fragment, WebViewLinks.openWebViewUri, args)
    }
}
