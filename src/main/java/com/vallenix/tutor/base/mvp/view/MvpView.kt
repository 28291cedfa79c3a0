package com.vallenix.tutor.base.mvp.view

/**
 * Mvp view 接口: the states of a page that loads its data through a presenter
 */
@Deprecated(message = "ApiManager is deprecated")
interface MvpView : ApiAwareView {
    /** 显示加载中 */
    fun showLoading()

    /** 显示数据 */
    fun showContent()

    /** 显示空页面 */
    fun showEmpty()

    /** 显示加载失败 */
    fun showError()
}
