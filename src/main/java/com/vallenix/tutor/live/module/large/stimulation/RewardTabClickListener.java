/*
 * Switches the rank panel to the reward tab when that tab is clicked. performClick selects it,
 * clears the team tab and asks the presenter for reward data. LiveRankModuleView.showRewardRank
 * accepts that data only while this tab stays selected. The click passes through LiveAspect's
 * weaveLive with a join point prepared once per class.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.LiveAspect;

class RewardTabClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveRankModuleView.java", RewardTabClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$4", "android.view.View", "v", "", "void"), 128);
    }

    final TextView rewardTab;
    final LiveRankModuleView module;
    final TextView teamScoreTab;

    RewardTabClickListener(LiveRankModuleView module, TextView rewardTab, TextView teamScoreTab) {
        this.module = module;
        this.rewardTab = rewardTab;
        this.teamScoreTab = teamScoreTab;
    }

    static final void performClick(RewardTabClickListener rewardTabClickListener, View v, JoinPoint joinPoint) {
        // Clicking the tab that is already selected is ignored, so no second request is sent for
        // it.
        if (!rewardTabClickListener.rewardTab.isSelected()) {
            // Selection is set before rewardRank is called, because the data callback drops any
            // reply unless this tab is selected.
            rewardTabClickListener.rewardTab.setSelected(true);
            rewardTabClickListener.teamScoreTab.setSelected(false);
            rewardTabClickListener.module.presenter.rewardRank();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            aspect.weaveLive(new ClickAroundClosure8(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
