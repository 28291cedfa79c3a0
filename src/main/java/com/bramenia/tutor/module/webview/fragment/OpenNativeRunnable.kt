/*
 * Runnable that finishes the fragment with its exit animation, its run() passed through
 * TutorAspect. Unlike the bridge handlers, the join point carries no argument, so the closure
 * state holds only this runnable and the join point, matching runOpenNative's two parameters.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.OpenSchemaBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OpenNativeRunnable(
    private val fragment: CommonWebInterfaceBrowserFragment,
    private val bean: OpenSchemaBean
) : Runnable {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun runOpenNative(runnable: OpenNativeRunnable, joinPoint: JoinPoint) {
            runnable.fragment.finishWithAnimation()
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", OpenNativeRunnable::class.java)
            // AspectJ parses the modifier string "11" as hex, giving public final, and this
            // signature lists no parameters.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "run", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$openNativeWithBean\$\$inlined\$let\$lambda\$1", "", "", "", "void"), 640)
        }
    }

    override fun run() {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this)
        TutorAspect.getInstance().weaveTutor(OpenNativeClosure(arrayOf(this, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
