/*
 * Click listener that opens a replay at a list position. onClick wraps the click in a
 * PositionClickClosure with a join point built from the static part set at class load, and passes
 * it to TutorAspect.aroundClick. When the advice proceeds, handlePositionClick reads the position
 * from the view's plain tag and forwards it to the presenter's onOpenReplayClicked.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MarkPositionClickListener
    implements android.view.View.OnClickListener
{

    final LessonHomeAspect aspect;
    private static JoinPoint.StaticPart positionClickPoint;

    MarkPositionClickListener(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    static final void handlePositionClick(MarkPositionClickListener obj, View v, JoinPoint joinpoint)
    {
        // The untagged getTag() slot must hold an Integer: another type fails with
        // ClassCastException and a null tag with NullPointerException on intValue.
        int position = ((Integer)v.getTag()).intValue();
        obj.aspect.getPresenter().onOpenReplayClicked(position);
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("ReplayMarksFragment.java", MarkPositionClickListener.class);
        positionClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksFragment$8", "android.view.View", "v", "", "void"), 300);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // the click body runs through the tracking aspect's around advice
            JoinPoint joinpoint = Factory.makeJP(positionClickPoint, this, this, view);
            TutorAspect tutoraspect = TutorAspect.getInstance();
            Object aobj[] = { this, view, joinpoint };
            tutoraspect.aroundClick((new PositionClickClosure(aobj)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // The original throwable leaves onClick as it is, checked ones included, without a
            // wrapper.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Sets positionClickPoint at class load, before any click can use it.
     */
    static 
    {
        initJoinPoint();
    }
}
