/*
 * Dialog callback that dismisses the dialog and, when a URL is present, routes from the fragment
 * to the web view with a bundle that the web view service builds for that URL.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.DialogInterface
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.router.Router

internal class DismissAndOpenUrlListener(
    private val fragment: LessonHomeFragment,
    private val title: String,
    private val message: String,
    private val url: String
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        // An empty URL only closes the dialog and opens no page.
        if (url.isNotEmpty()) {
            Router.routeFromFragment(fragment, WebViewLinks.openWebViewUri, ServiceLocator.getWebViewService().createBundle(url, "", false, false))
        }
    }
}
