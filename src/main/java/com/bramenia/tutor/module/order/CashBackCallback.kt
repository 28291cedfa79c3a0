package com.bramenia.tutor.module.order

import android.content.Context

/**
 * 返现回调处理类
 * 负责处理返现功能的回调，将返现描述显示给用户
 *
 * @param fragment 订单详情Fragment实例，用于显示返现信息
 * @param context 上下文，传给showCashBack方法
 * @param requestCode 实际未使用
 */
internal class CashBackCallback(
    private val fragment: OrderDetailFragment,
    private val context: Context,
    private val requestCode: Int
) : (String) -> Unit {

    /**
     * 处理返现功能回调
     * 接收返现描述并将其显示给用户
     *
     * @param cashBackDesc 返现描述文本
     */
    override fun invoke(cashBackDesc: String) {
        // Any string, empty included, is passed on unchanged.
        applyCashBack(cashBackDesc)
    }

    /**
     * 应用返现功能
     * 调用fragment的showCashBack方法显示返现信息
     *
     * @param cashBackDesc 返现描述文本
     */
    private fun applyCashBack(cashBackDesc: String) {
        // The context given at construction is passed on, not one from the fragment; requestCode
        // plays no part.
        fragment.showCashBack(context, cashBackDesc)
    }
}
