/*
 * Sends a payment request from the web page to the fragment's handlePay, with the invocation
 * handed to TutorAspect as a PayClosure. The companion's init fills the lateinit staticPart before
 * any instance can call it, and call() pairs it with this handler and the bean to form the join
 * point passed along in the closure.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.PayBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PayBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handlePay(callback: PayBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // Null beans are ignored; beans that are not a PayBean throw ClassCastException at the
            // cast.
            bean?.let { CommonWebInterfaceBrowserFragment.handlePay(callback.fragment, it as PayBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", PayBridgeCallback::class.java)
            // The suffix $3 distinguishes this signature from the other business handlers.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerBusinessRelatedBeans\$\$inlined\$registerJsBridge\$3", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(PayClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
