/*
 * Handles a tap on a grade row. onClick packs itself, the tapped view and a JoinPoint into a
 * PhaseGradeClickClosure and passes it to TutorAspect.aroundExecution, which leads back to
 * onClickAdvice. The advice shows the row's check icon and, if a delegate is set, reports that
 * icon and the Grade stored as the row's tag.
 */
package com.bramenia.tutor.module.usercenter.account.ui;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.model.user.Grade;
import com.zensazo.tutor.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GradeSettingPhaseView$1
  implements View.OnClickListener
{
  /**
   * Static description of the onClick execution, set once by ajc$preClinit when the class loads,
   * before any click can use it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final GradeSettingPhaseView this$0;
  
  static
  {
    ajc$preClinit();
  }
  
  GradeSettingPhaseView$1(GradeSettingPhaseView phaseView)
  {
    this$0 = phaseView;
  }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("GradeSettingPhaseView.java", GradeSettingPhaseView$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.usercenter.account.ui.GradeSettingPhaseView$1", "android.view.View", "v", "", "void"), 51);
  }
  
  static final void onClickAdvice(GradeSettingPhaseView$1 listener, View view, JoinPoint joinPoint)
  {
    // Only the tapped row's icon is made visible; nothing here hides the icons of other rows.
    View checkIcon = view.findViewById(R.id.check_icon);
    checkIcon.setVisibility(View.VISIBLE);
    if (listener.this$0.delegate != null) {
      // The cast relies on bindPhase having tagged every row with its Grade.
      listener.this$0.delegate.onGradeClick(checkIcon, (Grade)view.getTag());
    }
  }
  
  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      TutorAspect aspect = TutorAspect.getInstance();
      Object[] state = { this, view, joinPoint };
      aspect.aroundExecution(new PhaseGradeClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  /**
   * The unchecked generic cast lets any Throwable, checked or not, leave onClick unwrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
