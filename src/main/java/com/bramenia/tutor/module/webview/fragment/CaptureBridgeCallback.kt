/*
 * Handles the web page's capture request by running a CaptureAction against the fragment and its
 * browser, with the work wrapped by TutorAspect. The companion sets staticPart once when the class
 * loads, call() turns it into a per-call join point carrying this handler and the bean, and
 * handleCapture is the body whose parameters match the closure's array order.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.CaptureBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.tutor.module.webview.share.CaptureAction

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CaptureBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleCapture(callback: CaptureBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // Skipped for a null bean; any bean that is not a CaptureBean throws
            // ClassCastException before the action is built.
            bean?.let { CaptureAction(callback.fragment, callback.fragment.getBrowser(), it as CaptureBean).execute() }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", CaptureBridgeCallback::class.java)
            // The declaring-type suffix $1 keeps this static part apart from the other image
            // bridge handlers.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$1", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(CaptureClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
