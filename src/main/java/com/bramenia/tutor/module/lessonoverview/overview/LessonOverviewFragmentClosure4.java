/*
 * Handles a tap on a past-replay item by passing the replay captured at construction to the
 * fragment through access$6500. onClick builds a join point from the class-load static part and
 * gives it, with the listener and view, to TutorAspect inside a SummaryTapClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.model.common.lesson.Lesson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure4
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  /**
   * Each listener is bound to one replay, so every item needs its own instance.
   */
  final Lesson.PastReplay pastReplay;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure4.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$12", "android.view.View", "v", "", "void"), 820);
  }
  
  LessonOverviewFragmentClosure4(LessonOverviewFragment paramLessonOverviewFragment, Lesson.PastReplay paramPastReplay)
  {
    this.fragment = paramLessonOverviewFragment;
    this.pastReplay = paramPastReplay;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure4 listener, View paramView, JoinPoint paramJoinPoint) throws Throwable
  {
    // The fragment's lessonId is not read here; only the fragment and the replay are passed on.
    LessonOverviewFragment.access$6500(listener.fragment, listener.pastReplay);
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      // The Object array holds the listener, the view and the join point in that order.
      TutorAspect.getInstance().weaveTutor(new SummaryTapClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // The unchecked throwable is rethrown as is instead of being wrapped.
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
