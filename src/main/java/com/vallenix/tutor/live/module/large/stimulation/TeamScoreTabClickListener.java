/*
 * Switches the rank panel to the team score tab when it is clicked. performClick clears the reward
 * tab, selects this one and asks the presenter for team data. LiveRankModuleView.showTeamScoreRank
 * accepts that data only while this tab stays selected. Each click runs through LiveAspect's
 * weaveLive with a join point prepared once per class.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.LiveAspect;

class TeamScoreTabClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveRankModuleView.java", TeamScoreTabClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$5", "android.view.View", "v", "", "void"), 148);
    }

    final TextView teamScoreTab;
    final LiveRankModuleView module;
    final TextView rewardTab;

    /**
     * Takes the team tab before the reward tab, the reverse of RewardTabClickListener's parameter
     * order.
     */
    TeamScoreTabClickListener(LiveRankModuleView module, TextView teamScoreTab, TextView rewardTab) {
        this.module = module;
        this.teamScoreTab = teamScoreTab;
        this.rewardTab = rewardTab;
    }

    static final void performClick(TeamScoreTabClickListener teamScoreTabClickListener, View v, JoinPoint joinPoint) {
        // A click on the already selected tab does nothing; otherwise the selection changes before
        // teamScoreRank, so the data callback's selection check passes.
        if (!teamScoreTabClickListener.teamScoreTab.isSelected()) {
            teamScoreTabClickListener.rewardTab.setSelected(false);
            teamScoreTabClickListener.teamScoreTab.setSelected(true);
            teamScoreTabClickListener.module.presenter.teamScoreRank();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            // The closure holds this listener, the view and the join point, the same values
            // performClick takes.
            aspect.weaveLive(new ClickAroundClosure9(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
