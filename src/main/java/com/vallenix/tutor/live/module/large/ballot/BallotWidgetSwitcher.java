/*
 * Acts as the ballot view by forwarding each call to whichever panel is current, building that
 * panel from the ballot type inside one of two containers. Understand ballots go into one
 * container, and single- and multi-choice ballots go into the other. Each panel reports the chosen
 * answer through a shared handler that submits it to the presenter. When no panel is current,
 * every forwarded call does nothing.
 */
package com.vallenix.tutor.live.module.large.ballot;

import android.view.ViewGroup;

import com.vallenix.tutor.live.data.ballot.Choice;
import com.vallenix.tutor.live.data.ballot.Vote;
import com.vallenix.tutor.live.module.large.ballot.model.BallotInfo;
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo;
import com.vallenix.tutor.live.module.large.ballot.widget.AbstractBallotPanel;
import com.vallenix.tutor.live.module.large.ballot.widget.ChoiceSubmitHandler;
import com.vallenix.tutor.live.module.large.ballot.widget.quick.QuickBallotViewWrapper;
import com.vallenix.tutor.live.module.large.ballot.widget.understand.UnderstandBallotViewWrapper;

import org.jetbrains.annotations.NotNull;

public class BallotWidgetSwitcher implements BallotContract.View2 {

    private BallotContract.View2 currentView;
    private ViewGroup quickContainer;
    private ViewGroup understandContainer;
    private BallotContract.Presenter presenter;
    /**
     * Shared by every panel this class creates, so a choice from any panel ends up as a presenter
     * submission.
     */
    private ChoiceSubmitHandler choiceListener = new ChoiceSubmitHandler() {
        @Override
        public void onChoiceSubmitted(@NotNull Choice choice) {
            presenter.submitBallotVote(choice);
        }
    };

    public BallotWidgetSwitcher(ViewGroup quickContainer,
                                ViewGroup understandContainer,
                                BallotContract.Presenter presenter) {
        this.quickContainer = quickContainer;
        this.understandContainer = understandContainer;
        this.presenter = presenter;
    }

    @Override
    public void release() {
        if (this.currentView != null) {
            this.currentView.release();
        }
    }

    @Override
    public void showBallot(@NotNull BallotInfo ballotInfo) {
        // Any previous panel is told the ballot failed before it is replaced, so it can close
        // before the new one is built.
        if (this.currentView != null) {
            this.currentView.onSubmitFailed();
        }
        // createWidget can return null for unhandled types, which leaves no current panel.
        this.currentView = createWidget(ballotInfo);
        if (this.currentView != null) {
            this.currentView.showBallot(ballotInfo);
        }
    }

    @Override
    public void showLoading() {
        if (this.currentView != null) {
            this.currentView.showLoading();
        }
    }

    @Override
    public void hideBallot() {
        if (this.currentView != null) {
            this.currentView.hideBallot();
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (this.currentView != null) {
            this.currentView.onSubmitSuccess();
        }
    }

    @Override
    public void showVote(Vote vote, boolean isSubmitted) {
        if (this.currentView != null) {
            this.currentView.showVote(vote, isSubmitted);
        }
    }

    @Override
    public void onSubmitFailed() {
        // Closes the panel and forgets it, so later calls do nothing until the next showBallot.
        if (this.currentView != null) {
            this.currentView.onSubmitFailed();
            this.currentView = null;
        }
    }


    private BallotContract.View2 createWidget(BallotInfo ballotInfo) {
        AbstractBallotPanel panel = null;
        // Both containers are emptied first, so only the newest panel's view is attached,
        // whichever container it uses.
        clearContainers();
        switch (ballotInfo.getType()) {
            case UNDERSTAND_BALLOT:
                // 懂了吗
                panel = new UnderstandBallotViewWrapper(understandContainer, this.choiceListener);
                understandContainer.addView(panel.getView());
                break;
            // Single and multi choice share one panel, which gets the ballot info and the
            // presenter's percent-display setting when it is built.
            case SINGLE_CHOICE:
            case MULTI_CHOICE:
                //单选和多选控件
                panel = new QuickBallotViewWrapper(quickContainer,
                        ballotInfo,
                        this.presenter.isDisplayPercent(),
                        this.choiceListener);
                quickContainer.addView(panel.getView());
                break;
            // Any other ballot type creates no panel and returns null, with both containers
            // already cleared.
            default:
                break;
        }
        return panel;
    }

    private void clearContainers() {
        quickContainer.removeAllViews();
        understandContainer.removeAllViews();
    }

    @Override
    public void showResult(@NotNull BallotStatisticsInfo info) {
        if (this.currentView != null) {
            this.currentView.showResult(info);
        }
    }
}
