/*
 * Click listener that toggles a mark's selection while the aspect is in edit mode. onClick routes
 * the click through TutorAspect.aroundClick inside a SelectMarkClickClosure, and handleSelectClick
 * does the work: outside edit mode it does nothing; inside, it adds or removes the view's TAG_MARK
 * mark in the aspect's shared selectedMarks, records a select or unselect route, then refreshes
 * the title and the adapter.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MarkSelectClickListener
    implements android.view.View.OnClickListener
{

    final LessonHomeAspect aspect;
    private static JoinPoint.StaticPart selectClickPoint;

    MarkSelectClickListener(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    static final void handleSelectClick(MarkSelectClickListener obj, View v, JoinPoint joinpoint) throws Throwable
    {
        if (obj.aspect.editMode)
        {
            ReplayMark replayMark = (ReplayMark)v.getTag(LessonHomeAspect.TAG_MARK);
            // Membership picks the branch, so two clicks on one mark restore the prior state: an
            // empty selection gains the mark on the first click and is empty again after the
            // second.
            if (obj.aspect.selectedMarks.contains(replayMark))
            {
                obj.aspect.selectedMarks.remove(replayMark);
                RouteBuilder.create().openUrl("/click/markDetail/unselect");
            } else
            {
                obj.aspect.selectedMarks.add(replayMark);
                RouteBuilder.create().openUrl("/click/markDetail/select");
            }
            // Both refreshes run after the list changes, so the title and the redrawn rows reflect
            // the new selection; they are skipped entirely outside edit mode.
            obj.aspect.updateTitle();
            obj.aspect.adapter.notifyDataSetChanged();
        }
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("ReplayMarksFragment.java", MarkSelectClickListener.class);
        selectClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksFragment$10", "android.view.View", "v", "", "void"), 324);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // the click body runs through the tracking aspect's around advice
            JoinPoint joinpoint = Factory.makeJP(selectClickPoint, this, this, view);
            TutorAspect tutoraspect = TutorAspect.getInstance();
            Object aobj[] = { this, view, joinpoint };
            tutoraspect.aroundClick((new SelectMarkClickClosure(aobj)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // The original throwable leaves onClick unchanged, checked ones included, so callers
            // see the real failure.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Sets selectClickPoint at class load, before any click needs it.
     */
    static 
    {
        initJoinPoint();
    }
}
