/*
 * Click listener for the rank adapter that routes each click through LiveAspect's around advice.
 * The advice gets a closure carrying this listener, the view and a join point, and the real work
 * lives in performClick. Depending on the adapter's view mode, performClick asks the presenter for
 * either the total reward rank or the total team score rank.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RankAdapterClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer, describing the execution of onClick on
     * LiveRankModuleView$RankAdapter$1; every click's join point reuses it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    final LiveRankModuleView.RankAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("LiveRankModuleView.java", RankAdapterClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$RankAdapter$1", "android.view.View",
                "v", "", "void"), 379);
    }

    RankAdapterClickListener(LiveRankModuleView.RankAdapter adapter) {
        this.adapter = adapter;
    }

    // Actual click handling, run through the aspect's around advice
    static final void performClick(RankAdapterClickListener listener, View v, JoinPoint point) {
        if (listener.adapter.viewMode == 1) {
            listener.adapter.rankModule.presenter.totalRewardRank();
        } else {
            listener.adapter.rankModule.presenter.totalTeamScoreRank();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order {listener, view, join point} must match the indexes that
            // RankAdapterClickClosure.run reads.
            JoinPoint point = Factory.makeJP(staticPart, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundClick(new RankAdapterClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice are rethrown unchanged, checked ones included, so onClick
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without wrapping, and the
     * RuntimeException return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
