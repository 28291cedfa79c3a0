/*
 * Shows team ranking boards for a single question or a whole quiz in response to
 * SingleQuestionMessage events on the default EventBus. init picks live or replay API clients and
 * reads the team id, and must run before any event. attach and detach register and unregister the
 * presenter. A SHOW_RANK message is remembered and routed by whether it carries a question id.
 * Each loader hands the view a callback that fetches a rank, trims it to the top ten plus the own
 * team, and dispatches it, or null on error. The retry bundle replays the remembered message
 * unchanged.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.quiz.TeamCorrectRateRank;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.LectureExerciseApi;
import com.vallenix.tutor.live.network.api.QuizApi;
import com.vallenix.tutor.live.network.api.replay.ReplayLectureExerciseApi;
import com.vallenix.tutor.live.network.api.replay.ReplayQuizApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * quiz rank presenter.
 */
@Deprecated
public class SingleQuestionQuizPresenter extends RoomP<TeamRankContract.TeamRankView> implements QuizRankBase {
    LectureExerciseApi exerciseApi;
    QuizApi quizApi;
    int teamId;
    private SingleQuestionQuizPresenter.SingleQuestionMessage lastShowRankMessage;

    public void init(boolean isReplay) {
        this.teamId = getRoomInterface().getRoomInfo().getTeamId();
        // isReplay picks the replay implementations for both clients at once, so one client is
        // never live while the other is replay.
        exerciseApi = isReplay ? new ReplayLectureExerciseApi() : new LectureExerciseApi();
        quizApi = isReplay ? new ReplayQuizApi() : new QuizApi();
    }

    @Override
    public void attach(TeamRankContract.TeamRankView quizRankView) {
        super.attach(quizRankView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    final int getEpisodeId() {
        return getRoomInterface().getRoomInfo().getEpisodeId();
    }

    @Override
    protected Class<TeamRankContract.TeamRankView> getViewClass() {
        return TeamRankContract.TeamRankView.class;
    }

    /**
     * Per-question rank, requested by episode and question id only, with no team id in the
     * request; the team id is passed to the view and used when trimming. The request starts from
     * onCallbackSet and is configured with setMaxRetries(3).
     */
    private void showQuizRank(final int questionId, boolean showAnim) {
        getV().showTeamRank(new AsyncDataCallback<TeamCorrectRateRank>() {
            @Override
            protected void onCallbackSet() {
                getV().showLoading();
                final AsyncDataCallback<TeamCorrectRateRank> callback = this;
                exerciseApi.getTeamCorrectRateRank2(getEpisodeId(), questionId).enqueue(
                        new RetryCallback<TeamCorrectRateRank>() {
                            @Override
                            public void onSuccess(Call<TeamCorrectRateRank> call, TeamCorrectRateRank response) {
                                getV().hideLoading();
                                callback.dispatchResult(filterTopNAndSelf(response, 10));
                            }

                            @Override
                            public void onError(Call<TeamCorrectRateRank> call, ApiError e) {
                                getV().hideLoading();
                                callback.dispatchResult(null);
                            }
                        }.setMaxRetries(3));
            }
        }, teamId, showAnim);
    }

    /**
     * Quiz-wide rank from the quiz API, requested with the team id, with the same loading,
     * trimming and null-on-error handling as showQuizRank.
     */
    private void showUnifiedQuizRank(final long quizId, boolean showAnim) {
        getV().showQuizTeamRank(new AsyncDataCallback<QuizTeamCorrectRateRank>() {
            @Override
            protected void onCallbackSet() {
                getV().showLoading();
                final AsyncDataCallback<QuizTeamCorrectRateRank> callback = this;
                quizApi.getTeamCorrectRateRank3(getEpisodeId(), teamId, quizId)
                        .enqueue(new RetryCallback<QuizTeamCorrectRateRank>() {
                            @Override
                            public void onSuccess(Call<QuizTeamCorrectRateRank> call,
                                                  QuizTeamCorrectRateRank response) {
                                getV().hideLoading();
                                callback.dispatchResult(filterTopNAndSelf(response, 10));
                            }

                            @Override
                            public void onError(Call<QuizTeamCorrectRateRank> call, ApiError e) {
                                getV().hideLoading();
                                callback.dispatchResult(null);
                            }
                        }.setMaxRetries(3));
            }
        }, teamId, showAnim);
    }

    /**
     * Keeps the first ten rank items and appends the own team, matched on teamId, if it was cut
     * off; a null list, or one with n items or fewer, is returned as is. Example: 12 items with
     * the own team last gives the first ten followed by it, eleven in all.
     */
    private TeamCorrectRateRank filterTopNAndSelf(TeamCorrectRateRank quizRank, int n) {
        if (quizRank.getRankItems() == null) {
            return quizRank;
        }
        List<TeamCorrectRateRank.TeamCorrectRateRankItem> quizRankItems = quizRank.getRankItems();
        if (quizRankItems.size() <= n) {
            return quizRank;
        }

        TeamCorrectRateRank.TeamCorrectRateRankItem item = null;
        // Popping from the end leaves the kept items in the order received.
        while (quizRankItems.size() > 10) {
            TeamCorrectRateRank.TeamCorrectRateRankItem ele = quizRankItems.get(quizRankItems.size() - 1);
            if (ele.getTeamId() == teamId) {
                item = ele;
            }
            quizRankItems.remove(quizRankItems.size() - 1);
        }
        if (item != null) {
            quizRankItems.add(item);
        }
        return quizRank;
    }

    /**
     * Same trimming, applied to the leading items of a quiz-wide rank.
     */
    private QuizTeamCorrectRateRank filterTopNAndSelf(QuizTeamCorrectRateRank quizRank, int n) {
        if (quizRank.getLeadingItems() == null) {
            return quizRank;
        }
        List<QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem> quizRankItems = quizRank.getLeadingItems();
        if (quizRankItems.size() <= n) {
            return quizRank;
        }

        QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem item = null;
        while (quizRankItems.size() > 10) {
            QuizTeamCorrectRateRank.QuizTeamCorrectRateRankItem ele = quizRankItems.get(quizRankItems.size() - 1);
            if (ele.getTeamId() == teamId) {
                item = ele;
            }
            quizRankItems.remove(quizRankItems.size() - 1);
        }
        if (item != null) {
            quizRankItems.add(item);
        }
        return quizRank;
    }

    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        // Offline mode yields type 1 with the offline title and description; otherwise type 0, the
        // online title and an empty description.
        boolean isOffLine = getRoomInterface().getRoomInfo().isOfflineMode();
        return TipRetryView.TipRetryBundle.create()
                .setType(isOffLine ? 1 : 0)
                .setTitle(isOffLine ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_offline)
                        : ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip))
                .setDescription(isOffLine
                        ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline)
                        : "")
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        if (lastShowRankMessage != null) {
                            // Unlike QuizPresenter, the retry keeps the stored showAnim value, so
                            // a retried rank animates if the original did.
                            onEvent(lastShowRankMessage);
                        }
                    }
                });
    }

    /**
     * A non-null questionId selects the per-question rank, otherwise the quiz-wide one. setParams
     * must run before SHOW_RANK is posted, since with neither id set the null quizId would be
     * unboxed and throw.
     */
    @Subscribe
    public void onEvent(SingleQuestionQuizPresenter.SingleQuestionMessage message) {
        switch (message) {
            case SHOW_RANK:
                this.lastShowRankMessage = message;
                if (message.questionId != null) {
                    showQuizRank(message.questionId, message.showAnim);
                } else {
                    showUnifiedQuizRank(message.quizId, message.showAnim);
                }
                break;
            case CLOSE_RANK:
                getV().hideRankView();
                break;
            default:
        }
    }

    /**
     * As enum constants, SHOW_RANK and CLOSE_RANK each hold one set of parameters shared by every
     * sender, so parameters must be set right before posting.
     */
    public enum SingleQuestionMessage {
        SHOW_RANK,
        CLOSE_RANK;

        private Integer questionId;
        private Long quizId;
        private boolean showAnim;

        /**
         * Each overload clears the other id, so exactly one of questionId and quizId is non-null
         * after a call, and onEvent can tell the two kinds apart.
         */
        public void setParams(int questionId, boolean showAnim) {
            this.questionId = questionId;
            this.showAnim = showAnim;
            this.quizId = null;
        }

        public void setParams(long quizId, boolean showAnim) {
            this.quizId = quizId;
            this.showAnim = showAnim;
            this.questionId = null;
        }

    }
}
