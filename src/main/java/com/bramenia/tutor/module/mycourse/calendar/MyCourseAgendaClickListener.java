/*
 * Handles taps on an agenda list by routing to a lesson detail link. onItemClick does no work
 * itself: it builds an AspectJ join point, packs the arguments into an AgendaClickClosure and
 * hands that to TutorAspect.weaveTutor. When the advice proceeds, the closure calls
 * onAgendaItemClick. The static join point part is created once in the static initializer and
 * reused for every click.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper2.NativeUriKt;
import com.bramenia.android.mediator.scheme.LessonHomeLinks;
import com.bramenia.tutor.infra.router.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MyCourseAgendaClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * The adapter is read from agendaFragment, while routing starts from fragment; the constructor
     * sets both.
     */
    final MyCourseCalendarFragment agendaFragment;
    final MyCourseCalendarFragment fragment;

    MyCourseAgendaClickListener(MyCourseCalendarFragment agendaFragment, MyCourseCalendarFragment fragment) {
        this.agendaFragment = agendaFragment;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position and id are boxed because the join point and the closure state are Object
            // arrays.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect aspect = TutorAspect.getInstance();
            // The order here must match the slots AgendaClickClosure reads: listener, parent,
            // view, position, id, join point.
            Object[] args = new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.weaveTutor(new AgendaClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves this method unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows whatever the woven advice throws without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onAgendaItemClick(MyCourseAgendaClickListener myCourseAgendaClickListener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // The item at position must be a CalendarAgendaCard, or the cast throws.
        CalendarAgendaCard calendarAgendaCard = (CalendarAgendaCard) myCourseAgendaClickListener.agendaFragment.agendaAdapter.getItem(position);
        // Uses the first agenda item's id, or 0 when the list is empty; for example, items with
        // ids 12 and 15 give 12.
        int agendaId = calendarAgendaCard.getAgendaItems().size() > 0 ? calendarAgendaCard.getAgendaItems().get(0).getAgendaId() : 0;
        Bundle createRequestBundle = NativeUriKt.createRequestBundle(107);
        createRequestBundle.putBoolean("isMentorView", calendarAgendaCard.isMentorView());
        createRequestBundle.putInt("source", 2);
        // The request bundle carries the mentor flag and source 2 to a detail link built from the
        // card's lesson id and the chosen agenda id.
        Router.routeFromFragment(myCourseAgendaClickListener.fragment, LessonHomeLinks.buildDetailUri(calendarAgendaCard.getLessonId(), agendaId), createRequestBundle);
    }

    static {
        Factory factory = new Factory("MyCourseCalendarFragment.java", MyCourseAgendaClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.mycourse.calendar.MyCourseCalendarFragment$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 163);
    }
}
