/*
 * Turns a bridge call from the web page into a camera request on the fragment, routed through an
 * aspect. call() builds an AspectJ join point from the class-wide static part, packs this handler,
 * the bean and that join point into a closure and passes it to TutorAspect; handleCamera takes the
 * same three values in the same order and forwards a CameraBean to the fragment.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.CameraBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CameraBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleCamera(callback: CameraBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // Null beans are dropped silently; a non-null bean of another type fails the cast with
            // ClassCastException.
            bean?.let { CommonWebInterfaceBrowserFragment.handleCamera(callback.fragment, it as CameraBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", CameraBridgeCallback::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$4", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(CameraClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
