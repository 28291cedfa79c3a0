/*
 * Handles the server's reply to a multi-quiz answer submission. onSuccess and onError each build a
 * join point from their own static part and route through LiveAspect.weaveLive to a matching
 * static body. Both bodies first clear the presenter's isSubmitting flag and hide the quiz page.
 * On success the report is stored, the per-question results are shown, a reward toast is posted
 * with MultiQuizPresenterRewardCloseAction as its close action, and rank data is refetched; on
 * error the failure is logged and a message is shown.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.lark.qoe.QuizSubmitQoe;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.util.OkHttpCallsLogger;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;

class MultiQuizPresenterSubmitCallback extends RetryCallback<QuizReport> {
   /**
    * ajc$tjp_0 describes the success body and ajc$tjp_1 the error body; both are built once in the
    * static initializer.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   private static JoinPoint.StaticPart ajc$tjp_1 = null;
   final MultiQuizPresenterClosure11 this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterSubmitCallback.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResult", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$6$1", "retrofit2.Call:com.vallenix.tutor.live.data.quiz.QuizReport", "call:result", "", "void"), 318);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$6$1", "retrofit2.Call:com.vallenix.tutor.live.network.ApiError", "call:error", "", "void"), 371);
   }

   MultiQuizPresenterSubmitCallback(MultiQuizPresenterClosure11 closure) {
      this.this$0 = closure;
   }

   // Body of onResult, run through the aspect closure.
   static final void onResult_aroundBody0(MultiQuizPresenterSubmitCallback self, Call call, QuizReport report, JoinPoint point) throws Throwable {
      // Cleared before any step that could throw, so a later failure in this body does not leave
      // the flag set.
      self.this$0.this$0.isSubmitting = false;
      self.this$0.this$0.getV().hideQuizPage();
      IDebugLog logger = self.this$0.this$0.logger;
      // Starts true and turns false only for a report with zero correct answers; it is then passed
      // to withCacheEnabled, e.g. 0 of 5 correct gives false.
      boolean hasCorrectAnswer = true;
      logger.warn("submitAnswerReport", GsonHelper.toJson(report));
      self.this$0.this$0.indexableLogHelper.logSubmitSuccess(self.this$0.val$quizId);
      self.this$0.this$0.quizStatisticLogHelper.submitQuizAnswers(self.this$0.val$answers, report, self.this$0.this$0.getQuizTypeStr());
      QuizSubmitQoe.continuousQuizOk(self.this$0.this$0.getEpisodeId(), self.this$0.val$quizId);
      // Stored before the toast is posted, so the close action, which reads latestQuizReport, sees
      // this report.
      self.this$0.this$0.setLatestQuizReport(report);
      QuizConfig quizConfig = self.this$0.this$0.getBaseRoom().getQuizConfig();
      self.this$0.this$0.logger.warn("submitAnswers", "isInspiring", "on");
      self.this$0.this$0.showMultiQuizOptions(report.getQuizAnswerResult(), false);
      // Both maps carry the right and total counts as strings, e.g. 3 and 5; only toastParams also
      // gets the quiz type.
      Map<String, String> toastParams = new HashMap<>();
      if (report.getCorrectAnswerCount() == 0) {
         hasCorrectAnswer = false;
      }

      toastParams.put("rightCount", String.valueOf(report.getCorrectAnswerCount()));
      toastParams.put("totalCount", String.valueOf(report.getTotalAnswerCount()));
      toastParams.put("type", self.this$0.this$0.getQuizTypeStr());
      Map<String, String> resultParams = new HashMap<>();
      resultParams.put("rightCount", String.valueOf(report.getCorrectAnswerCount()));
      resultParams.put("totalCount", String.valueOf(report.getTotalAnswerCount()));
      // Stays -1 as the toast mode unless inspiring is on; then it becomes the report's reward
      // score and both maps also get coinCount.
      int rewardScore = -1;
      // A null quizConfig is handled like inspiring off, so no coin count is added.
      if (quizConfig != null && quizConfig.isUserInspiringOn()) {
         toastParams.put("coinCount", String.valueOf(report.getRewardScore()));
         resultParams.put("coinCount", String.valueOf(report.getRewardScore()));
         rewardScore = report.getRewardScore();
      }

      self.this$0.this$0.logger.putField("quizId", Long.valueOf(self.this$0.val$quizId)).warn("postQuizRewardEvent");
      WebLoadConfig.WebLoadConfigBuilder builder = new WebLoadConfig.WebLoadConfigBuilder();
      // toastParams become the headers and resultParams the extras; closing the toast runs
      // MultiQuizPresenterRewardCloseAction with this callback.
      builder.withUrl("toast/coin-toast").withHeaders(toastParams).withTitle("toast/v2/exercise-result").withExtras(resultParams).withMode(rewardScore).withCacheEnabled(hasCorrectAnswer)
            .withOnClose(new MultiQuizPresenterRewardCloseAction(self));
      RewardEvents.postToastEvent(builder.build());
      // Ranks are refetched after the toast is posted, whatever the inspiring setting.
      self.this$0.this$0.fetchRankData();
   }

   @Override
   public void onSuccess(Call<QuizReport> call, QuizReport result) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, call, result);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, call, result, point};
         aspect.weaveLive(new Presenter11ReportRetryClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Body of onError, run through the aspect closure.
   static final void onError_aroundBody2(MultiQuizPresenterSubmitCallback self, Call call, ApiError error, JoinPoint point) throws Throwable {
      // Reset here as well, so both outcomes leave isSubmitting false.
      self.this$0.this$0.isSubmitting = false;
      self.this$0.this$0.getV().hideQuizPage();
      self.this$0.this$0.indexableLogHelper.logSubmitFailure(self.this$0.val$quizId, (Exception) error);
      OkHttpCallsLogger.logOkHttpCalls(self.this$0.this$0.logger);
      // Unlike success, failure posts no toast, stores no report and refetches no ranks; the user
      // sees only this fixed message.
      self.this$0.this$0.getV().showError("提交答题卡失败");
      QuizSubmitQoe.continuousQuizFailed(self.this$0.this$0.getEpisodeId(), self.this$0.val$quizId);
   }

   @Override
   public void onError(Call<QuizReport> call, ApiError error) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, call, error);
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, call, error, point};
         aspect.weaveLive(new Presenter11ErrorRetryClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
