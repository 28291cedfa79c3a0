/*
 * Click listener that previews a mark's image. onClick wraps the click in a TagClickClosure with a
 * join point built from the static part set at class load, and passes it to
 * TutorAspect.aroundClick. When the advice proceeds, handleTagClick reads the String stored on the
 * view under TAG_IMAGE_URL and passes it, with the aspect, to LessonHomeUtil.previewImage.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.lessonhome.helper.LessonHomeUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MarkTagClickListener
    implements android.view.View.OnClickListener
{

    final LessonHomeAspect aspect;
    private static JoinPoint.StaticPart tagClickPoint;

    MarkTagClickListener(LessonHomeAspect aspect)
    {
        this.aspect = aspect;
    }

    static final void handleTagClick(MarkTagClickListener obj, View v, JoinPoint joinpoint)
    {
        // The tag is only cast, with no null check, so a view without an image URL passes null on
        // to previewImage; a non-String tag fails the cast.
        String tag = (String)v.getTag(LessonHomeAspect.TAG_IMAGE_URL);
        LessonHomeUtil.previewImage(obj.aspect, tag);
    }

    private static void initJoinPoint()
    {
        Factory factory = new Factory("ReplayMarksFragment.java", MarkTagClickListener.class);
        tagClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.livemark.ReplayMarksFragment$7", "android.view.View", "v", "", "void"), 291);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // the click body runs through the tracking aspect's around advice
            JoinPoint joinpoint = Factory.makeJP(tagClickPoint, this, this, view);
            TutorAspect tutoraspect = TutorAspect.getInstance();
            Object aobj[] = { this, view, joinpoint };
            tutoraspect.aroundClick((new TagClickClosure(aobj)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // The original throwable leaves onClick unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Sets tagClickPoint at class load so every onClick finds it ready.
     */
    static 
    {
        initJoinPoint();
    }
}
