/*
 * Handles a tap on the lesson overview's add-to-cart control. It logs a putIntoShoppingCart event,
 * then asks the presenter to add the lesson only when the network is available. onClick does not
 * run that body itself: it builds an AspectJ join point from the static part made at class load
 * and passes the listener, view and join point to TutorAspect inside a CommentClickClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper.NetworkHelper;
import com.bramenia.tutor.infra.analytics.EventLogger;
import com.bramenia.tutor.module.lessonoverview.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure33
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
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure33.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$4", "android.view.View", "v", "", "void"), 454);
  }
  
  LessonOverviewFragmentClosure33(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure33 listener, View paramView, JoinPoint paramJoinPoint)
  {
    // The book bar must contain a view with this id, otherwise the isEnabled call below throws a
    // NullPointerException.
    View bookCourseView = listener.fragment.bookBarContainer.findViewById(R.id.tutor_book_course);
    // An enabled book button is logged as inSale and a disabled one as preSale. The event is sent
    // before the network check, so offline taps are still logged.
    EventLogger.create().put("saleStatus", bookCourseView.isEnabled() ? "inSale" : "preSale")
      .put("keyfrom", listener.fragment.keyFrom).put("lessonId", Integer.valueOf(listener.fragment.lessonId))
      .put("gradeId", Integer.valueOf(UserHelper.getGradeId()))
      .logEvent("/click/lesson/putIntoShoppingCart", true);
    // When offline the tap ends after logging, with no cart request and no message shown here.
    if (NetworkHelper.isNetworkAvailable()) {
      listener.fragment.presenter.clickAdd2CartButton();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      TutorAspect.getInstance().weaveTutor(new CommentClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast is erased, so checked exceptions pass through unchanged, while T is
    // inferred as RuntimeException at the call site so onClick needs no throws clause.
    throw (T) thrown;
  }
}
