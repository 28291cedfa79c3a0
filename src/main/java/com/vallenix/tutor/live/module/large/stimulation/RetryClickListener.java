/*
 * Reloads the ranking of the selected tab after a failed load. showError attaches a new instance
 * to the retry view, and performClick asks the presenter for reward or team data depending on
 * which tab is selected. Each click passes through LiveAspect's weaveLive with a join point built
 * from a static part made once when the class loads.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.LiveAspect;

class RetryClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveRankModuleView.java", RetryClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$13", "android.view.View", "v", "", "void"), 323);
    }

    final LiveRankModuleView module;

    RetryClickListener(LiveRankModuleView module) {
        this.module = module;
    }

    static final void performClick(RetryClickListener retryClickListener, View v, JoinPoint joinPoint) {
        // The reward tab is checked first; with neither tab selected, the click does nothing.
        if (retryClickListener.module.viewHolder.getRewardTab().isSelected()) {
            retryClickListener.module.presenter.rewardRank();
        } else if (retryClickListener.module.viewHolder.getTeamScoreTab().isSelected()) {
            retryClickListener.module.presenter.teamScoreRank();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            aspect.weaveLive(new ClickAroundClosure5(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect throws leaves onClick unwrapped; sneakyThrow never returns, and
            // the throw in front of it only ends the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
