/*
 * Opens the course calendar screen when the header's calendar entry is clicked, passing the click
 * through an AspectJ join point and TutorAspect's weaving call rather than doing the work in
 * onClick. The companion builds one static join point for the click method when the class loads.
 * Each onClick wraps the listener, the view and a fresh join point in a ViewBinderClosure and
 * hands it to TutorAspect. openCalendar holds the click's work: it launches the calendar fragment
 * with a bundle from the presenter's calendar parameters, then logs the click.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Click listener for the calendar entry in the header view.
 */
class CalendarClickListener(private val homeAspect: HomeAspect): View.OnClickListener {

    companion object {

        /**
         * Shared by all instances and set in the companion init, so it is filled before any
         * instance's onClick can run.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("MyProductListFragment.kt", CalendarClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.mycourse.home.MyProductListFragment\$setupHeaderView\$1", "android.view.View", "it", "", "void"), 555)
        }

        // Body of onClick, run by the woven closure
        @JvmStatic
        fun openCalendar(listener: CalendarClickListener, view: View, point: JoinPoint) {
            listener.homeAspect.launchInActivity(MyCourseCalendarFragment::class.java,
                    MyCourseCalendarFragment.createBundle(listener.homeAspect.presenter.calendarParams))
            FrogLogger.getInstance().logClick("/click/myClass/calendar")
        }
    }

    override fun onClick(view: View) {
        // A new join point on each click, with this listener as both this and target and the
        // clicked view as the argument.
        val point = Factory.makeJP(clickJoinPoint, this, this, view)
        // The array order (listener, view, join point) matches openCalendar's parameter order.
        TutorAspect.getInstance().weaveTutor(ViewBinderClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
