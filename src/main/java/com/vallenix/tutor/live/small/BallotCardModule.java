/*
 * Follows one ballot card through its stages and draws the student's selection, state label,
 * option marks and reward visibility on a view. onStateChanged takes each new BallotCardState,
 * flags a reset when the card id changes, starts a fetch of the student's answer for any stage
 * other than NEW or ENDED, and may redraw through updateView. updateView is driven by stageType:
 * NEW and ENDED clear all per-card data, STARTED and STOPPED show a waiting, stopped or answered
 * label, and PUBLISHED shows the result and marks the correct option. The provider supplies the
 * selected and correct option indexes. The view field starts as an ObjectFactory proxy until
 * replaced.
 */
package com.vallenix.tutor.live.small;

import com.vallenix.tutor.live.common.base.BaseContract;
import com.bramenia.android.common.util.ObjectFactory;
import com.vallenix.tutor.live.data.ballotcard.BallotCardAnswerWithStatistic;
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.network.api.BallotCardApi;
import com.vallenix.tutor.live.ui.BallotCardOptionView;

public final class BallotCardModule
{
    boolean answerPending;
    long cardId;
    BallotCardProvider provider;
    BallotCardAnswerWithStatistic answer;
    /**
     * Makes the first redraw in an active stage set the selection and enable the view once; it is
     * cleared again on NEW or ENDED.
     */
    boolean viewInitialized;
    BallotCardView view = ObjectFactory.create(BallotCardView.class);
    int episodeId;
    /**
     * Set when a state with a different card id arrives, so the next redraw drops the previous
     * card's answer.
     */
    private boolean needsReset = false;
    /**
     * Starting at NEW means a redraw before any state arrives only disables the view and clears
     * data.
     */
    BallotCardState.BallotCardStageType stageType = BallotCardState.BallotCardStageType.NEW;
    BallotCardApi api = new BallotCardApi();
    FrogEvent logger = FrogFactory.create("BallotCardModule");

    public interface BallotCardProvider
    {
        int getSelectedIndex();

        int getCorrectIndex();
    }

    public enum State
    {
        UNKNOWN(""),
        ANSWERED("已作答"),
        STOPPED("已停止作答"),
        GOOD_JOB("Good job!"),
        OH_NO("Oh, no~"),
        WAIT_FOR_ANSWER("请作答");

        /**
         * toString returns this label instead of the constant name, so string conversion yields
         * the label.
         */
        private String message;

        private State(String message)
        {
            this.message = message;
        }

        @Override
        public final String toString()
        {
            return this.message;
        }
    }

    interface BallotCardView extends BaseContract.BaseView
    {
        void setEnabled(boolean enabled);

        void setRewardShown(boolean shown);

        void showState(State state);

        void setSelectedOption(int index);

        void bindModule(BallotCardModule ballotCardModule);

        BallotCardOptionView.OptionState getOptionState(int index);

        void setOptionState(int index, BallotCardOptionView.OptionState optionState);

        void setOptionOrder(int[] order);
    }

    public BallotCardModule(int episodeId, BallotCardProvider provider)
    {
        this.episodeId = episodeId;
        this.provider = provider;
    }

    final void updateView()
    {
        // Both idle stages wipe the card id, answer and flags and return early; the next active
        // stage then goes through the initialization block again.
        if (this.stageType == BallotCardState.BallotCardStageType.ENDED || this.stageType == BallotCardState.BallotCardStageType.NEW)
        {
            this.view.setEnabled(false);
            this.view.setRewardShown(false);
            this.viewInitialized = false;
            this.needsReset = false;
            this.cardId = 0;
            this.answer = null;
            this.answerPending = false;
            return;
        }
        if (!this.viewInitialized)
        {
            this.view.setSelectedOption(this.provider.getSelectedIndex());
            this.view.setEnabled(true);
            this.viewInitialized = true;
        }
        // Runs after initialization in the same call, so a new card's first redraw resets the
        // selection and clears the old answer before any label is chosen.
        if (this.needsReset)
        {
            this.view.setSelectedOption(this.provider.getSelectedIndex());
            this.answer = null;
            this.answerPending = false;
            this.needsReset = false;
        }
        // While answering is open, a known answer marks its option ANSWERED; otherwise the user is
        // asked to answer.
        if (this.stageType == BallotCardState.BallotCardStageType.STARTED)
        {
            if (this.answer == null)
            {
                this.view.showState(State.WAIT_FOR_ANSWER);
            }
            else
            {
                this.view.setOptionState(this.answer.getAnsweredOptionIndex(), BallotCardOptionView.OptionState.ANSWERED);
                this.view.showState(State.ANSWERED);
            }
            this.view.setRewardShown(false);
            return;
        }
        // After answering stops, the label is ANSWERED if an answer exists, otherwise STOPPED.
        if (this.stageType == BallotCardState.BallotCardStageType.STOPPED)
        {
            if (this.answer != null)
            {
                this.view.setOptionState(this.answer.getAnsweredOptionIndex(), BallotCardOptionView.OptionState.ANSWERED);
                this.view.showState(State.ANSWERED);
            }
            else
            {
                this.view.showState(State.STOPPED);
            }
            this.view.setRewardShown(false);
            return;
        }
        // A missing or unanswered answer shows OH_NO without a reward; a correct one shows
        // GOOD_JOB with the reward; a wrong one shows OH_NO and marks the chosen option WRONG.
        if (this.stageType == BallotCardState.BallotCardStageType.PUBLISHED)
        {
            if (this.answer == null || !this.answer.isAnswered())
            {
                this.view.showState(State.OH_NO);
                this.view.setRewardShown(false);
            }
            else if (this.answer.isCorrected())
            {
                this.view.showState(State.GOOD_JOB);
                this.answer.getRewardScore();
                this.view.setRewardShown(true);
            }
            else
            {
                this.view.showState(State.OH_NO);
                this.view.setOptionState(this.answer.getAnsweredOptionIndex(), BallotCardOptionView.OptionState.WRONG);
                this.view.setRewardShown(false);
            }
            // Runs after the branch above, so the correct option's CORRECT mark overrides any mark
            // set on the same index.
            this.view.setOptionState(this.provider.getCorrectIndex(), BallotCardOptionView.OptionState.CORRECT);
        }
    }

    /**
     * Reads the cardId field, so onStateChanged must store the new card id before calling this;
     * the result is handled by StudentAnswerCallback.
     */
    final void fetchStudentAnswer()
    {
        BallotCardApi ballotCardApi = this.api;
        int episodeId = this.episodeId;
        long cardId = this.cardId;
        ballotCardApi.service.getStudentAnswer(episodeId, cardId).enqueue(new StudentAnswerCallback(this));
    }

    final void onStateChanged(BallotCardState state)
    {
        boolean shouldFetch = false;
        // A null state is ignored: nothing is stored, fetched or redrawn.
        if (state != null)
        {
            // The ids are compared before cardId is overwritten; for example, card 5 followed by a
            // state for card 7 sets needsReset, while a second state for card 5 does not.
            if (this.cardId != state.cardId)
            {
                this.needsReset = true;
            }
            this.cardId = state.cardId;
            this.stageType = state.stageType;
            // Any stage other than NEW and ENDED triggers a fetch, so each such state change sends
            // a new request.
            if (this.stageType != BallotCardState.BallotCardStageType.NEW && this.stageType != BallotCardState.BallotCardStageType.ENDED)
            {
                shouldFetch = true;
            }
            if (shouldFetch)
            {
                fetchStudentAnswer();
            }
            // A redraw happens only when the provider's selected index is nonzero; with index 0
            // the new stage is stored and the fetch may start, but the view is not updated here,
            // not even for the NEW or ENDED reset.
            if (this.provider.getSelectedIndex() != 0)
            {
                updateView();
            }
        }
    }
}
