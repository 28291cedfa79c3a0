package com.vallenix.tutor.base.mvp.view

/**
 * Mvp view 接口
 */
@Deprecated(message = "ApiManager is deprecated")
interface MvpView : ApiAwareView {
    /** 显示页面 */
    fun onShow()

    /** 隐藏页面 */
    fun onHide()

    /** 刷新页面 */
    fun onRefresh()

    /** 重试 */
    fun onRetry()
}
