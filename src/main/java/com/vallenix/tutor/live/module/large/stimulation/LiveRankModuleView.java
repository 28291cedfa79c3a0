/*
 * Shows a slide-in rank panel with a reward tab and a team score tab, filling a RecyclerView from
 * data the presenter delivers through AsyncDataCallback objects. setRankTabVisibility attaches
 * this package's click listeners to the tabs and containers. Those listeners change the tab
 * selection and ask the presenter for data. Each show method then installs a callback that
 * rebuilds the shared rankItems list only while the matching tab is still selected. The top-rank
 * callbacks replace the list, while the total-rank callbacks need a load row in it and append a
 * title row and further rows after it.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.container.ViewFactory;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.stimulation.RankList;
import com.vallenix.tutor.live.data.stimulation.RankListItem;
import com.vallenix.tutor.live.data.stimulation.liveRank.LiveRankItem;
import com.vallenix.tutor.live.data.stimulation.liveRank.LiveRankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.TeamEpisodeRewardRankList;
import com.vallenix.tutor.live.data.stimulation.liveRank.TeamEpisodeRewardRankListItem;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LiveRankModuleView implements LiveRankContract.View2 {
    /**
     * Distance of 100 dp, turned into pixels once per class, that autoScrollTo scrolls the list
     * by.
     */
    private static final int scrollOffset = ScreenUtils.dp2px(100f);

    /**
     * Indexed by a zero-based ordinal: ordinals 0, 1 and 2 take these three icons in
     * RankItemViewHolder.bind, and any higher ordinal is shown as text instead.
     */
    private static final int[] medalIcons = new int[]{
            LiveResources.drawable.live_icon_gold, LiveResources.drawable.live_icon_silver,
            LiveResources.drawable.live_icon_coppor,
    };

    /**
     * Package-private, like viewHolder, because the click listeners in this package reach both
     * through their module field.
     */
    LiveRankContract.Presenter presenter;
    private ToolbarPanel moduleHelper;
    private View rankContainer;
    private LinearLayoutManager layoutManager;
    private RankAdapter adapter;
    /**
     * Single backing list for the adapter; every callback edits it in place and then calls
     * notifyDataSetChanged, so the adapter always redraws from its current contents.
     */
    private List<RankItem> rankItems = new ArrayList<>();
    LiveRankViewHolder viewHolder;

    public LiveRankModuleView(Context context, View rootView, LiveRankContract.Presenter presenter,
                              ToolbarPanel moduleHelper) {
        this.presenter = presenter;
        this.moduleHelper = moduleHelper;
        rankContainer = rootView.findViewById(LiveResources.id.live_rank);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new RankAdapter();
        // ViewFactory receives the root view and an initializer that attaches the layoutManager
        // and adapter fields to the list, so both fields are set just before this call.
        viewHolder = ViewFactory.create(LiveRankViewHolder.class, new ArrayList<Object>() {{
            add(rootView);
            add(new Function1<LiveRankViewHolder, Unit>() {
                @Override
                public Unit invoke(LiveRankViewHolder viewHolder) {
                    viewHolder.getRankListView().setLayoutManager(layoutManager);
                    viewHolder.getRankListView().setAdapter(adapter);
                    return null;
                }
            });
        }});
    }

    @Override
    public void setRankTabVisibility(boolean showRewardRank, boolean showTeamRank) {
        // With neither tab allowed, the whole rank entry is hidden and no listeners are attached.
        if (!showRewardRank && !showTeamRank) {
            rankContainer.setVisibility(View.GONE);
            return;
        }

        final TextView rewardTab = viewHolder.getRewardTab();
        final TextView teamScoreTab = viewHolder.getTeamScoreTab();

        rankContainer.setVisibility(View.VISIBLE);
        // Clicking the rank entry selects the reward tab, loads it and slides the panel in;
        // clicking the panel's container slides it out and clears both tabs.
        rankContainer.setOnClickListener(new ShowRewardRankListener(this, rewardTab));
        viewHolder.getContainerView().setOnClickListener(new HideRankListener(this, rewardTab, teamScoreTab));

        if (showRewardRank) {
            rewardTab.setVisibility(View.VISIBLE);
            rewardTab.setOnClickListener(new RewardTabClickListener(this, rewardTab, teamScoreTab));
        } else {
            rewardTab.setVisibility(View.GONE);
            teamScoreTab.setTextColor(ResourceUtils.getColor2(LiveResources.color.live_color_FFFFFFFF));
            teamScoreTab.setBackgroundResource(android.R.color.transparent);
        }

        if (showTeamRank) {
            teamScoreTab.setVisibility(View.VISIBLE);
            teamScoreTab.setOnClickListener(new TeamScoreTabClickListener(this, teamScoreTab, rewardTab));
        } else {
            teamScoreTab.setVisibility(View.GONE);
            rewardTab.setTextColor(ResourceUtils.getColor2(LiveResources.color.live_color_FFFFFFFF));
            rewardTab.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Slides the page from its own width to zero; the container is made visible and the toolbar
     * panel hidden when the animation starts, not when it ends. If the page has not been laid out,
     * its width is 0 and the slide covers no distance.
     */
    final void animateSlideIn() {
        int width = viewHolder.getRankSlidePage().getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.getRankSlidePage(), "translationX", width, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewHolder.getContainerView().setVisibility(View.VISIBLE);
                moduleHelper.hide();
            }
        });
        animator.setDuration(ResourceUtils.getInteger2(LiveResources.integer.live_common_animation_duration)).start();
    }

    final void animateSlideOut() {
        // The slide-in has no such check; only the slide-out returns early.
        if (!viewHolder.isInitialized()) {
            return;
        }

        int width = viewHolder.getRankSlidePage().getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewHolder.getRankSlidePage(), "translationX", 0, width);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The container is hidden only once the slide has finished, so the page stays
                // visible while it moves out.
                viewHolder.getContainerView().setVisibility(View.GONE);
            }
        });
        animator.setDuration(ResourceUtils.getInteger2(LiveResources.integer.live_common_animation_duration)).start();
    }

    @Override
    public void showRewardRank(final AsyncDataCallback<TeamEpisodeRewardRankList> callback) {
        // Selection is checked when the data arrives, so a reply for a tab the user has since left
        // is dropped and does not overwrite the other tab's rows.
        callback.setCallback(new DataCallback<TeamEpisodeRewardRankList>() {
            @Override
            public void accept(TeamEpisodeRewardRankList rewardRank) {
                if (!viewHolder.getRewardTab().isSelected()) {
                    return;
                }
                hideLoading();
                rankItems.clear();
                for (TeamEpisodeRewardRankListItem item : rewardRank.getLeadingItems()) {
                    // A row is highlighted when its student id equals the user id that
                    // LiveAndroid's supports report.
                    boolean isMe = item.getStudentId() == LiveAndroid.getSupports().getUserId();
                    rankItems.add(new RankItem(item.getOrdinal(), item.getStudentNickname(),
                            String.valueOf(item.getRewardCount()), isMe));
                }
                adapter.setViewMode(RankAdapter.VIEW_MODE_REWARD);
                adapter.notifyDataSetChanged();
                // Returns to the first row, since every row was replaced.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    public void showTotalRewardRank(final AsyncDataCallback<LiveRankList> callback) {
        callback.setCallback(new DataCallback<LiveRankList>() {
            @Override
            public void accept(LiveRankList rewardRank) {
                // Acts only while the load row is in the list: the load row is swapped for a title
                // row and the full ranking is appended after the rows already present, so a second
                // delivery, with the load row gone, is ignored.
                if (!rankItems.contains(RankItem.LOAD_ITEM)) {
                    return;
                }
                rankItems.remove(RankItem.LOAD_ITEM);
                rankItems.add(RankItem.TITLE_ITEM);
                for (LiveRankItem item : rewardRank.getItems()) {
                    // A row is highlighted when its ordinal equals the ordinal of getMyRank; with
                    // no own rank, nothing is highlighted. Rows display the effective ordinal,
                    // while the match uses getOrdinal.
                    boolean isMe = rewardRank.getMyRank() != null
                            && rewardRank.getMyRank().getOrdinal() == item.getOrdinal();
                    rankItems.add(new RankItem(item.getEffectiveOrdinal(), item.getNickname(), item.getScore(),
                            isMe));
                }
                adapter.setViewMode(RankAdapter.VIEW_MODE_REWARD);
                adapter.notifyDataSetChanged();
                autoScrollTo(rankItems.size());
            }
        });
    }

    @Override
    public void showTeamScoreRank(final AsyncDataCallback<RankList> callback) {
        callback.setCallback(new DataCallback<RankList>() {
            @Override
            public void accept(RankList teamScoreRank) {
                // Same stale-tab guard as the reward callback, applied to the team tab.
                if (!viewHolder.getTeamScoreTab().isSelected()) {
                    return;
                }
                hideLoading();
                rankItems.clear();
                // Team rows are highlighted by comparing each team id with the presenter's team
                // id.
                addTeamItems(teamScoreRank);
                adapter.setViewMode(RankAdapter.VIEW_MODE_SCORE);
                adapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    public void showTotalTeamScoreRank(final AsyncDataCallback<RankList> callback) {
        callback.setCallback(new DataCallback<RankList>() {
            @Override
            public void accept(RankList teamScoreRank) {
                // Same load-row guard as showTotalRewardRank; here the rows come from a RankList
                // and the adapter uses score mode.
                if (!rankItems.contains(RankItem.LOAD_ITEM)) {
                    return;
                }
                rankItems.remove(RankItem.LOAD_ITEM);
                rankItems.add(RankItem.TITLE_ITEM);
                addTeamItems(teamScoreRank);
                adapter.setViewMode(RankAdapter.VIEW_MODE_SCORE);
                adapter.notifyDataSetChanged();
                autoScrollTo(rankItems.size());
            }
        });
    }

    @Override
    public void release() {

    }

    private void addTeamItems(RankList teamScoreRank) {
        // A null list or null items leave rankItems unchanged; the caller still refreshes the
        // adapter, so an empty or title-only list is shown.
        if (teamScoreRank == null || teamScoreRank.getItems() == null) {
            return;
        }
        for (RankListItem item : teamScoreRank.getItems()) {
            boolean isMe = item.getTeamId() == presenter.getTeamId();
            // The integer score is turned into text here, because RankItem stores the score as a
            // string for both tabs.
            rankItems.add(new RankItem(item.getOrdinal(), item.getTeamName(), String.valueOf(item.getScore()),
                    isMe));
        }
    }

    /**
     * Posts to the list view with a 100 ms delay, so the check runs later rather than during the
     * data change, then scrolls down by scrollOffset pixels when the last fully visible position
     * is below itemCount.
     */
    private void autoScrollTo(final int itemCount) {
        viewHolder.getRankListView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layoutManager.findLastCompletelyVisibleItemPosition() < itemCount) {
                    viewHolder.getRankListView().smoothScrollBy(0, scrollOffset);
                }
            }
        }, 100);

    }

    @Override
    public void showLoading() {
        // showLoading, hideLoading and showError each set all three of the loading view, retry
        // view and list, so exactly one of them is visible after any of these calls.
        viewHolder.getLoadingView().setVisibility(View.VISIBLE);
        viewHolder.getRetryView().setVisibility(View.GONE);
        viewHolder.getRankListView().setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        viewHolder.getLoadingView().setVisibility(View.GONE);
        viewHolder.getRetryView().setVisibility(View.GONE);
        viewHolder.getRankListView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        viewHolder.getLoadingView().setVisibility(View.GONE);
        viewHolder.getRetryView().setVisibility(View.VISIBLE);
        // A new RetryClickListener is attached on each error; it reloads whichever tab is
        // selected, or does nothing when neither is.
        viewHolder.getRetryView().setOnClickListener(new RetryClickListener(this));
        viewHolder.getRankListView().setVisibility(View.GONE);
    }

    /**
     * One list row; LOAD_ITEM and TITLE_ITEM are shared marker instances, recognised by identity,
     * and every other instance is a normal rank row.
     */
    private static class RankItem {
        @Deprecated
        public static final RankItem LOAD_ITEM = new RankItem();
        @Deprecated
        public static final RankItem TITLE_ITEM = new RankItem();

        private RankItem() {
        }

        public RankItem(int ordinal, String nickname, String score, boolean highlighted) {
            this.ordinal = ordinal;
            this.nickname = nickname;
            this.score = score;
            this.highlighted = highlighted;
        }

        private int ordinal;
        private String nickname;
        private String score;
        private boolean highlighted;

        public int getViewType() {
            // Identity checks, so only the two shared instances map to load and title rows; a row
            // built with the same empty fields still counts as normal.
            if (this == LOAD_ITEM) {
                return RankAdapter.ITEM_LOAD;
            }
            if (this == TITLE_ITEM) {
                return RankAdapter.ITEM_TITLE;
            }
            return RankAdapter.ITEM_NORMAL;
        }
    }

    /**
     * Renders rankItems with three row types; viewMode changes only the texts of the load and
     * title rows, so the callbacks set it before notifying.
     */
    class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int ITEM_NORMAL = 0;
        static final int ITEM_LOAD = 1;
        static final int ITEM_TITLE = 2;
        static final int VIEW_MODE_REWARD = 1;
        static final int VIEW_MODE_SCORE = 2;

        int viewMode = VIEW_MODE_REWARD;

        // The module that holds this adapter, as its click listener reaches it.
        final LiveRankModuleView rankModule = LiveRankModuleView.this;

        private RankAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            if (rankItems == null || rankItems.size() < position) {
                return ITEM_NORMAL;
            }
            return rankItems.get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case ITEM_LOAD:
                    // The load row gets its click listener in onBindViewHolder; the title row's
                    // whole item view is used as its text.
                    return new LoadViewHolder(inflater.inflate(LiveResources.layout.live_view_live_rank_load_item,
                            parent, false));
                case ITEM_TITLE:
                    return new TitleViewHolder(inflater.inflate(LiveResources.layout.live_view_live_rank_title_item,
                            parent, false));
                default:
                    return new RankItemViewHolder(inflater.inflate(LiveResources.layout.live_view_live_rank_item,
                            parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case ITEM_NORMAL:
                    ((RankItemViewHolder) holder).bind(rankItems.get(position));
                    break;
                case ITEM_LOAD:
                    // Load row text names the total ranking of the current mode, for example the
                    // score-mode string after the team callbacks set VIEW_MODE_SCORE.
                    int textId = viewMode == VIEW_MODE_REWARD
                            ? LiveResources.string.live_click_to_show_total_reward_rank
                            : LiveResources.string.live_click_to_show_total_score_rank;
                    // RankAdapterClickListener receives this adapter, which exposes its module
                    // through rankModule.
                    RankAdapterClickListener viewModeClickListener = new RankAdapterClickListener(this);
                    ((LoadViewHolder) holder).bind(textId, viewModeClickListener);
                    break;
                case ITEM_TITLE:
                    int titleId = viewMode == VIEW_MODE_REWARD ? LiveResources.string.live_total_reward_rank
                            : LiveResources.string.live_total_score_rank;
                    ((TitleViewHolder) holder).bindTitle(titleId);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rankItems.size();
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }
    }

    private class LoadViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public LoadViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(LiveResources.id.live_rank_load_title);
        }

        void bind(int textId, View.OnClickListener listener) {
            titleView.setText(textId);
            itemView.setOnClickListener(listener);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The inflated title layout's root must be a TextView, since the whole item view is cast
         * to it.
         */
        public void bindTitle(int textId) {
            ((TextView) itemView).setText(textId);
        }
    }

    private class RankItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ordinalImage;
        private TextView ordinalText;
        private TextView nameText;
        private TextView scoreText;

        public RankItemViewHolder(View itemView) {
            super(itemView);
            ordinalImage = itemView.findViewById(LiveResources.id.live_ordinal_image);
            ordinalText = itemView.findViewById(LiveResources.id.live_ordinal_text);
            nameText = itemView.findViewById(LiveResources.id.live_rank_item_name);
            scoreText = itemView.findViewById(LiveResources.id.live_rank_item_score);
        }

        public void bind(RankItem item) {
            int ordinalColor;
            int scoreAndNameColor;

            // Highlighted rows use one accent colour for ordinal, name and score; other rows use a
            // grey ordinal and white name and score.
            if (item.highlighted) {
                ordinalColor = ResourceUtils.getColor2(LiveResources.color.live_color_FFFF7400);
                scoreAndNameColor = ResourceUtils.getColor2(LiveResources.color.live_color_FFFF7400);
            } else {
                ordinalColor = ResourceUtils.getColor2(LiveResources.color.live_color_FFCCCCCC);
                scoreAndNameColor = ResourceUtils.getColor2(LiveResources.color.live_color_FFFFFFFF);
            }
            ordinalText.setTextColor(ordinalColor);
            nameText.setTextColor(scoreAndNameColor);
            scoreText.setTextColor(scoreAndNameColor);

            // Ordinals are zero-based: 0 to 2 show medalIcons[0] to medalIcons[2], and ordinal 3,
            // for example, shows the text 4.
            if (item.ordinal < 3) {
                ordinalImage.setVisibility(View.VISIBLE);
                ordinalImage.setImageResource(medalIcons[item.ordinal]);
                ordinalText.setVisibility(View.GONE);
            } else {
                ordinalImage.setVisibility(View.GONE);
                ordinalText.setVisibility(View.VISIBLE);
                ordinalText.setText(String.valueOf(item.ordinal + 1));
            }
            nameText.setText(item.nickname);
            scoreText.setText(item.score);
        }
    }
}
