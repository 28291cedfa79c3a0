/*
 * Passes a login request from the page to the fragment's handleLogin through an aspect-wrapped
 * closure. The companion builds one static part for all instances; call() adds a join point for
 * each invocation and gives TutorAspect a LoginClosure holding this handler, the bean and that
 * join point, the order handleLogin expects.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.LoginBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class LoginBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleLogin(callback: LoginBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // Only a non-null bean reaches the fragment, and it must be a LoginBean or the cast
            // throws.
            bean?.let { CommonWebInterfaceBrowserFragment.handleLogin(callback.fragment, it as LoginBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", LoginBridgeCallback::class.java)
            // The suffix $1 under registerBusinessRelatedBeans separates this static part from the
            // pay, user-info and open-schema handlers.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerBusinessRelatedBeans\$\$inlined\$registerJsBridge\$1", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(LoginClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
