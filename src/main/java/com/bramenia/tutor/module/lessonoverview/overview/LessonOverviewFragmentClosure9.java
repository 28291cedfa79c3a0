/*
 * Handles a tap on the course outline entry. It logs a courseOutline click and then launches
 * OutlineFragment with arguments built from the outline captured at construction. onClick creates
 * a join point from the class-load static part and passes it, the listener and the view to
 * TutorAspect inside a PurchaseClickClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.analytics.EventLogger;
import com.bramenia.tutor.model.common.lesson.Outline;
import com.bramenia.tutor.module.lessonoverview.tracking.OutlineFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure9
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  /**
   * The outline is fixed when the listener is built, so a later outline needs a new listener.
   */
  final Outline outline;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure9.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$17", "android.view.View", "v", "", "void"), 952);
  }
  
  LessonOverviewFragmentClosure9(LessonOverviewFragment paramLessonOverviewFragment, Outline paramOutline)
  {
    this.fragment = paramLessonOverviewFragment;
    this.outline = paramOutline;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure9 listener, View paramView, JoinPoint paramJoinPoint)
  {
    EventLogger.create().logEvent("/click/lesson/courseOutline");
    // The event is logged before launch, so it is recorded even if launching fails.
    listener.fragment.launch(OutlineFragment.class, OutlineFragment.Companion.createArgs(listener.outline));
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      // The closure receives the listener, view and join point in that order.
      TutorAspect.getInstance().weaveTutor(new PurchaseClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // Any throwable from the aspect call is rethrown unwrapped.
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
