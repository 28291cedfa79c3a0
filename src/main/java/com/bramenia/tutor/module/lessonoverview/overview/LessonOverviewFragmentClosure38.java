/*
 * Handles a tap on the information bar of an important notice. It passes the notice's item list to
 * the fragment through access$6800, then logs an informationBar click with the lesson id. The
 * notice is fixed when the listener is built. onClick routes the tap through TutorAspect by
 * wrapping the listener, view and a join point in a ContactClickClosure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.analytics.EventLogger;
import com.bramenia.tutor.model.common.lesson.ImportantNotice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure38
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  final ImportantNotice notice;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure38.class);
    // Built once at class load, the static part describes the execution of onClick(View v)
    // returning void and is reused by every click.
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$9", "android.view.View", "v", "", "void"), 721);
  }
  
  LessonOverviewFragmentClosure38(LessonOverviewFragment paramLessonOverviewFragment, ImportantNotice paramImportantNotice)
  {
    this.fragment = paramLessonOverviewFragment;
    this.notice = paramImportantNotice;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure38 listener, View paramView, JoinPoint paramJoinPoint) throws Throwable
  {
    // This call runs before the log, so if it throws, the informationBar event is not sent.
    LessonOverviewFragment.access$6800(listener.fragment, listener.notice.getImportantNoticeItemList());
    EventLogger.create().put("lessonId", Integer.valueOf(listener.fragment.lessonId)).logEvent("/click/lesson/informationBar");
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      TutorAspect.getInstance().weaveTutor(new ContactClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // The caught throwable leaves unwrapped; sneakyThrow's return value is never used.
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
