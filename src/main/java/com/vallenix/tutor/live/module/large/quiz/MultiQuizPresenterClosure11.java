/*
 * Async callback that, once its callback is set, sends the user's answers for one quiz to the
 * server and routes the reply to a MultiQuizPresenterSubmitCallback. onCallbackSet passes itself
 * to LiveAspect.weaveLive, and prepare_aroundBody0 builds the request from the captured answer map
 * and quiz id plus the presenter's team and episode ids. The submit callback keeps a reference to
 * this object so it can reach the presenter, answers and quiz id, and can deliver a report through
 * this object's dispatchResult.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiQuizPresenterClosure11 extends AsyncDataCallback<QuizReport> {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;
   final Map val$answers;
   final long val$quizId;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure11.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "prepare", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$6", "", "", "", "void"), 303);
   }

   MultiQuizPresenterClosure11(MultiQuizPresenter presenter, Map answers, long quizId) {
      this.this$0 = presenter;
      this.val$answers = answers;
      this.val$quizId = quizId;
   }

   // Body of prepare, run through the aspect closure.
   static final void prepare_aroundBody0(MultiQuizPresenterClosure11 self, JoinPoint point) throws Throwable {
      UserQuizAnswer.Builder builder = new UserQuizAnswer.Builder();
      Iterator iterator = self.val$answers.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         // Each entry needs an Integer key and a UserAnswer value, or the casts throw
         // ClassCastException; an empty map adds no answers but the request is still sent.
         builder.addAnswer(((Integer) entry.getKey()).intValue(), (UserAnswer) entry.getValue());
      }

      // Logs the submit with team id, quiz id and the fixed quiz type before the request goes out.
      UrlLogFactory.fromUrl("/quiz/quizSubmit").withInt("teamId", self.this$0.teamId).withLong("quizId", self.val$quizId)
            .withString("quizType", "MultiQuiz").dispatch();
      OkHttpCallsLogger.logOkHttpCalls(self.this$0.logger);
      // enqueue makes the call asynchronous: this method returns at once and the outcome arrives
      // later in MultiQuizPresenterSubmitCallback's onSuccess or onError.
      self.this$0.quizApi.submitContinuousAnswer2(self.this$0.getEpisodeId(), self.this$0.teamId, self.val$quizId, builder.build())
            .enqueue(new MultiQuizPresenterSubmitCallback(self));
   }

   @Override
   protected void onCallbackSet() {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, point};
         aspect.weaveLive(new Presenter11Closure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
