/*
 * Action callback that submits a captured set of answers through the presenter. run builds a join
 * point and passes this instance to LiveAspect.weaveLive inside a Presenter10Closure, while the
 * static apply_aroundBody0 holds the actual submitAnswers call.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure10 implements ActionCallback {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;
   /**
    * Answer map captured at construction and passed unchanged to submitAnswers; it is a raw Map,
    * so its key and value types are not checked here.
    */
   final Map val$answers;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure10.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "apply", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$5", "", "", "", "void"), 263);
   }

   MultiQuizPresenterClosure10(MultiQuizPresenter presenter, Map answers) {
      this.this$0 = presenter;
      this.val$answers = answers;
   }

   // Body of apply, run through the aspect closure.
   static final void apply_aroundBody0(MultiQuizPresenterClosure10 self, JoinPoint point) throws Throwable {
      self.this$0.submitAnswers(self.val$answers);
   }

   @Override
   public void run() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         // Any Throwable coming out of the aspect, checked or not, reaches the caller of run
         // through rethrow$.
         aspect.weaveLive(new Presenter10Closure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
