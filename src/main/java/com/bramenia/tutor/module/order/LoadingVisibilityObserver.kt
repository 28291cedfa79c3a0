package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer

/**
 * 加载可见性观察者
 * 负责监听订单数据获取过程中的加载状态，控制状态对话框的显示与隐藏
 *
 * @param fragment 订单详情Fragment实例，用于控制状态对话框显示状态
 */
internal class LoadingVisibilityObserver(
    private val fragment: OrderDetailFragment
) : Observer<Boolean> {
    
    /**
     * 处理加载状态变化
     * @param isLoading 是否正在加载
     */
    override fun onChanged(isLoading: Boolean?) {
        // Null keeps the dialog in its current state.
        isLoading?.let { setLoadingVisibility(it) }
    }

    /**
     * 控制状态对话框的显示与隐藏
     * true: 显示状态对话框; false: 隐藏状态对话框
     * @param isLoading 是否正在加载
     */
    private fun setLoadingVisibility(isLoading: Boolean) {
        if(isLoading){
            fragment. showStatusDialog(null)
        }else{
            // Hiding uses the same dismissStatusDialog call as LoadingStateObserver.
            fragment.dismissStatusDialog()
        }
    }
}
