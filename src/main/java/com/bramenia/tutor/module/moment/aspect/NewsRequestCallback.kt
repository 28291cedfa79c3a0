/*
 * Routes the outcome of a boolean news request to the aspect's newsView. Success hides loading, an
 * error is shown on the view, and finish reports the data as loaded. Each step skips the view when
 * newsView is null.
 */
package com.bramenia.tutor.module.moment.aspect

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

class NewsRequestCallback(
        private val aspect: MomentApiAspect
) : BooleanResultCallback() {
    override fun onSuccess(result: Boolean) {
        super.onSuccess(result)
        aspect.newsView?.let {
            it.hideLoading4()
        }
    }

    override fun onError(error: NetApiException): Boolean {
        aspect.newsView?.let {
            it.showError(error)
        }
        return true
    }

    override fun onFinish() {
        super.onFinish()
        aspect.newsView?.onDataLoaded()
    }
}
