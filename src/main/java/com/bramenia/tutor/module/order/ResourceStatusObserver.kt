/*
 * Maps each Resource status from loading order detail onto fragment calls. SUCCESS ends loading
 * and LOADING starts it. ERROR shows an error page whose retry reloads the page view and asks the
 * view model for detail again.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

/**
 * 订单资源状态观察者
 * 负责监听订单数据获取过程中的资源状态变化（成功、加载中、错误）
 *
 * @param fragment 订单详情Fragment实例，用于处理状态更新和错误页面显示
 */
internal class ResourceStatusObserver(
    private val fragment: OrderDetailFragment
) : Observer<Resource<NetApiException>> {
    
    /**
     * 处理资源状态变化
     * @param resourceStatus 包含订单数据获取状态的资源对象
     */
    override fun onChanged(resourceStatus: Resource<NetApiException>?) {
        // A null resource is ignored.
        resourceStatus?.let { handleStatus(it) }
    }

    /**
     * 根据资源状态执行不同的处理：
     * - SUCCESS: 调用onLoadingEnd()
     * - LOADING: 调用onLoadingStart()
     * - ERROR: 显示错误页面并提供重试功能
     *
     * @param resourceStatus 包含订单数据获取状态的资源对象
     */
    private fun handleStatus(resourceStatus: Resource<NetApiException>) {
        when (resourceStatus.status) {
            Status.SUCCESS -> fragment.onLoadingEnd()
            Status.LOADING -> fragment.onLoadingStart()
            // The trailing lambda is the retry action that showError is given alongside the
            // exception.
            Status.ERROR -> fragment.showError(resourceStatus.exception) {
                // The page view reloads first, and then loadDetail re-requests data, whose status
                // flows back through this observer.
                fragment.pageView.reload()
                fragment.viewModel.loadDetail()
            }
        }
    }
}
