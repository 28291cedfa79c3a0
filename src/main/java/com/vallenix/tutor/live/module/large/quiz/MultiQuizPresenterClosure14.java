/*
 * Retry handler for the team quiz rank view: invoke routes through LiveAspect.weaveLive, and
 * onRetry_aroundBody0 asks the presenter to show the team rank again for the current quiz.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure14 implements TipRetryView.RetryCallback {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure14.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRetry", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$9", "", "", "", "void"), 436);
   }

   MultiQuizPresenterClosure14(MultiQuizPresenter presenter) {
      this.this$0 = presenter;
   }

   // Body of onRetry, run through the aspect closure.
   static final void onRetry_aroundBody0(MultiQuizPresenterClosure14 self, JoinPoint point) {
      MultiQuizPresenter presenter = self.this$0;
      // The quiz type is looked up from the base room's current page id at retry time rather than
      // captured earlier, so a retry after a page change uses the new page's type together with
      // the presenter's currentQuizId.
      presenter.showTeamQuizRank(presenter.getBaseRoom().queryQuizType(self.this$0.getBaseRoom().getCurrentPageId()),
            self.this$0.currentQuizId);
   }

   @Override
   public void invoke() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // Any Throwable from the aspect, checked or not, reaches the caller of invoke through
         // rethrow$.
         aspect.weaveLive(new Presenter14Closure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
