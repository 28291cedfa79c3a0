/*
 * Closes the rank panel when its container view is clicked. Each click builds a join point from a
 * static part made once per class and passes it, with this listener and the view, to LiveAspect's
 * weaveLive. The click's work sits in performClick: it resets the presenter, clears the selected
 * state of both tabs and slides the page out.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.vallenix.tutor.varys.aspect.LiveAspect;

class HideRankListener implements View.OnClickListener {

    /**
     * Set once in the static initializer and shared by every instance; each click wraps it with
     * its own target and argument in a fresh join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LiveRankModuleView.java", HideRankListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView$3", "android.view.View", "v", "", "void"), 116);
    }

    final TextView rewardTab;
    final TextView teamScoreTab;
    final LiveRankModuleView module;

    HideRankListener(LiveRankModuleView module, TextView rewardTab, TextView teamScoreTab) {
        this.module = module;
        this.rewardTab = rewardTab;
        this.teamScoreTab = teamScoreTab;
    }

    /**
     * animateSlideOut returns without animating when the view holder is not initialized, but the
     * presenter reset and the deselection of both tabs still happen.
     */
    static final void performClick(HideRankListener hideRankListener, View v, JoinPoint joinPoint) {
        hideRankListener.module.presenter.reset();
        hideRankListener.rewardTab.setSelected(false);
        hideRankListener.teamScoreTab.setSelected(false);
        hideRankListener.module.animateSlideOut();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            aspect.weaveLive(new ClickAroundClosure7(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
