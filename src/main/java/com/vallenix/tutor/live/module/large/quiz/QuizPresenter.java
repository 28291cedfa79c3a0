/*
 * Shows team ranking boards for a quiz in response to QuizMessage events posted on the default
 * EventBus. init must run first because it fills teamId and both API clients. attach registers the
 * presenter and detach unregisters it, so onEvent only runs between the two. A SHOW_RANK message
 * is remembered and routed by its unified flag to one of two loaders. Each loader hands the view a
 * callback that fetches a rank, trims it to the top ten plus the own team, and dispatches it. The
 * retry bundle replays the remembered message without animation.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRank;
import com.vallenix.tutor.live.data.stimulation.quiz.QuizRankItem;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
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
public class QuizPresenter extends RoomP<QuizRankContract.QuizRankView> implements QuizRankContract.QuizRankPresenter {
    /**
     * Set only by init, which uses the replay implementations for both clients; before init these
     * are null and teamId is 0.
     */
    LectureExerciseApi exerciseApi;
    QuizApi quizApi;
    int teamId;
    /**
     * Last SHOW_RANK message handled, kept so the retry callback can repeat it; since enum
     * constants are single instances, this is the SHOW_RANK constant itself carrying whatever
     * parameters were set last.
     */
    private QuizPresenter.QuizMessage lastShowRankMessage;

    /**
     * Must run before any SHOW_RANK event: the team id read here goes into the team-rank request
     * and is used to pick out the own team when trimming.
     */
    public void init() {
        this.teamId = getRoomInterface().getRoomInfo().getTeamId();
        exerciseApi = new ReplayLectureExerciseApi();
        quizApi = new ReplayQuizApi();
    }

    @Override
    public void attach(QuizRankContract.QuizRankView quizRankView) {
        super.attach(quizRankView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<QuizRankContract.QuizRankView> getViewClass() {
        return QuizRankContract.QuizRankView.class;
    }

    /**
     * Asks the view to show the per-team quiz rank and gives it a callback; the request is issued
     * from onCallbackSet, not here, and its result comes back through that same callback.
     */
    private void showTeamQuizRank(final LectureSectionVO.QuizType type, final long quizId, boolean showAnim) {
        getV().showQuizRank(new AsyncDataCallback<QuizRank>() {
            @Override
            protected void onCallbackSet() {
                getV().showLoading();
                final AsyncDataCallback<QuizRank> callback = this;
                // Configured with setMaxRetries(3). On success the loading indicator is hidden and
                // the rank is trimmed before dispatch; an error dispatches null instead of a rank.
                exerciseApi.getTeamAvgCorrectRateRank2(getEpisodeId(), quizId, teamId).enqueue(
                        new RetryCallback<QuizRank>() {
                            @Override
                            public void onSuccess(Call<QuizRank> call, QuizRank response) {
                                getV().hideLoading();
                                callback.dispatchResult(filterTopNAndSelf(response, 10));
                            }

                            @Override
                            public void onError(Call<QuizRank> call, ApiError e) {
                                getV().hideLoading();
                                callback.dispatchResult(null);
                            }
                        }.setMaxRetries(3));
            }
        }, teamId, type, showAnim);
    }

    final int getEpisodeId() {
        return getRoomInterface().getRoomInfo().getEpisodeId();
    }

    /**
     * Same flow as showTeamQuizRank, but for unified quizzes: it uses the quiz API's team
     * correct-rate rank and the view's showTeamRank.
     */
    private void showUnifiedTeamQuizRank(final LectureSectionVO.QuizType type, final long quizId, boolean showAnim) {
        getV().showTeamRank(new AsyncDataCallback<QuizTeamCorrectRateRank>() {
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
        }, teamId, type, showAnim);
    }

    /**
     * Keeps the first ten leading items and, if the team of getMyItem was among those cut, appends
     * it at the end; a null list, or one with n items or fewer, is returned untouched. Example:
     * with 13 items and the own team at position 12, removing positions 13, 12 and 11 captures it,
     * leaving ten items plus it as the eleventh.
     */
    private QuizRank filterTopNAndSelf(QuizRank quizRank, int n) {
        if (quizRank.getLeadingItems() == null) {
            return quizRank;
        }
        List<QuizRankItem> quizRankItems = quizRank.getLeadingItems();
        if (quizRankItems.size() <= n) {
            return quizRank;
        }

        QuizRankItem item = null;
        // Here the own team comes from the response, unlike the other overload, which compares
        // with the teamId field.
        int selfId = quizRank.getMyItem() != null ? quizRank.getMyItem().getTeamId() : 0;
        while (quizRankItems.size() > 10) {
            QuizRankItem ele = quizRankItems.get(quizRankItems.size() - 1);
            if (ele.getTeamId() == selfId) {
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
     * Same trimming as the QuizRank overload, but the own team is matched against the teamId field
     * set in init.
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

    @Override
    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        // Offline mode gives type 1 with the offline title and description; online gives type 0,
        // the online title and an empty description.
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
                        // Repeats the last SHOW_RANK with showAnim cleared. This also changes the
                        // shared enum constant for any later sender that does not call setParams.
                        if (lastShowRankMessage != null) {
                            lastShowRankMessage.showAnim = false;
                            onEvent(lastShowRankMessage);
                        }
                    }
                });
    }

    /**
     * SHOW_RANK is remembered for retry and routed by its unified flag; CLOSE_RANK hides the rank
     * view.
     */
    @Subscribe
    public void onEvent(QuizPresenter.QuizMessage message) {
        switch (message) {
            case SHOW_RANK:
                this.lastShowRankMessage = message;
                if (message.unified) {
                    showUnifiedTeamQuizRank(message.quizType, message.liveQuizId, message.showAnim);
                } else {
                    showTeamQuizRank(message.quizType, message.liveQuizId, message.showAnim);
                }
                break;
            case CLOSE_RANK:
                getV().hideRankView();
                break;
            default:
        }
    }

    /**
     * Enum constants are single shared instances, so setParams stores parameters on the constant
     * itself; a sender must set them just before posting, and the values stay until changed.
     */
    public enum QuizMessage {
        SHOW_RANK,
        CLOSE_RANK;

        private LectureSectionVO.QuizType quizType;
        private long liveQuizId;
        private boolean showAnim;
        private boolean unified;

        public void setParams(boolean unified, LectureSectionVO.QuizType quizType, long liveQuizId,
                              boolean showAnim) {
            this.quizType = quizType;
            this.liveQuizId = liveQuizId;
            this.showAnim = showAnim;
            this.unified = unified;
        }
    }
}
