/*
 * Describes one Fragment to its host through four calls: its class, a factory for new instances,
 * the UriRouter items to register, and onDestroy, which runs when the host container is destroyed.
 */
package com.bramenia.android.mediator.fragmentspec

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

/**
 * Fragment的Spec，用来创建和管理Fragment
 */
interface FragmentSpec {

    fun getFragmentClass(): Class<out Fragment>

    fun createFragment(): Fragment

    /**
     * 自注册方法
     * 通过此方法将自身注册到路由
     * 路由会将items注册并维护生命周期
     *
     * @return 返回的对象，注册到哪里route就有效
     */
    fun getItems(): List<UriRouter>

    /**
     * 当Host容器销毁时调用。
     */
    fun onDestroy()
}
