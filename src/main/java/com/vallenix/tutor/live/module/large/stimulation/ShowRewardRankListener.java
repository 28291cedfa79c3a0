/*
 * Opens the rank panel when the rank entry is clicked. performClick marks the reward tab selected,
 * asks the presenter for reward data and slides the page in. setRankTabVisibility attaches it to
 * the entry view, and its clicks go through LiveAspect's weaveLive with a join point built once
 * per class.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.LiveAspect;

class ShowRewardRankListener implements View.OnClickListener {

    /**
     * Shared by all instances and set in the static initializer before any click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveRankModuleView.java", ShowRewardRankListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$2", "android.view.View", "v", "", "void"), 108);
    }

    final TextView rewardTab;
    final LiveRankModuleView module;

    ShowRewardRankListener(LiveRankModuleView module, TextView rewardTab) {
        this.module = module;
        this.rewardTab = rewardTab;
    }

    static final void performClick(ShowRewardRankListener showRewardRankListener, View v, JoinPoint joinPoint) {
        // Unlike the tab listener, this selects the reward tab even when it is already selected,
        // leaves the team tab untouched and always requests data.
        showRewardRankListener.rewardTab.setSelected(true);
        showRewardRankListener.module.presenter.rewardRank();
        showRewardRankListener.module.animateSlideIn();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            aspect.weaveLive(new ClickAroundClosure6(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
