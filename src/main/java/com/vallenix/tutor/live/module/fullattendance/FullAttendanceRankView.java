/*
 * Shows the full-attendance group rank inside a panel that is inflated from a ViewStub the first
 * time any show method needs it, with one row per rank item and the viewer's own team highlighted.
 * Each show method calls ensureInflated first, so rootView, rankListView and tipRetryView are set
 * before they are touched, and the panel is made visible again. The rank list and the retry tip
 * share the panel and are switched between each other. Coin rewards and the reward fallback are
 * not drawn here: they are posted as events that carry the caller's callback.
 */
package com.vallenix.tutor.live.module.fullattendance;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank;
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRankItem;
import com.vallenix.tutor.live.module.reward.RewardBackupTriggerEvent;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FullAttendanceRankView implements FullAttendanceContract.FullAttendanceRankView {
    private Context context;
    private FullAttendanceContract.FullAttendanceRankPresenter listener;
    /**
     * Inflated at most once; rootView stays null until then, and ensureInflated uses that null to
     * decide whether to inflate.
     */
    private ViewStub stub;
    private View rootView;

    private RankListView rankListView;
    private TipRetryView tipRetryView;
    private StatusTipHelper statusTipHelper;
    /**
     * Replaced with a fresh list on every showRankList call.
     */
    private List<RankListView.RankItem> rankItems;
    /**
     * Set by showLoading and cleared by hideLoading, so a hide with no matching show leaves the
     * shared status tip untouched.
     */
    private boolean loading;

    public FullAttendanceRankView(Context context, View parent, FullAttendanceContract.FullAttendanceRankPresenter listener, StatusTipHelper statusTipHelper) {
        this.context = context;
        this.listener = listener;
        this.statusTipHelper = statusTipHelper;

        // Only the stub is looked up here; inflating waits for the first call that needs the
        // panel.
        this.stub = (ViewStub) parent.findViewById(LiveResources.IdRes.live_full_attendance_rank_stub);
    }

    @Override
    public void showLoading() {
        ensureInflated();
        loading = true;
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        // Skips both inflating and hiding when no loading tip was shown, so hideView can call this
        // before the panel exists.
        if(loading) {
            ensureInflated();
            loading = false;
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        }
    }


    @Override
    public void showRankList(FullAttendanceRank fullAttendanceRank, int myTeamId, boolean newView) {
        ensureInflated();
        // The list and the retry tip share the panel, so the tip left by showRankEmpty is hidden
        // here.
        tipRetryView.setVisibility(View.GONE);
        rankListView.setVisibility(View.VISIBLE);
        rankItems = new ArrayList<>();
        List<FullAttendanceRankItem> ranks = fullAttendanceRank.getFullAttendanceRankItems();
        // With no items the method returns here, before setLimitNum and setRankList are called.
        if(ranks == null) return;
        for(int i=0; i < ranks.size(); i++) {
            FullAttendanceRankItem rank = ranks.get(i);
            // The index is passed on so each row's animation delay grows with its position.
            rankItems.add(createRankItem(rank, myTeamId, i, newView));
        }

        // The limit is never below 10: 4 items give 10, 15 items give 15.
        rankListView.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
        rankListView.setRankList(rankItems);
    }

    @Override
    public void showRankEmpty() {
        ensureInflated();
        tipRetryView.setVisibility(View.VISIBLE);
        rankListView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showCoinReward(int coinCount, boolean fullAttendance, final ActionCallback cb) {
        final Map<String, String> extras = new HashMap<>(2);
        // Extras are strings, so 30 coins becomes "30" and a full attendance becomes "true".
        extras.put("coinCount", coinCount + "");// 奖励的coin数量
        extras.put("fullAttendance", fullAttendance + ""); // 是否满勤
        WebLoadConfig.WebLoadConfigBuilder builder = new WebLoadConfig.WebLoadConfigBuilder();
        builder.withUrl("toast/full-attendance")
                .withTitle("toast/v2/full-attendance")
                .withExtras(extras)
                .withMode(coinCount)
                .withCacheEnabled(fullAttendance)
                .withOnClose(new Function0<Unit>() {

                    // Runs the callback only if one was given, and returns Unit because a Kotlin
                    // Function0 must return a value.
                    @Override
                    public Unit invoke() {
                        if (cb != null) {
                            cb.run();
                        }
                        return Unit.INSTANCE;
                    }
                });
        // Displaying the toast happens in whatever handles this event, and the callback runs only
        // when its close handler is invoked.
        RewardEvents.postToastEvent(builder.build());
    }

    @Override
    public void showRewardFallback(final ActionCallback cb) {

        // The callback is wrapped as in showCoinReward and passed as the event's Function0, so it
        // runs only if the event's handler invokes it.
        RewardEvents.postRewardBackupTriggerEvent(new RewardBackupTriggerEvent(-1, true, true, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                if (cb != null) {
                    cb.run();
                }
                return Unit.INSTANCE;
            }
        }));
    }


    @Override
    public void hideView() {
        hideLoading();
        // hideView may arrive before any show call, when the stub has not been inflated yet.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
    }

    /**
     * Inflates once, caches the two child views and gives the retry tip the presenter's bundle, or
     * null with no presenter; the visibility line runs on every call, which lets any show method
     * reveal a panel that hideView hid.
     */
    private void ensureInflated() {
        if (rootView == null) {
            rootView = stub.inflate();
            rankListView = (RankListView) rootView.findViewById(LiveResources.IdRes.live_full_attendance_rank);
            tipRetryView = (TipRetryView) rootView.findViewById(LiveResources.IdRes.live_tip_retry);
            tipRetryView.setBundle(listener == null ? null : listener.getTipRetryBundle());
        }
        rootView.setVisibility(View.VISIBLE);
    }


    private RankListView.RankItem createRankItem(FullAttendanceRankItem rankItem, int myTeamId, int rankIndex, boolean newView) {
        return new RankItemView(rankItem, myTeamId, rankIndex, newView);
    }

    /**
     * Builds one row's view in its constructor; an entry animator is built only for new views.
     */
    private class RankItemView implements RankListView.RankItem {
        private View itemView;
        private AnimatorSet animatorSet;
        /**
         * Indexed by the zero-based ordinal, so only ordinals 0 to 2 are looked up here.
         */
        private int[] icons = new int[]{
                LiveResources.DrawableRes.live_icon_gold,
                LiveResources.DrawableRes.live_icon_silver,
                LiveResources.DrawableRes.live_icon_coppor
        };

        public RankItemView(FullAttendanceRankItem rankItem, int myTeamId, int rankIndex, boolean newView) {
            itemView = LayoutInflater.from(context).inflate(LiveResources.Layout2.live_view_rank_item, null);
            ImageView ordinalImage = (ImageView) itemView.findViewById(LiveResources.IdRes.live_ordinal_image);
            TextView ordinalText = (TextView) itemView.findViewById(LiveResources.IdRes.live_ordinal_text);
            TextView teamName = (TextView) itemView.findViewById(LiveResources.IdRes.live_team_name);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(LiveResources.IdRes.live_rank_progress);
            TextView rankRate = (TextView) itemView.findViewById(LiveResources.IdRes.live_rank_rate);
            TextView addedScore = (TextView) itemView.findViewById(LiveResources.IdRes.live_added_score);

            // The viewer's own team gets a tinted background, orange text and a highlighted
            // progress drawable; other rows use plain colours.
            if(rankItem.getTeamId() == myTeamId) {
                itemView.setBackgroundColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFFF9EC));
                ordinalText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
                teamName.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
                rankRate.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(LiveResources.DrawableRes.live_rank_progressbar_horizontal_hl));
            }else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                ordinalText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF333333));
                teamName.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF666666));
                rankRate.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF333333));
                progressBar.setProgressDrawable(ResourceUtils.getDrawable(LiveResources.DrawableRes.live_rank_progressbar_horizontal));
            }

            int ordinal = rankItem.getOrdinal();
            // The ratio is computed in double, so 18 of 20 gives 0.9 before toPercent; its integer
            // result feeds both the progress bar and the label.
            int full = LiveTextUtil.toPercent(1d * rankItem.getFullAttendanceCount() / rankItem.getTotalCount());
            // Ordinals are zero-based: 0 to 2 show a medal image in bold, and later ones show
            // text, so ordinal 3 displays "4".
            if (ordinal < 3) {
                ordinalImage.setVisibility(View.VISIBLE);
                ordinalText.setVisibility(View.GONE);

                ordinalImage.setImageDrawable(ResourceUtils.getDrawable(icons[ordinal]));
                teamName.setTypeface(null, Typeface.BOLD);
                rankRate.setTypeface(null, Typeface.BOLD);
            } else {
                ordinalImage.setVisibility(View.GONE);
                ordinalText.setVisibility(View.VISIBLE);

                ordinalText.setText(String.valueOf(ordinal + 1));
                teamName.setTypeface(null, Typeface.NORMAL);
                rankRate.setTypeface(null, Typeface.NORMAL);
            }
            teamName.setText(rankItem.getTeamName());
            progressBar.setProgress(full);
            // A value of 90 is shown as "90%".
            rankRate.setText(String.format("%d%%", full));
            addedScore.setVisibility(View.VISIBLE);
            // A score of 5 is shown as "+5".
            addedScore.setText(String.format("+%d",rankItem.getScore()));
            //添加动画
            if(newView){
                // Starts transparent so the score does not show before its fade-in.
                addedScore.setAlpha(0f);
                // Slides in from 20 dp to the left while fading in, both over 120 ms.
                ObjectAnimator translation=ObjectAnimator.ofFloat(addedScore,"translationX",
                        -ScreenUtils.dpToPx(20f), 0f);
                ObjectAnimator alpha=ObjectAnimator.ofFloat(addedScore,"alpha",0f,1f);
                animatorSet=new AnimatorSet();
                animatorSet.playTogether(translation,alpha);
                animatorSet.setDuration(120);
                // Rows are staggered by 100 ms each, so the row at index 3 starts after 300 ms;
                // the animator is only built here and is handed out by getItemAnimator.
                animatorSet.setStartDelay(rankIndex*100);
            }
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public Animator getItemAnimator() {
            // Null when the row was built with newView false.
            return animatorSet;
        }
    }
}
