/*
 * Handles taps on the bundle-group page header through an aspect weaving path. onClick builds a
 * join point from a static part that is prepared once per class. It wraps this listener, the view
 * and that join point in a closure and hands the closure to TutorAspect. handleClick holds the
 * actual work: it flags the header as clicked on the fragment and, when the stored URL is not
 * blank, routes the fragment to a web view for that URL.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * [BundleGroupsFragment] 中 setupHeader 设置的点击监听
 */
internal class HeaderClickListener(
    private val fragment: BundleGroupsFragment,
    private val url: String?
) : View.OnClickListener {

    companion object {
        /**
         * Set once by the companion initializer before any instance exists, so onClick can read it
         * without a check.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val sf = Factory("BundleGroupsFragment.kt", HeaderClickListener::class.java)
            staticPart = sf.makeSJP(
                "method-execution",
                sf.makeMethodSig(
                    "11",
                    "onClick",
                    "com.bramenia.tutor.module.lessonlist.bundlegroups.BundleGroupsFragment\$setupHeader\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                186
            )
        }

        // 点击的实际处理，由切面闭包回调
        @JvmStatic
        fun handleClick(listener: HeaderClickListener, v: View?, proceedingJoinPoint: JoinPoint?) {
            val fragment = listener.fragment
            val url = listener.url
            // The header is marked as clicked before the URL check, so the click is recorded even
            // when there is no link to open.
            fragment.markHeaderClicked(true)
            // A null, empty or whitespace-only URL opens nothing; otherwise the URL is packed into
            // a web-view bundle and routed from the fragment.
            url?.takeIf { it.isNotBlank() }?.let {
                Router.routeFromFragment(
                    fragment,
                    WebViewLinks.openWebViewUri,
                    ServiceLocator.getWebViewRouterApi().createWebViewBundle(url)
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Each tap builds a fresh join point from the shared static part, with this listener as
        // both this and target and the tapped view as the argument.
        TutorAspect.getInstance().weaveTutor(
            FilterInnerViewAspectClosure(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
                .linkClosureAndJoinPoint(69648)
        )
    }
}
