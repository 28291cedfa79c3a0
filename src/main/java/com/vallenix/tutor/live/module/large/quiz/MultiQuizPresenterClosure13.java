/*
 * Async callback that delivers the presenter's latest quiz report when its callback is set, going
 * through LiveAspect.weaveLive like the other callbacks in this package.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure13 extends AsyncDataCallback<QuizReport> {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure13.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$8", "", "", "", "void"), 423);
   }

   MultiQuizPresenterClosure13(MultiQuizPresenter presenter) {
      this.this$0 = presenter;
   }

   // Body of prepare, run through the aspect closure.
   static final void prepare_aroundBody0(MultiQuizPresenterClosure13 self, JoinPoint point) {
      // latestQuizReport is read at dispatch time, not at construction, so this sends whatever
      // report is stored at that moment, which can be null since other code here checks it for
      // null.
      self.dispatchResult(self.this$0.latestQuizReport);
   }

   @Override
   protected void onCallbackSet() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // Any Throwable from the aspect, checked or not, reaches the caller through rethrow$.
         aspect.weaveLive(new Presenter13Closure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
