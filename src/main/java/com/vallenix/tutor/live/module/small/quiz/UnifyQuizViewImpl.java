/*
 * Builds the ballot card view. setup looks up its parts and creates eight option views wired to
 * one listener. showOptions puts the first count of them into a flow container, sized four to a
 * row, and setBallotCardVisible shows or hides the card in the status bar. A tap on any option
 * goes through submitSingleChoice to the SubmitListener, while answer counts and option states are
 * pushed in by index. setup must run first, as every other method uses the views it finds.
 */
package com.vallenix.tutor.live.module.small.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.helper.ViewAnimHelper;
import com.vallenix.tutor.live.ui.FlowLayout;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.widget.GoldRewardView;

public class UnifyQuizViewImpl implements UnifyQuizContract.UnifyQuizView
{
    protected ViewGroup statusBarContainer;
    protected View ballotCardContainer;
    private TextView stateText;
    private View stateGoodView;
    private View stateBadView;
    protected FlowLayout answerContainer;
    private GoldRewardView goldRewardView;
    protected UnifyQuizContract.SubmitListener submitListener;

    /**
     * Fixed at eight, one per option label. showOptions, setOptionState and setCounts index it
     * directly, so count and counts.length must not exceed eight and indexes must stay within 0 to
     * 7.
     */
    protected BallotCardOptionView[] optionViews = new BallotCardOptionView[8];
    /**
     * Shared by every option view; any tap is sent as a single-choice submit.
     */
    protected BallotCardOptionView.OptionSelectListener optionListener = new BallotCardOptionView.OptionSelectListener()
    {
        @Override
        public void onOptionSelected(int index)
        {
            submitSingleChoice(index);
        }
    };

    // -1 未设置，1 已隐藏，2 已显示
    private int ballotState = -1;

    @Override
    public void setup(View visibleView)
    {
        statusBarContainer = (ViewGroup) visibleView.findViewById(LiveResources.IdRes.status_bar_container);
        ballotCardContainer = visibleView.findViewById(LiveResources.IdRes.live_ballot_card_container);
        stateText = (TextView) ballotCardContainer.findViewById(LiveResources.IdRes.live_ballot_card_state_text);
        stateGoodView = ballotCardContainer.findViewById(LiveResources.IdRes.live_ballot_card_state_good);
        stateBadView = ballotCardContainer.findViewById(LiveResources.IdRes.live_ballot_card_state_bad);
        answerContainer = (FlowLayout) ballotCardContainer.findViewById(LiveResources.IdRes.live_ballot_card_answer_container);
        goldRewardView = (GoldRewardView) ballotCardContainer.findViewById(LiveResources.IdRes.live_ballot_card_gold_reward);

        // Option views are created once here and reused by every showOptions call.
        for (int i = 0; i < optionViews.length; i++)
        {
            optionViews[i] = new BallotCardOptionView(ballotCardContainer.getContext());
            optionViews[i].setOption(i, optionListener);
        }
    }

    @Override
    public void release()
    {
        // no imp
    }

    @Override
    public void setSubmitListener(UnifyQuizContract.SubmitListener submitListener)
    {
        this.submitListener = submitListener;
    }

    public void showOptions(final int count)
    {
        // Rebuilds the visible options: clears the container, resets the first count views to
        // NORMAL and adds them back in order.
        answerContainer.removeAllViews();
        for (int i = 0; i < count; i++)
        {
            optionViews[i].setState(OptionView.OptionState.NORMAL);
            answerContainer.addView(optionViews[i]);
        }
        // After layout, each option gets a quarter of the container's width. For example, a
        // container 800 px wide gives 200 px per option, so four fit a row; setWidth posts the
        // change rather than applying it inside this callback.
        answerContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                int width = answerContainer.getWidth();
                final int optionWidth = width / 4;
                for (int i = 0; i < count; i++)
                {
                    optionViews[i].setWidth(optionWidth);
                }
            }
        });
    }

    /**
     * 显示或隐藏答题卡
     *
     * @param ballotCardVisible true: 显示答题卡，false: 隐藏答题卡
     */
    @Override
    public void setBallotCardVisible(boolean ballotCardVisible)
    {
        if (ballotCardVisible)
        {
            // Showing always hides the other status-bar children, even when the card is already
            // up.
            showLoading();
            // The slide-in runs only when the card is not already shown. It starts one container
            // height below and moves to its place over 300 ms.
            if (ballotState != 2)
            {
                ballotCardContainer.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0F,
                        Animation.ABSOLUTE, 0F,
                        Animation.ABSOLUTE, ballotCardContainer.getHeight(),
                        Animation.ABSOLUTE, 0F);
                animation.setDuration(300);
                Animation lastAnimation = ballotCardContainer.getAnimation();
                // clearAnimation can end the old animation and call its listener, so that
                // listener, such as one left by a previous hide, is removed first.
                if (lastAnimation != null)
                {
                    lastAnimation.setAnimationListener(null);
                }
                ballotCardContainer.clearAnimation();
                ballotCardContainer.startAnimation(animation);
            }
            ballotState = 2;
        }
        else
        {
            // Hiding always runs, whatever the previous state.
            ViewAnimHelper.goneViewDown(ballotCardContainer);
            ballotState = 1;
        }
    }

    private void showLoading()
    {
        // Nothing is hidden until setup has found the container.
        if (statusBarContainer == null)
        {
            return;
        }

        for (int i = 0; i < statusBarContainer.getChildCount(); i++)
        {
            View v = statusBarContainer.getChildAt(i);
            if (v == ballotCardContainer)
            {
                continue;
            }
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOptionState(int id, OptionView.OptionState state)
    {
        // id must be a valid option index, 0 to 7.
        optionViews[id].setState(state);
    }

    @Override
    public void setCountdown(long countdownSec)
    {
        // no imp
    }

    /**
     * 页面显示答案的统计图
     */
    @Override
    public void setCounts(int[] counts, boolean reset)
    {
        // reset sets all eight counts to zero. This also shows the mark and count on every option,
        // including ones showOptions did not add.
        if (reset)
        {
            for (BallotCardOptionView optionView : optionViews)
            {
                optionView.setCount(0);
            }
        }

        // Counts are then applied by position; counts may be shorter than eight but not longer.
        for (int i = 0; i < counts.length; i++)
        {
            optionViews[i].setCount(counts[i]);
        }
    }

    /**
     * 单选作答提交
     *
     * @param index 答案所在的index
     */
    protected void submitSingleChoice(int index)
    {
        // Submits are dropped until setSubmitListener has given a listener.
        if (submitListener == null)
        {
            return;
        }
        submitListener.onSingleChoiceSubmit(index);
    }

    @Override
    public void reset()
    {
        // no imp
    }
}
