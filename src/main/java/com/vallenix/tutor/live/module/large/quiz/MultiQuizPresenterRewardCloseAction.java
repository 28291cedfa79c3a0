/*
 * Runs when the reward toast posted after a successful submission is closed. It logs the quiz id
 * and, if the quiz is still in progress and a report exists, redisplays the latest report through
 * the submit closure's dispatchResult. invoke goes through LiveAspect.weaveLive and returns the
 * resulting Unit.
 */
package com.vallenix.tutor.live.module.large.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterRewardCloseAction implements Function0<Unit> {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * Reached in steps: this$0 is the submit callback, this$0.this$0 is the
    * MultiQuizPresenterClosure11 holding the quiz id, and one more this$0 is the presenter.
    */
   final MultiQuizPresenterSubmitCallback this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterRewardCloseAction.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$6$1$1", "", "", "", "kotlin.Unit"), 356);
   }

   MultiQuizPresenterRewardCloseAction(MultiQuizPresenterSubmitCallback callback) {
      this.this$0 = callback;
   }

   // Body of invoke, run through the aspect closure.
   static final Unit invoke_aroundBody0(MultiQuizPresenterRewardCloseAction self, JoinPoint point) throws Throwable {
      self.this$0.this$0.this$0.logger.putField("quizId", Long.valueOf(self.this$0.this$0.val$quizId)).warn("showQuizReport");
      // Both conditions are read when the toast closes, not when it opens, so if the quiz has
      // ended or the report was cleared in between, nothing is dispatched.
      if (self.this$0.this$0.this$0.ensureQuizInIngState() && self.this$0.this$0.this$0.latestQuizReport != null) {
         self.this$0.this$0.this$0.logger.warn("submitAnswersAfterReward", "showMultiQuizOptions");
         self.this$0.this$0.dispatchResult(self.this$0.this$0.this$0.latestQuizReport);
      }

      // Function0 needs a return value; Unit.INSTANCE is returned whether or not a report was
      // dispatched.
      return Unit.INSTANCE;
   }

   @Override
   public Unit invoke() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // The aspect's result is cast to Unit, so it must return a Unit or null, or the cast
         // throws ClassCastException.
         return (Unit) aspect.weaveLive(new Presenter11NestedClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
