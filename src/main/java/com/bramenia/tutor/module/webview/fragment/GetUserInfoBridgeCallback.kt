/*
 * Answers the page's request for user information by handing a GetUserInfoBean to the fragment,
 * after the call has gone through TutorAspect. call() creates the join point and places this
 * handler, the bean and the join point in a closure's state array, and handleGetUserInfo receives
 * them back in that order; staticPart must already be set, which the companion's init block
 * ensures once the class has loaded.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.GetUserInfoBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class GetUserInfoBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleGetUserInfo(callback: GetUserInfoBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // A null bean does nothing; a bean of another type raises ClassCastException.
            bean?.let { CommonWebInterfaceBrowserFragment.handleGetUserInfo(callback.fragment, it as GetUserInfoBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", GetUserInfoBridgeCallback::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerBusinessRelatedBeans\$\$inlined\$registerJsBridge\$2", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(GetUserInfoClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
