/*
 * Handles a tap on the buy control through a ThrottledClickListener subclass. It logs the tap
 * twice, through the fragment's frogLogger and its analytics object, then starts booking when the
 * network is up or passes a noNetwork key to the fragment otherwise. onSingleClick hands the
 * listener, view and a join point built from the class-load static part to TutorAspect inside a
 * BuyClickClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.NetworkHelper;
import com.bramenia.android.common.util.ThrottledClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure36
  extends ThrottledClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure36.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onSingleClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$7", "android.view.View", "v", "", "void"), 524);
  }
  
  LessonOverviewFragmentClosure36(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure36 listener, View paramView, JoinPoint paramJoinPoint) throws Throwable
  {
    // The lessonId and keyfrom params are attached before the buy event is sent. Both logging
    // calls run whatever the network state is.
    listener.fragment.frogLogger.withParam("lessonId", Integer.valueOf(listener.fragment.lessonId)).withParam("keyfrom", listener.fragment.keyFrom).event(new String[] { "buy" });
    listener.fragment.analytics.onBuyClick();
    if (NetworkHelper.isNetworkAvailable()) {
      listener.fragment.presenter.clickBookCourseButton();
    } else {
      // When offline the fragment gets the noNetwork key through access$7500 instead of a booking
      // request.
      LessonOverviewFragment.access$7500(listener.fragment, "noNetwork");
    }
  }
  
  @Override
  public void onSingleClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      TutorAspect.getInstance().weaveTutor(new BuyClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // Checked throwables escape onSingleClick unwrapped, because sneakyThrow rethrows them under
      // an erased type.
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
