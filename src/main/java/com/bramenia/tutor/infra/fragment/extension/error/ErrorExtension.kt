/*
 * A top-level function, reached from Java as ErrorExtension.showError, that passes a list page's
 * load failure and retry action on to the page's own showError.
 */
@file:JvmName("ErrorExtension")

package com.bramenia.tutor.infra.fragment.extension.error

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.mvp.view.ListPageView

/**
 * Shows a failed load on a list page: its state view turns to the error state with [retry] as the
 * reload action, and the error is toasted when the page has no content yet.
 */
fun showError(page: ListPageView, exception: NetApiException?, retry: () -> Unit) {
    page.showError(e = exception, retryCallback = retry)
}
