/*
 * Click listener for the delete action over the current selection. onClick builds a join point
 * from the static part made once at class load, packs this listener, the view and that join point
 * into a DeleteClickClosure, and hands it to TutorAspect.aroundClick. When the advice proceeds,
 * handleDeleteClick records a delete route and passes the aspect's selectedMarks to access$6200
 * with true.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.frog.RouteBuilder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteMarksClickListener
    implements android.view.View.OnClickListener
{

    final LessonHomeAspect aspect;
    private static JoinPoint.StaticPart deleteClickPoint;

    DeleteMarksClickListener(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    static final void handleDeleteClick(DeleteMarksClickListener obj, View v, JoinPoint joinpoint) throws Throwable
    {
        RouteBuilder.create().openUrl("/click/markDetail/delete");
        LessonHomeAspect aspect = obj.aspect;
        // Passes the aspect's live selectedMarks list and true, whereas SingleMarkDeleteListener
        // passes a one-item list and false.
        LessonHomeAspect.access$6200(aspect, aspect.selectedMarks, true);
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("ReplayMarksFragment.java", DeleteMarksClickListener.class);
        deleteClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksFragment$3", "android.view.View", "v", "", "void"), 151);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // the click body runs through the tracking aspect's around advice
            JoinPoint joinpoint = Factory.makeJP(deleteClickPoint, this, this, view);
            TutorAspect tutoraspect = TutorAspect.getInstance();
            Object aobj[] = { this, view, joinpoint };
            tutoraspect.aroundClick((new DeleteClickClosure(aobj)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // Any Throwable from the advice or the click body leaves onClick unwrapped; the outer
            // throw is never reached because rethrow always throws.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Runs when the class loads, so deleteClickPoint is set before any onClick builds a join point
     * from it.
     */
    static 
    {
        initJoinPoint();
    }
}
