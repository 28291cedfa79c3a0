/*
 * Handles taps on the customer-service entry by logging a click route, then asking the fragment to
 * open service for the current order ID.
 */
package com.bramenia.tutor.module.order

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

/**
 * 客服服务点击监听器
 * 负责处理订单详情页面中客服服务入口的点击事件
 *
 * @param fragment 订单详情Fragment实例，用于调用客服服务相关方法
 */
internal class ServiceClickListener(
    private val fragment: OrderDetailFragment
) : View.OnClickListener {
    
    /**
     * 客服服务点击事件处理
     * 1. 记录点击路由日志
     * 2. 调用fragment的openService方法打开客服服务
     *
     * @param view 被点击的视图，实际未使用
     */
    override fun onClick(view: View) {
        // The route is logged before the fragment call, so every tap is recorded.
        RouteBuilder.create().openUrl("/click/orderDetail/service")
        // orderId is read from the view model at click time.
        fragment.openService(fragment.viewModel.orderId)
    }
}
