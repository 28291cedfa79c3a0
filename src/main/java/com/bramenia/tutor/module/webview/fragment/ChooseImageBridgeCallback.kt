/*
 * Forwards the page's choose-image request to the fragment's handleChooseImage, with execution
 * passed through TutorAspect. A single static part, built when the companion initializes,
 * describes the intercepted method as a call taking a JsBridgeBean named bean and returning void;
 * each call() wraps it in a fresh join point that records this handler as both this and target,
 * plus the bean.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.ChooseImageBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChooseImageBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleChooseImage(callback: ChooseImageBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // Nothing happens for a null bean, and a bean that is not a ChooseImageBean fails the
            // cast.
            bean?.let { CommonWebInterfaceBrowserFragment.handleChooseImage(callback.fragment, it as ChooseImageBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", ChooseImageBridgeCallback::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$3", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(ChooseImageClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
