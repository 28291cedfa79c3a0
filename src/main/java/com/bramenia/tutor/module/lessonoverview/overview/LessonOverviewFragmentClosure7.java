/*
 * Handles a tap on the assessment control. It logs an assessment click with the lesson id and then
 * calls the presenter, with no network check. onClick builds a join point from the static part
 * prepared in the static initializer and hands the listener, view and join point to TutorAspect
 * inside a DetailClickClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.analytics.EventLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure7
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure7.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$15", "android.view.View", "v", "", "void"), 903);
  }
  
  LessonOverviewFragmentClosure7(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure7 listener, View paramView, JoinPoint paramJoinPoint) throws Throwable
  {
    EventLogger.create().put("lessonId", Integer.valueOf(listener.fragment.lessonId)).logEvent("/click/lesson/assessment");
    // The presenter is called on every tap, offline or not, after the click has been logged.
    listener.fragment.presenter.clickAssessmentButton();
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      // The view reaches the join point as its only argument, with the listener as both this and
      // target.
      TutorAspect.getInstance().weaveTutor(new DetailClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The erased cast lets any throwable, checked or not, pass through without a throws clause on
    // onClick.
    throw (T) thrown;
  }
}
