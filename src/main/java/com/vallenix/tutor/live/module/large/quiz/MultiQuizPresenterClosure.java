/*
 * Supplies the presenter's rank fetcher for the correct-count ranking. fetch does not run its body
 * directly: it packs the callback, rank key and topN with a join point into a
 * MultiQuizFetchClosure and hands that to LiveAspect.weaveLive. The static fetch_aroundBody0 holds
 * the work and reads state kept by the enclosing MultiQuizPresenter, so it only asks for a rank
 * after a quiz report has been stored there.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.module.liverank.datasource.HttpRankFetcher;
import com.vallenix.tutor.live.module.liverank.datasource.RadioRankSource;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

class MultiQuizPresenterClosure implements HttpRankFetcher<CorrectCountRank> {
   /**
    * Static description of the fetch execution, set once by ajc$preClinit from the static
    * initializer and reused on every call.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final MultiQuizPresenter this$0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MultiQuizPresenter.java", MultiQuizPresenterClosure.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fetch", "com.vallenix.tutor.live.module.large.quiz.MultiQuizPresenter$1", "com.vallenix.tutor.live.network.RetryCallback:java.lang.String:int", "apiCallback:rankKey:topN", "", "void"), 129);
   }

   MultiQuizPresenterClosure(MultiQuizPresenter presenter) {
      this.this$0 = presenter;
   }

   // Body of fetch, run through the aspect closure.
   static final void fetch_aroundBody0(MultiQuizPresenterClosure self, RetryCallback apiCallback, String rankKey, int topN, JoinPoint point) {
      // With no quiz report yet, no rank request is made and apiCallback is not called in this
      // body, so the caller gets no result for this fetch.
      if (self.this$0.latestQuizReport != null) {
         // A RadioRankSource gets version 0; any other source gets the presenter's latest
         // correct-count rank version, e.g. a stored 7 is passed on as 7.
         int version = self.this$0.correctRankDataSource instanceof RadioRankSource ? 0
               : self.this$0.latestCorrectCountRankVersion;
         MultiQuizPresenter presenter = self.this$0;
         presenter.getQuizRank(rankKey, presenter.userId, version, apiCallback, topN);
      }
   }

   @Override
   public void fetch(@NotNull RetryCallback<CorrectCountRank> apiCallback, @NotNull String rankKey, int topN) {
      try {
         // topN is boxed so the join point and the closure arguments can carry it as an Object;
         // the order callback, key, topN matches the signature built in ajc$preClinit.
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{apiCallback, rankKey, Conversions.intObject(topN)});
         LiveAspect aspect = LiveAspect.getInstance();
         Object[] args = {this, apiCallback, rankKey, Conversions.intObject(topN), point};
         aspect.weaveLive(new MultiQuizFetchClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Rethrows any Throwable unchanged, checked ones included: the unchecked cast to T lets it
    * leave a method that declares none, and the RuntimeException return type lets callers write
    * throw rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
