/*
 * Shows a leaderboard for pre- or post-class quizzes inside a view that is inflated lazily from a
 * ViewStub on first use. Each show call prepares the views and sets the title from the quiz type.
 * It then registers a DataCallback on the given AsyncDataCallback; when data arrives, a null
 * result shows the retry tip, and a non-null result is turned row by row into RankItemView items
 * for the RankListView. Loading state goes through the shared StatusTipHelper, and the presenter
 * is asked only for the retry bundle.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.view.View;
import android.view.ViewStub;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRankItem;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuizRankPanel implements QuizRankContract.QuizRankView {
    /**
     * Source of the retry bundle. It may be null, in which case the tip gets a null bundle.
     */
    private QuizRankContract.QuizRankPresenter presenter;
    private RankListView rankList;
    private StatusTipHelper statusTipHelper;
    /**
     * Holds the inflated or found rank layout. It stays null until the first show call, which is
     * why hideRankView checks it.
     */
    private View rankContainer;
    private View rootView;
    private TipRetryView tipRetryView;

    public QuizRankPanel(View root, QuizRankContract.QuizRankPresenter presenter, StatusTipHelper statusTipHelper) {
        this.rootView = root;
        this.presenter = presenter;
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void showLoading() {
        // Loading indicators are delegated to the shared StatusTipHelper, not drawn by this panel.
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
    public void showQuizRank(AsyncDataCallback<QuizRank> callback, final int currentTeamId, LectureSectionVO.QuizType quizType, final boolean needAnimation) {
        // Views must exist before the title and visibility are set below, so initViews runs first.
        initViews();
        // Only PRE_CLASS and POST_CLASS set a title. Any other type keeps whatever title the list
        // already had.
        if (quizType == LectureSectionVO.QuizType.PRE_CLASS) {
            this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_pre_class_quiz_rank));
        } else if (quizType == LectureSectionVO.QuizType.POST_CLASS) {
            this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_post_class_quiz_rank));
        }
        this.rankList.setVisibility(View.VISIBLE);
        // Rows are built only when the async result arrives. Until then the list shows with its
        // new title and its previous content.
        callback.setCallback(new DataCallback<QuizRank>() {
            @Override
            public void accept(QuizRank quizRank) {
                // A null result means loading failed: the retry tip replaces the list.
                if (quizRank == null) {
                    QuizRankPanel.this.tipRetryView.setVisibility(View.VISIBLE);
                    QuizRankPanel.this.rankList.setVisibility(View.GONE);
                    return;
                }
                QuizRankPanel.this.tipRetryView.setVisibility(View.GONE);
                QuizRankPanel.this.rankList.setVisibility(View.VISIBLE);
                List<QuizRankItem> allTeamRankItem = quizRank.getLeadingItems();
                // A null item list leaves the list visible but unchanged; an empty one clears it.
                if (allTeamRankItem != null) {
                    List<RankListView.RankItem> rankItems = new ArrayList<>();
                    for (int i = 0; i < allTeamRankItem.size(); i++) {
                        // The list position i drives the staggered animation delay in
                        // RankItemView, while the medal comes from the item's own ordinal.
                        rankItems.add(RankItemView.create(allTeamRankItem.get(i), currentTeamId, i, needAnimation));
                    }
                    // The limit is at least 10 and grows to fit. For example, 7 items give 10 and
                    // 15 items give 15.
                    QuizRankPanel.this.rankList.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
                    QuizRankPanel.this.rankList.setRankList(rankItems);
                }
            }
        });
    }

    @Override
    public void showTeamRank(AsyncDataCallback<QuizTeamCorrectRateRank> callback, final int currentTeamId, LectureSectionVO.QuizType quizType, final boolean needAnimation) {
        // Same flow as showQuizRank, but rows come from team correct-rate items instead of quiz
        // rank items.
        initViews();
        if (quizType == LectureSectionVO.QuizType.PRE_CLASS) {
            this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_pre_class_quiz_rank));
        } else if (quizType == LectureSectionVO.QuizType.POST_CLASS) {
            this.rankList.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_post_class_quiz_rank));
        }
        this.rankList.setVisibility(View.VISIBLE);
        // Registering replaces nothing on this panel. Each call attaches its own callback to the
        // AsyncDataCallback it was given.
        callback.setCallback(new DataCallback<QuizTeamCorrectRateRank>() {
            @Override
            public void accept(QuizTeamCorrectRateRank quizRank) {
                if (quizRank == null) {
                    QuizRankPanel.this.tipRetryView.setVisibility(View.VISIBLE);
                    QuizRankPanel.this.rankList.setVisibility(View.GONE);
                    return;
                }
                QuizRankPanel.this.tipRetryView.setVisibility(View.GONE);
                QuizRankPanel.this.rankList.setVisibility(View.VISIBLE);
                List<QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem> allTeamRankItem = quizRank.getLeadingItems();
                if (allTeamRankItem != null) {
                    List<RankListView.RankItem> rankItems = new ArrayList<>();
                    for (int i = 0; i < allTeamRankItem.size(); i++) {
                        rankItems.add(RankItemView.create(allTeamRankItem.get(i), currentTeamId, i, needAnimation));
                    }
                    QuizRankPanel.this.rankList.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
                    QuizRankPanel.this.rankList.setRankList(rankItems);
                }
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void hideRankView() {
        // Before the first show call there is no container, so hiding does nothing.
        if (this.rankContainer != null) {
            this.rankContainer.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // rankList doubles as the "already initialised" flag, so lookup and inflation happen once
        // per panel.
        if (this.rankList == null) {
            ViewStub viewStub = (ViewStub) this.rootView.findViewById(LiveResources.IdRes.live_quiz_rank_stub);
            // After a ViewStub inflates it leaves the hierarchy, so later lookups fail. In that
            // case the inflated layout is found by its own id instead.
            if (viewStub != null) {
                this.rankContainer = viewStub.inflate();
            } else {
                this.rankContainer = this.rootView.findViewById(LiveResources.IdRes.live_quiz_rank_view);
            }
            this.rankList = (RankListView) this.rankContainer.findViewById(LiveResources.IdRes.live_quiz_rank);
            this.tipRetryView = (TipRetryView) this.rankContainer.findViewById(LiveResources.IdRes.live_tip_retry);
            // The retry bundle is fetched once, at initialisation, not on every show.
            this.tipRetryView.setBundle(this.presenter != null ? this.presenter.getRankTipRetryBundle() : null);
        }
        // Runs on every call, so a container hidden by hideRankView reappears on the next show.
        this.rankContainer.setVisibility(View.VISIBLE);
    }
}
