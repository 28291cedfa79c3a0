/*
 * Maps a resource's load status onto the fragment and its state view. Success shows content,
 * loading shows progress, and error shows a retry prompt whose action calls the view model's
 * retry. Each branch calls the fragment's hook before switching the state view.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class StatusObserver(private val fragment: LessonHomeFragment) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>?) = accept(resource)

    fun accept(resource: Resource<*>?) {
        if (resource == null) return
        // A null resource returns early, and any status other than the three handled falls to else
        // and changes nothing.
        when (resource.status) {
            Status.SUCCESS -> {
                fragment.onDataLoaded()
                fragment.stateView.showContent()
            }
            Status.LOADING -> {
                fragment.showLoading()
                fragment.stateView.showLoading()
            }
            Status.ERROR -> {
                // Both resource ids stay 0 unless the exception has code 429, in which case the
                // too-many-request strings are passed instead.
                var button = 0
                var message = 0
                resource.exception?.let {
                    // HTTP 429: too many requests
                    if (it.code == 429) {
                        button = R.string.tutor_too_many_request
                        message = R.string.tutor_too_many_request_toast
                    }
                }
                fragment.showErrorWithRetry(resource.exception, button, message) { fragment.viewModel.retry() }
                fragment.stateView.showError()
            }
            else -> Unit
        }
    }
}
