/*
 * Keeps one FrameLayout, added to the given parent on first use, that holds a RankListView and a
 * TipRetryView, of which only one is visible at a time. showRank picks between them by whether the
 * list is null and builds one row per item. hideRank and release only hide the panel and leave it
 * attached, so a later show reuses it. The loading flag makes sure each showLoading is matched by
 * at most one hideTip call.
 */
package com.vallenix.tutor.live.module.large.teamrank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.RankListItem;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the team score rank. The panel is built on the first call that needs it and laid
 * over the room's root; a failed fetch shows the retry tip in place of the list.
 */
public class TeamRankView implements TeamRankContract.TeamRankView {
    private final Context context;
    private final ViewGroup parent;
    private final TeamRankContract.TeamRankPresenterActions listener;
    private final StatusTipHelper statusTipHelper;
    private FrameLayout rootView;
    private RankListView rankListView;
    private TipRetryView tipRetryView;
    /**
     * True from showLoading until the next hideLoading, so the tip is hidden once and a panel that
     * never loaded leaves the helper alone.
     */
    private boolean loading;

    public TeamRankView(Context context, View parent, TeamRankContract.TeamRankPresenterActions listener,
                        StatusTipHelper statusTipHelper) {
        this.context = context;
        // The cast needs parent to be a ViewGroup; any other View fails here with
        // ClassCastException at construction.
        this.parent = (ViewGroup) parent;
        this.listener = listener;
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void showLoading() {
        // Loading also creates and reveals the panel, before any rank has arrived.
        ensureInflated();
        loading = true;
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        if (loading) {
            loading = false;
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showRank(RankList rankList, int myTeamId) {
        ensureInflated();
        // On a null list the retry tip takes the list's place, and any earlier rows stay inside
        // the hidden list.
        if (rankList == null) {
            rankListView.setVisibility(View.GONE);
            tipRetryView.setVisibility(View.VISIBLE);
            return;
        }
        tipRetryView.setVisibility(View.GONE);
        rankListView.setVisibility(View.VISIBLE);
        List<RankListView.RankItem> rankItems = new ArrayList<>();
        for (RankListItem item : rankList.getItems()) {
            rankItems.add(new RankItemView(item, myTeamId));
        }
        // The limit is the row count but never below 10: 4 teams give max(4, 10) = 10, and 12
        // teams give 12.
        rankListView.setLimitNum(Math.max(rankItems.size(), 10));
        rankListView.setRankList(rankItems);
    }

    @Override
    public void hideRank() {
        // A pending loading tip is cleared first, so it can't outlive the panel.
        hideLoading();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        // Release only hides; the panel stays attached to parent.
        hideRank();
    }

    private void ensureInflated() {
        // The list is added before the tip, so in the FrameLayout the tip draws on top of it.
        if (rootView == null) {
            rootView = new FrameLayout(context);
            rankListView = new RankListView(context);
            tipRetryView = new TipRetryView(context);
            // The bundle is read once, when the panel is built; with no listener the tip gets
            // null.
            tipRetryView.setBundle(listener == null ? null : listener.getRankTipRetryBundle());
            tipRetryView.setVisibility(View.GONE);
            rootView.addView(rankListView);
            rootView.addView(tipRetryView);
            parent.addView(rootView);
        }
        // Runs on every call, so showing again after hideRank brings the panel back.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * One row: the ordinal (zero-based, shown from 1), the team name and its score; the own team's
     * row is highlighted.
     */
    private class RankItemView implements RankListView.RankItem {
        private final View itemView;

        RankItemView(RankListItem item, int myTeamId) {
            itemView = LayoutInflater.from(context).inflate(LiveResources.Layout2.live_view_rank_item, null);
            itemView.findViewById(LiveResources.IdRes.live_ordinal_image).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(LiveResources.IdRes.live_ordinal_text)).setText(String.valueOf(item.getOrdinal() + 1));
            ((TextView) itemView.findViewById(LiveResources.IdRes.live_team_name)).setText(item.getTeamName());
            ((TextView) itemView.findViewById(LiveResources.IdRes.live_rank_rate)).setText(String.valueOf(item.getScore()));
            // setSelected drives the highlight: item team id 7 and myTeamId 7 select the row, and
            // any other pair leaves it unselected.
            itemView.setSelected(item.getTeamId() == myTeamId);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public Animator getItemAnimator() {
            return null;
        }
    }
}
