/*
 * Routes the page's open-schema request to the fragment's handleOpenSchema, wrapping the execution
 * in TutorAspect. staticPart is created once per class load in the companion; each call() derives
 * a join point with this handler as this and target and the bean as its single argument, then
 * builds an OpenSchemaClosure whose state array lists this, bean and join point in the same order
 * as handleOpenSchema's parameters.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.OpenSchemaBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OpenSchemaBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handleOpenSchema(callback: OpenSchemaBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            // A null bean is a no-op; any other bean type fails the cast.
            bean?.let { CommonWebInterfaceBrowserFragment.handleOpenSchema(callback.fragment, it as OpenSchemaBean) }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", OpenSchemaBridgeCallback::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerBusinessRelatedBeans\$\$inlined\$registerJsBridge\$4", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(OpenSchemaClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
