/*
 * Bundles a page's state view with its default retry action, a no-op unless given.
 */
package com.bramenia.tutor.infra.mvp.view

import com.bramenia.tutor.infra.widget.list.view.ListStateView

open class LoadingConfig(
    val loadingStateView: ListStateView,
    val defaultRetryCallback: () -> Unit = {}
)
