/*
 * Holds a fragment and a browser view only through weak references, so bridge helpers never keep
 * either alive, and gives subclasses guarded ways to run code on the fragment and to answer a
 * JsBridgeBean. Both getters read the reference again on each call and may return null once the
 * object is collected; each helper then skips its work and returns null.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import java.lang.ref.WeakReference

/**
 * 基类
 * 保持fragment和browser的weak
 */
abstract class BaseJsBridgeBeanHelper  constructor(baseFragment: BaseFragment, browserView: BrowserView) {

    private val fragmentRef : WeakReference<BaseFragment> 
    
    private val browserRef : WeakReference<BrowserView> 
    
    init {
        this.fragmentRef = WeakReference(baseFragment)
        this.browserRef = WeakReference(browserView)
    }
    
    val fragment: BaseFragment?
        get() = fragmentRef.get()
    
    internal val browser: BrowserView?
        get() = browserRef.get()
    
    /**
     * Runs block only when the fragment is still referenced and isActive() is true, returning the
     * block's result; otherwise block never runs and null is returned.
     */
    protected inline fun withActiveFragment(block : BaseFragment.() -> Unit ) : Any? {
        if (this.fragment?.isActive() == true) {
            val fragment = this.fragment
            if (fragment != null) {
                return block.invoke(fragment)
            }
            return null
        }
        return null
    }
    
    // data 作为单个参数整体传给 trigger
    protected fun JsBridgeBean.success(vararg data : Any?) : Boolean? {
        return this@BaseJsBridgeBeanHelper.browser?.let { trigger(it, null, data) }
    }
    
    /**
     * Answers with only an error code and no data; returns null when the browser is gone,
     * otherwise whatever trigger returns.
     */
    protected fun JsBridgeBean.error(error : Int?) : Boolean? {
        return this@BaseJsBridgeBeanHelper.browser?.let { trigger(it, error) }
    }
}
