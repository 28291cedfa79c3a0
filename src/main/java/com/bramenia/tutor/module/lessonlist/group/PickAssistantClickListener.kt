/*
 * Click handler for the pick assistant view. onClick opens nothing itself: it builds an AspectJ
 * join point from the static part prepared in the companion. It then hands that join point, with
 * this listener and the view, to TutorAspect. openLesson holds the action: it routes the fragment
 * to a web view at the assistant url and records the click route.
 */
package com.bramenia.tutor.module.lessonlist.group

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PickAssistantClickListener(
        private val aspect: LessonListFragment,
        private val assistant: LessonGroupPickAssistant) : View.OnClickListener {

    override fun onClick(it: View) {
        try {
            // Needs ajc$tjp_0 set, which the companion init does when the class loads, before any
            // instance exists.
            val joinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
            TutorAspect.aspectOf().weaveTutor(FilterClickClosure(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
        } catch (th: Throwable) {
            throw th
        }
    }

    companion object {
        @JvmStatic
        private lateinit var `ajc$tjp_0`: JoinPoint.StaticPart

        // Static part of the woven onClick join point, built once per class
        init {
            `ajc$preClinit`()
        }

        @JvmStatic
        private fun `ajc$preClinit`() {
            val factory = Factory("LessonListFragment.kt", PickAssistantClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.lessonlist.group.LessonListFragment\$setupPickAssistant\$clickListener\$1", "android.view.View", "it", "", "void"), 119)
        }

        @JvmStatic
        internal fun openLesson(missedAspect: PickAssistantClickListener, it: View, joinPoint: JoinPoint) {
            // Builds the web view bundle from the assistant url, a fixed title and both flags
            // false.
            val bundle = ServiceLocator.getWebViewService().buildBundle(missedAspect.assistant.url, "快速推荐课程", false, false)
            // The cast requires the fragment to be a BaseFragment, otherwise it throws
            // ClassCastException.
            Router.routeFromFragment(missedAspect.aspect as BaseFragment, WebViewLinks.getOpenWebViewUri(), bundle)
            // Records the click route after the route request is made.
            RouteBuilder.create().openUrl("/click/group/assistant")
        }
    }
}
