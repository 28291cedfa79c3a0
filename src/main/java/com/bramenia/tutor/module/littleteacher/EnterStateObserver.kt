/*
 * Drives the enter loading view from the status of the enter request. On success it loads the web
 * app, hides the loader and reports success to the aspect. While loading it shows the loader. On
 * error it hides the loader and offers a retry that calls retryEnter; a null status does nothing.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer

import com.bramenia.tutor.module.littleteacher.view.LittleTeacherEnterLoadingView
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

internal class EnterStateObserver(private val aspect: LittleTeacherAspect) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                // The web app is loaded only while the view is attached, but the loader is hidden
                // and success reported either way.
                if (aspect.isViewAttached) {
                    aspect.loadWebApp()
                }
                aspect.requireView().findViewById<LittleTeacherEnterLoadingView>(R.id.enterLoadingView)!!.hideLoading(true)
                aspect.onEnterSucceeded()
            }

            Status.LOADING ->
                aspect.requireView().findViewById<LittleTeacherEnterLoadingView>(R.id.enterLoadingView)!!.showLoading()

            Status.ERROR -> {
                aspect.requireView().findViewById<LittleTeacherEnterLoadingView>(R.id.enterLoadingView)!!.hideLoading(false)
                aspect.showError(onRetry = { aspect.retryEnter() })
            }

            else -> {
            }
        }
    }
}
