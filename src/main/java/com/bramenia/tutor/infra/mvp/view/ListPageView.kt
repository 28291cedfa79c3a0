/*
 * Lets a list page show loading and error states through the ListStateView held in loadingConfig.
 * showError sets that view to error with a retry action when attached, toasts only when the page
 * has no content, and always stops refreshing; showLoading and hideLoading show and hide the same
 * view.
 */
package com.bramenia.tutor.infra.mvp.view

import android.view.View
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.widget.list.view.ListStateView

/**
 * 列表签名的页面. 展示loading, error 等状态
 */
interface ListPageView : MvpView {

    val loadingConfig: LoadingConfig

    /**
     * view被attach
     */
    fun isViewAttached(): Boolean

    /**
     * 是否有展示内容
     */
    fun hasContent(): Boolean

    fun setLoadingActive(active: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun showError(
        e: NetApiException? = null,
        errorRes: Int = 0,
        toastRes: Int = 0,
        retryCallback: (() -> Unit)? = null) {
        if (isViewAttached()) {
            loadingConfig.loadingStateView.run {
                setReloadListener(
                    retryCallback ?: loadingConfig.defaultRetryCallback
                )
                setState(ListStateView.State.ERROR, errorRes)
                visibility = View.VISIBLE
                // Brought to front so the state view covers the list content.
                bringToFront()
            }
        }

        //没有内容的时候才请求失败的话才会弹toast
        if (!hasContent()) {
            //页面是Toast形态
            if (toastRes != 0) {
                ToastUtils.showToast(toastRes)
            } else {
                ApiErrorHelper.showApiError(e)
            }
        }
        // Stops the refresh indicator whether or not the view was attached.
        setRefreshing(false)
    }

    /**
     * Unlike showError, this touches the state view without checking attachment.
     */
    fun showLoading(){
        loadingConfig.loadingStateView.run {
            setState(ListStateView.State.LOADING)
            visibility = View.VISIBLE
            bringToFront()
        }
    }

    fun hideLoading(){
        loadingConfig.loadingStateView.visibility = View.GONE
        // Hiding also clears the loading flag, keeping it in step with the state view.
        setLoadingActive(false)
    }
}
