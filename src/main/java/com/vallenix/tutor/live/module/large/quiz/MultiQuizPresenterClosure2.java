/*
 * Retry handler that re-runs the presenter's multi-quiz status check when its retry callback is
 * invoked, routing through LiveAspect.weaveLive like the other callbacks in this package.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure2 implements TipRetryView.RetryCallback {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRetry", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$10", "", "", "", "void"), 449);
   }

   MultiQuizPresenterClosure2(MultiQuizPresenter presenter) {
      this.this$0 = presenter;
   }

   // Body of onRetry, run through the aspect closure.
   static final void onRetry_aroundBody0(MultiQuizPresenterClosure2 self, JoinPoint point) throws Throwable {
      // Takes no captured arguments, so each retry repeats the same status check against whatever
      // state the presenter holds at that moment.
      self.this$0.checkMultiQuizStatus();
   }

   @Override
   public void invoke() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // Unlike the rank retry handler, this one only re-checks status; any Throwable reaches
         // the caller through rethrow$.
         aspect.weaveLive(new MultiQuizResetClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
