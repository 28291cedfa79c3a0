/*
 * Shows the team leaderboard for a single-question quiz in a view inflated lazily from its own
 * ViewStub. Both show methods prepare the views, set one fixed title and register a DataCallback.
 * When data arrives, a null result shows the retry tip, and otherwise each item becomes a
 * RankItemView row in the RankListView. The presenter is used only for the retry bundle, and
 * loading state goes through the shared StatusTipHelper.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.view.View;
import android.view.ViewStub;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRateRank;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleQuizRankPanel implements TeamRankContract.TeamRankView {
    private RankListView rankList;
    private StatusTipHelper statusTipHelper;
    /**
     * Source of the retry bundle. It may be null, which gives the tip a null bundle.
     */
    private SingleQuestionQuizPresenter presenter;
    /**
     * Null until the first show call, which is why hideRankView checks it before hiding.
     */
    private View containerView;
    private View rootView;
    private TipRetryView tipRetryView;

    public SingleQuizRankPanel(View root, SingleQuestionQuizPresenter presenter, StatusTipHelper statusTipHelper) {
        this.rootView = root;
        this.presenter = presenter;
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void showLoading() {
        // Loading indicators are delegated to the shared StatusTipHelper.
        this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        this.statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showTeamRank(AsyncDataCallback<TeamCorrectRateRank> callback, final int currentTeamId, final boolean needAnimation) {
        // Views must exist before the title is set, so initViews runs first. The list's visibility
        // changes only once data arrives.
        initViews();
        this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_single_quiz_rank));
        callback.setCallback(new DataCallback<TeamCorrectRateRank>() {
            @Override
            public void accept(TeamCorrectRateRank teamCorrectRateRank) {
                // Rows are built only while the list exists. A null result switches to the retry
                // tip.
                if (SingleQuizRankPanel.this.rankList != null) {
                    if (teamCorrectRateRank == null) {
                        SingleQuizRankPanel.this.tipRetryView.setVisibility(View.VISIBLE);
                        SingleQuizRankPanel.this.rankList.setVisibility(View.GONE);
                        return;
                    }
                    SingleQuizRankPanel.this.tipRetryView.setVisibility(View.GONE);
                    SingleQuizRankPanel.this.rankList.setVisibility(View.VISIBLE);
                    List<RankListView.RankItem> rankItems = new ArrayList<>();
                    // The rank must carry a non-null item list here. An empty list clears the
                    // rows.
                    List<TeamCorrectRateRank.TeamCorrectRateRankItem> teamCorrectRateRankItems = teamCorrectRateRank.getRankItems();
                    for (int i = 0; i < teamCorrectRateRankItems.size(); i++) {
                        // i is the list position that staggers each row's animation, while the
                        // medal comes from the item's ordinal.
                        rankItems.add(RankItemView.create(teamCorrectRateRankItems.get(i), currentTeamId, i, needAnimation));
                    }
                    // The limit is at least 10 and grows with the data. For example, 4 items give
                    // 10 and 12 items give 12.
                    SingleQuizRankPanel.this.rankList.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
                    SingleQuizRankPanel.this.rankList.setRankList(rankItems);
                }
            }
        });
    }

    @Override
    public void showQuizTeamRank(AsyncDataCallback<QuizTeamCorrectRateRank> callback, final int currentTeamId, final boolean needAnimation) {
        // Same flow as showTeamRank, but the rows come from the leading items of a
        // QuizTeamCorrectRateRank.
        initViews();
        this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_single_quiz_rank));
        callback.setCallback(new DataCallback<QuizTeamCorrectRateRank>() {
            @Override
            public void accept(QuizTeamCorrectRateRank quizTeamCorrectRateRank) {
                if (quizTeamCorrectRateRank == null) {
                    SingleQuizRankPanel.this.tipRetryView.setVisibility(View.VISIBLE);
                    SingleQuizRankPanel.this.rankList.setVisibility(View.GONE);
                    return;
                }
                SingleQuizRankPanel.this.tipRetryView.setVisibility(View.GONE);
                SingleQuizRankPanel.this.rankList.setVisibility(View.VISIBLE);
                List<RankListView.RankItem> rankItems = new ArrayList<>();
                // The leading items must be non-null for the loop below.
                List<QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem> quizTeamCorrectRateRankItems = quizTeamCorrectRateRank.getLeadingItems();
                for (int i = 0; i < quizTeamCorrectRateRankItems.size(); i++) {
                    rankItems.add(RankItemView.create(quizTeamCorrectRateRankItems.get(i), currentTeamId, i, needAnimation));
                }
                // Same floor of 10 as showTeamRank, so short rankings keep a fixed-size list.
                SingleQuizRankPanel.this.rankList.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
                SingleQuizRankPanel.this.rankList.setRankList(rankItems);
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void hideRankView() {
        // Hiding before the first show call is a no-op.
        if (this.containerView != null) {
            this.containerView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // rankList acts as the "already initialised" flag, so the stub is inflated and views
        // looked up only once.
        if (this.rankList == null) {
            ViewStub viewStub = (ViewStub) this.rootView.findViewById(LiveResources.IdRes.live_single_quiz_rank_stub);
            // A stub already inflated is gone from the hierarchy. In that case the layout is found
            // by its own id instead.
            if (viewStub != null) {
                this.containerView = viewStub.inflate();
            } else {
                this.containerView = this.rootView.findViewById(LiveResources.IdRes.live_single_quiz_rank_view);
            }
            this.rankList = (RankListView) this.containerView.findViewById(LiveResources.IdRes.live_quiz_rank);
            this.tipRetryView = (TipRetryView) this.containerView.findViewById(LiveResources.IdRes.live_tip_retry);
            // The retry bundle is read once, during initialisation.
            this.tipRetryView.setBundle(this.presenter != null ? this.presenter.getRankTipRetryBundle() : null);
        }
        // Runs on every call, so a container hidden earlier becomes visible again on the next
        // show.
        this.containerView.setVisibility(View.VISIBLE);
    }
}
