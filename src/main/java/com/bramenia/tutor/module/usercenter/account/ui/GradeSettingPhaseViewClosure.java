/*
 * Click listener for a grade row in GradeSettingPhaseView whose click passes through ClickAspect:
 * onClick builds an AspectJ join point from the static part prepared at class load and hands the
 * aspect an around closure holding this listener, the view and that point, while handleClick
 * performs the row selection.
 */
package com.bramenia.tutor.module.userCenter.account.ui;

import android.view.View;

import com.vallenix.tutor.model.user.Grade;
import com.vallenix.tutor.varys.aspect.ClickAspect;
import com.zensazo.tutor.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GradeSettingPhaseViewClosure implements View.OnClickListener {

   private static final JoinPoint.StaticPart joinPoint;
   final GradeSettingPhaseView phaseView;

   static {
      Factory factory = new Factory("GradeSettingPhaseView.java", GradeSettingPhaseViewClosure.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.userCenter.account.ui.GradeSettingPhaseView$1", "android.view.View", "v", "", "void"), 50);
   }

   public GradeSettingPhaseViewClosure(GradeSettingPhaseView phaseView) {
      this.phaseView = phaseView;
   }

   /**
    * Shows the row's check icon and then, only if a delegate is set, reports the grade stored in
    * the row's tag; that tag has to be a Grade or the cast fails.
    */
   static final void handleClick(GradeSettingPhaseViewClosure closure, View view) {
      View check = view.findViewById(R.id.check_icon);
      // 0 is View.VISIBLE.
      check.setVisibility(0);
      if (closure.phaseView.delegate != null) {
         closure.phaseView.delegate.onGradeSelected(check, (Grade) view.getTag());
      }
   }

   @Override
   public void onClick(View view) {
      // the click body runs through the click aspect via an around closure
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect.aspectOf();
      Object[] args = {this, view, point};
      ClickAspect.proceedClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
   }
}
