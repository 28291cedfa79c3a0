/*
 * Supplies the rank panel's views to LiveRankViewHolder. Each view is looked up in the container
 * view the first time its getter is called and kept in a field after that. The six getters are
 * independent, so a view that is never asked for is never searched.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.live.LiveResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lazily looks up the views exposed by the origin ViewHolder.
 *
 * Origin ViewHolder:
 * @see com.vallenix.tutor.live.module.large.stimulation.LiveRankViewHolder
 */
public final class LiveRankViewHolder_Impl extends LiveRankViewHolder {
  /**
   * Each field starts null and is filled by its getter; if a lookup returns null the field stays
   * null, so the next call searches again.
   */
  private RecyclerView rankListView;

  private ProgressBar loadingView;

  private TextView teamScoreTab;

  private TextView rewardTab;

  private View rankSlidePage;

  private View retryView;

  public LiveRankViewHolder_Impl(View containerView,
      Function1<? super LiveRankViewHolder, Unit> holderFactoryCreator) {
    // The factory function goes straight to the superclass, and no view lookup happens during
    // construction.
    super(containerView, holderFactoryCreator);
  }

  @Override
  public RecyclerView getRankListView() {
    if (rankListView == null) {
      rankListView = getContainerView().findViewById(LiveResources.IdRes.live_rank_recycler_view);
    }
    return rankListView;
  }

  @Override
  public ProgressBar getLoadingView() {
    if (loadingView == null) {
      loadingView = getContainerView().findViewById(LiveResources.IdRes.live_rank_page_loading);
    }
    return loadingView;
  }

  @Override
  public TextView getTeamScoreTab() {
    if (teamScoreTab == null) {
      teamScoreTab = getContainerView().findViewById(LiveResources.IdRes.live_team_score_rank_title);
    }
    return teamScoreTab;
  }

  @Override
  public TextView getRewardTab() {
    if (rewardTab == null) {
      rewardTab = getContainerView().findViewById(LiveResources.IdRes.live_reward_rank_title);
    }
    return rewardTab;
  }

  @Override
  public View getRankSlidePage() {
    if (rankSlidePage == null) {
      rankSlidePage = getContainerView().findViewById(LiveResources.IdRes.live_rank_slider_page);
    }
    return rankSlidePage;
  }

  @Override
  public View getRetryView() {
    if (retryView == null) {
      retryView = getContainerView().findViewById(LiveResources.IdRes.live_rank_page_retry);
    }
    return retryView;
  }
}
