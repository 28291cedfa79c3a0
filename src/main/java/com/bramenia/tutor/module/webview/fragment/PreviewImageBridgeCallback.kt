/*
 * Opens the native image viewer for a page's preview request, launched from the fragment, with the
 * call passed through TutorAspect. call() makes a join point from the class-wide static part and
 * wraps this handler, the bean and the join point in a PreviewImageClosure; handlePreviewImage
 * takes them in the same order.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.bean.PreviewImageBean
import com.bramenia.android.common.webview.bridge.BaseBean2
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.bridge.BridgeHandler
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PreviewImageBridgeCallback(
    private val fragment: CommonWebInterfaceBrowserFragment
) : BridgeHandler {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun handlePreviewImage(callback: PreviewImageBridgeCallback, bean: BaseBean2?, joinPoint: JoinPoint) {
            bean?.let {
                // A null bean launches nothing; a bean that is not a PreviewImageBean throws
                // ClassCastException here.
                val previewBean = it as PreviewImageBean
                // The bean's urls are copied into a list, and its needDownload, needShare and
                // active values go straight to the viewer factory, followed by two zero arguments.
                MediatorImageViewerFactory.ImagePreviewLauncher.launch(callback.fragment, MediatorImageViewerFactory.ImagePreviewLauncher.newViewerFromListWithPreview(previewBean.urls.toList(), previewBean.needDownload, previewBean.needShare, previewBean.active, 0, 0))
            }
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", PreviewImageBridgeCallback::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$registerImageRelatedBeans\$\$inlined\$registerJsBridge\$2", "com.bramenia.android.common.webview.base.JsBridgeBean", "bean", "", "void"), 655)
        }
    }

    override fun call(bean: JsBridgeBean?) {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this, bean)
        TutorAspect.getInstance().weaveTutor(PreviewImageClosure(arrayOf(this, bean, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
