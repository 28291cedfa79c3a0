/*
 * Builds a ballot widget in code: a LinearLayout row of equal-width text options, one per choice
 * key up to the ballot's choice count, followed by a submit button that shows only for multi
 * choice. In single mode a click selects the option and submits it at once; in multi mode a click
 * toggles the option, and submit sends the selected keys. Each option's tag holds its key, which
 * ties clicks, statistics and vote results back to that option. The stage hooks only enable,
 * disable or hide views, and statistics rewrite the option text.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.quick;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.data.ballot.Choice;
import com.vallenix.tutor.live.data.ballot.Vote;
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.large.ballot.model.BallotInfo;
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo;
import com.vallenix.tutor.live.module.large.ballot.widget.AbstractBallotPanel;
import com.vallenix.tutor.live.module.large.ballot.widget.ChoiceSubmitHandler;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Single and multi choice ballot: one option per choice key; a single choice is submitted on
 * click, multi choices are collected and sent with the submit button.
 */
public class QuickBallotViewWrapper extends AbstractBallotPanel implements View.OnClickListener {
    private final IDebugLog debugLog = FrogLog.createLog("QuickBallotViewWrapper");
    /**
     * Fixed at construction; any type other than MULTI_CHOICE behaves as single choice.
     */
    private final boolean multiChoice;
    private final boolean displayPercent;
    private final LinearLayout ballotView;
    /**
     * Options in key order, each tagged with its key string, which getSelectedKeys, showStatistics
     * and showVoteResult read back.
     */
    private final List<TextView> optionViews = new ArrayList<>();
    private final TextView submitView;

    public QuickBallotViewWrapper(ViewGroup parent, BallotInfo ballotInfo, boolean displayPercent,
                                  ChoiceSubmitHandler submitHandler) {
        super(submitHandler);
        this.multiChoice = ballotInfo.getType() == BallotType.MULTI_CHOICE;
        this.displayPercent = displayPercent;
        this.ballotView = new LinearLayout(parent.getContext());
        this.ballotView.setGravity(Gravity.CENTER);
        List<String> keys = getChoiceKeys();
        // Caps options at the eight known keys; a choice count of 0 or less creates no options and
        // leaves only the submit button.
        int count = Math.min(ballotInfo.getChoiceCount(), keys.size());
        for (int i = 0; i < count; i++) {
            TextView option = new TextView(parent.getContext());
            option.setTag(keys.get(i));
            option.setText(keys.get(i));
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(this);
            this.optionViews.add(option);
            this.ballotView.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        this.submitView = new TextView(parent.getContext());
        this.submitView.setText("提交");
        this.submitView.setGravity(Gravity.CENTER);
        this.submitView.setOnClickListener(this);
        this.submitView.setVisibility(this.multiChoice ? View.VISIBLE : View.GONE);
        // Added without weight, the submit button keeps a wrapped width at the end of the row,
        // after options that share the rest equally.
        this.ballotView.addView(this.submitView);
    }

    @Override
    public void onClick(View v) {
        onClickInternal(this, v, null);
    }

    public static void onClickInternal(QuickBallotViewWrapper wrapper, View v, JoinPoint joinPoint) {
        // Submit with nothing selected sends nothing; with B and D selected it sends [B, D] in
        // option order, whatever order they were tapped in.
        if (v == wrapper.submitView) {
            List<String> selected = wrapper.getSelectedKeys();
            if (!selected.isEmpty()) {
                wrapper.getSubmitHandler().onChoiceSubmitted(Choice.wrapAsChoice(selected));
            }
        } else if (wrapper.multiChoice) {
            v.setSelected(!v.isSelected());
        } else {
            // Sends a one-key choice immediately; no submit button step in single mode.
            v.setSelected(true);
            List<String> selected = new ArrayList<>();
            selected.add((String) v.getTag());
            wrapper.getSubmitHandler().onChoiceSubmitted(Choice.wrapAsChoice(selected));
        }
    }

    private List<String> getSelectedKeys() {
        List<String> selected = new ArrayList<>();
        for (TextView option : this.optionViews) {
            if (option.isSelected()) {
                selected.add((String) option.getTag());
            }
        }
        return selected;
    }

    @Override
    public void showStatistics(BallotStatisticsInfo ballotStatistics) {
        // Percentages show only when enabled, and an online count of 0 or less returns here before
        // the division below could divide by zero.
        if (!this.displayPercent || ballotStatistics.getOnlineStudentCount() <= 0) {
            return;
        }
        for (TextView option : this.optionViews) {
            String key = (String) option.getTag();
            Integer count = ballotStatistics.getChoice2count().get(key);
            // Integer division truncates: 2 votes among 3 online students gives 200 / 3 = 66%, and
            // a key missing from the map counts as 0 and shows 0%.
            int percentage = (count == null ? 0 : count) * 100 / ballotStatistics.getOnlineStudentCount();
            option.setText(key + " " + percentage + "%");
        }
    }

    @Override
    public void showVoteResult(Vote vote, boolean withAnim) {
        // Options lock before the null check, so even without a vote the options end up disabled.
        setChoicesEnabled(false);
        if (vote == null || vote.getChoice() == null) {
            return;
        }
        List<String> chosen = new ArrayList<>();
        // Options whose key the vote names become selected; all others are deselected.
        for (String key : vote.getChoice()) {
            chosen.add(key);
        }
        for (TextView option : this.optionViews) {
            option.setSelected(chosen.contains(option.getTag()));
        }
    }

    @Override
    public void showVotingStage() {
        setChoicesEnabled(false);
    }

    @Override
    public void showResultStage() {
        setChoicesEnabled(true);
    }

    @Override
    public void showSubmitStage() {
        // INVISIBLE keeps the row's space in its parent; only the base's showBallot sets the root
        // visible again.
        this.ballotView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVotingEnabled(boolean enabled) {
        setChoicesEnabled(enabled);
    }

    /**
     * Disabled views get no click callbacks, so this is what keeps onClickInternal from toggling
     * or submitting while options are locked.
     */
    private void setChoicesEnabled(boolean enabled) {
        for (TextView option : this.optionViews) {
            option.setEnabled(enabled);
        }
        this.submitView.setEnabled(enabled);
    }

    @Override
    public IDebugLog getDebugLog() {
        return this.debugLog;
    }

    @Override
    public View getView() {
        return this.ballotView;
    }
}
