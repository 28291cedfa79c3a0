/*
 * Async callback that delivers a quiz report already known when it is created, with no network
 * request. When its callback is set, onCallbackSet passes it to LiveAspect.weaveLive through a
 * Presenter12Closure, and prepare_aroundBody0 then hands the captured report to dispatchResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure12 extends AsyncDataCallback<QuizReport> {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;
   /**
    * Report fixed at construction; a later change to the presenter's latestQuizReport does not
    * change which report this callback dispatches.
    */
   final QuizReport val$report;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure12.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$7", "", "", "", "void"), 403);
   }

   MultiQuizPresenterClosure12(MultiQuizPresenter presenter, QuizReport report) {
      this.this$0 = presenter;
      this.val$report = report;
   }

   // Body of prepare, run through the aspect closure.
   static final void prepare_aroundBody0(MultiQuizPresenterClosure12 self, JoinPoint point) {
      self.dispatchResult(self.val$report);
   }

   @Override
   protected void onCallbackSet() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // Any Throwable from the aspect, checked or not, reaches the caller through rethrow$.
         aspect.weaveLive(new Presenter12Closure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
