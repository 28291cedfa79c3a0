/*
 * Module lifecycle contract in which every member has a default body, so implementers override
 * only the hooks they need.
 */
package com.bramenia.android.mediator.lifecycle

import android.content.Context
import android.os.Bundle

import com.bramenia.android.mediator.uri.UriRouter

interface ModuleLifecycle {

    /**
     * The default ignores the incoming bundle and returns a new empty Bundle, so nothing is saved
     * unless this is overridden.
     */
    fun saveState(bundle: Bundle): Bundle {
        return Bundle()
    }

    fun onAttach(context: Context) {}

    fun onDestroy() {}

    fun onDetach(context: Context) {}

    /**
     * 自注册方法
     * 通过此方法将自身注册到路由
     * 路由会将items注册并维护生命周期
     *
     * @return 返回的对象，注册到哪里route就有效
     */
    fun getItems(): List<UriRouter> {
        return emptyList()
    }
}
