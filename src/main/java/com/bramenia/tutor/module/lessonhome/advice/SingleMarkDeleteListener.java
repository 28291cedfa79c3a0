/*
 * Click handler given to the context menu opened on a long-pressed mark, holding that mark and the
 * MarkLongClickListener that made it. onClick wraps the click in a SingleMarkClickClosure with a
 * join point from the static part set at class load and sends it through TutorAspect.aroundClick.
 * On proceed, handleClick passes a one-element list of the mark, with false, to access$6200 on the
 * long-click listener's aspect.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.lessonhome.model.ReplayMark;

import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleMarkDeleteListener
    implements android.view.View.OnClickListener
{

    final MarkLongClickListener longClickListener;
    final ReplayMark mark;
    private static JoinPoint.StaticPart markClickPoint;

    SingleMarkDeleteListener(MarkLongClickListener longClickListener, ReplayMark mark)
    {
        this.longClickListener = longClickListener;
        this.mark = mark;
    }

    static final void handleClick(SingleMarkDeleteListener obj, View v, JoinPoint joinpoint) throws Throwable
    {
        // Collections.singletonList is immutable, so any attempt to change the list it receives
        // throws, unlike the live selectedMarks that DeleteMarksClickListener passes with true.
        LessonHomeAspect.access$6200(obj.longClickListener.aspect, Collections.singletonList(obj.mark), false);
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("ReplayMarksFragment.java", SingleMarkDeleteListener.class);
        markClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksFragment$9$1", "android.view.View", "v", "", "void"), 313);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // the click body runs through the tracking aspect's around advice
            JoinPoint joinpoint = Factory.makeJP(markClickPoint, this, this, view);
            TutorAspect tutoraspect = TutorAspect.getInstance();
            Object aobj[] = { this, view, joinpoint };
            tutoraspect.aroundClick((new SingleMarkClickClosure(aobj)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // The original throwable leaves onClick unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Sets markClickPoint at class load, before any menu click builds a join point from it.
     */
    static 
    {
        initJoinPoint();
    }
}
