/*
 * View contract that adds loading-indicator and error display to MvpView.
 */
package com.vallenix.tutor.live.common.mvp

interface RoomView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showError()
}
