/*
 * Abstract presenter that turns room user-data events into showing, resetting and hiding a quiz
 * options view, and in rooms that are not small it requests a team correct-rate rank when the rank
 * phase arrives. onUserData dispatches on the event's type code; quiz-state events are stored in
 * quizState and mapped by onSingleQuestionQuizState onto onQuizIng, onQuizFinish and the rank show
 * or close calls. The fields quizId, isShowing and invalidate carry state from one event to the
 * next. init must run before any quiz event, since the small-room check and the rank request
 * dereference episode.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.request.RankRequest;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.state.TeamCorrectRankWidgetData;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizRankUpdated;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizStatisticsUpdated;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.englishquiz.api.EnglishQuizApi;
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import retrofit2.Call;

public abstract class EnglishQuizPresenter<VIEW extends UnifyQuizContract.Presenter.View> extends RoomP<VIEW>
        implements UnifyQuizContract.Presenter<VIEW>, EnglishQuizContract.LocalOptionsView, UserDataHandlers.UserDataHandler {
    protected Episode episode;
    /**
     * Zero means no quiz is on screen: onQuizFinish sets it to 0, and onQuizIng shows nothing
     * while it is 0.
     */
    protected long quizId;
    /**
     * Set when a quiz state arrives with a different id; onQuizInvalidate consumes it by redrawing
     * the options and resetting the view.
     */
    protected boolean invalidate = false;
    /**
     * Guards onQuizIng so the options and ballot card are shown once per quiz, not on every event.
     */
    protected boolean isShowing;
    protected boolean isEnterRoomQuizState;
    @Nullable
    protected ISingleQuestionQuizState quizState;
    /**
     * Last state passed to onQuizRankShow, replayed by the retry callback from
     * getRankTipRetryBundle.
     */
    private ISingleQuestionQuizState retryQuizState;

    protected EnglishQuizApi englishQuizApi;



    public EnglishQuizPresenter() {
        englishQuizApi = new EnglishQuizApi();
    }

    /**
     * Must run before any event that reaches isSmallRoom or getTeamCorrectRatioRankCall, because
     * both dereference episode.
     */
    public void init(){
        episode = getRoomInterface().getRoomData().getLiveEpisode();
    }

    @Override
    public void attach(@NonNull VIEW v) {
        super.attach(v);
        // The view must be attached before quiz events arrive, since every quiz handler calls
        // getV().
        getV().setSubmitListener(this);
    }

    @Override
    public Class<VIEW> getViewClass() {
        // The double cast through the raw Class is needed because a generic parameter has no class
        // literal; the cast is unchecked.
        return (Class<VIEW>) (Class) UnifyQuizContract.Presenter.View.class;
    }

    @Override
    public void onUserData(IUserData data) {
        // A null event is ignored.
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 128:
                // Each cast depends on the type code matching the event class; a mismatch throws
                // ClassCastException. Two RoomInfo classes from different packages feed the same
                // rank finder.
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.TeamCorrectRankFinder.getTeamCorrectRankStateWidgetData((com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo) data));
                break;
            case 1002:
                onTeamCorrectRankWidgetStateData(TeamCorrectRankWidgetData.TeamCorrectRankFinder.getTeamCorrectRankStateWidgetData((RoomInfo) data));
                break;
            default:
                break;
            case 11001:
                onTeamCorrectRankWidgetStateData(((WidgetState) data).getStateData());
                break;
            case 302:
            case 1076:
                // The state is stored before handling because onSingleQuestionQuizState reads the
                // field. isEnterRoomQuizState is cleared only afterwards, so during handling it
                // still tells whether an enter-room event came first.
                quizState = (ISingleQuestionQuizState) data;
                onSingleQuestionQuizState();
                isEnterRoomQuizState = false;
                break;
            case 252:
            case 1005:
                isEnterRoomQuizState = true;
                break;
            case 1077:
                // Statistics and rank updates both go through
                // onSingleQuestionQuizStatisticsUpdated, which acts only for the quiz currently
                // shown.
                onSingleQuestionQuizStatisticsUpdated(((SingleQuestionQuizStatisticsUpdated) data).getQuizId());
                break;
            case 304:
                onSingleQuestionQuizStatisticsUpdated(((SingleQuestionQuizRankUpdated) data).getQuizId());
                break;
            // 1061 (reward change) is handled by the built SelfRewardPresenter, itself a user data handler
        }
    }

    /**
     * Empty hook that subclasses override to use team correct-rank widget data.
     */
    protected void onTeamCorrectRankWidgetStateData(WidgetStateData widgetStateData) {

    }

    protected void onSingleQuestionQuizState() {
        if (null == quizState) {
            return;
        }
        // Example: after a finish quizId is 0, so a state with id 42 sets invalidate. A repeated
        // state with id 42 leaves the flag unchanged.
        if (quizId != quizState.getQuizId()) {
            invalidate = true;
        }
        quizId = quizState.getQuizId();

        // INIT and END both clear everything. ING closes any rank, shows the options and starts
        // the timer from the state's start time. STOPPED keeps the options up without restarting
        // the timer. SHOW_RANK keeps the options in a small room, but otherwise hides them and
        // requests the rank.
        switch (quizState.getState()) {
            case INIT:
                onQuizFinish();
                onQuizRankClose();
                break;
            case ING:
                onQuizRankClose();
                onQuizIng();
                this.startQuizTimer(quizState.getStartTime());
                break;
            case STOPPED:
                onQuizIng();
                break;
            case SHOW_RANK:
                if (isSmallRoom()){
                    onQuizIng();
                }else{
                    onQuizFinish();
                    onQuizRankShow(quizState);
                }
                break;
            case END:
                onQuizFinish();
                onQuizRankClose();
                break;
        }
    }

    protected  void onQuizIng() {
        // quizId was just set from the state, so a state carrying id 0 never shows options.
        if (!isShowing && quizId != 0) {
            getV().showOptions(getOptionCount());
            getV().setBallotCardVisible(true);
            isShowing = true;
        }
        // This check sits outside the isShowing guard. A new quiz id that arrives while options
        // are up still re-lays them and resets the view.
        if (invalidate) {
            onQuizInvalidate();
        }
    }

    protected void onQuizInvalidate() {
        getV().showOptions(getOptionCount());
        invalidate = false;
        getV().reset();
    }

    protected void onQuizFinish() {
        // Clearing quizId, isShowing and invalidate here means the next state with a nonzero id
        // starts a fresh quiz and is marked invalidated.
        getV().setBallotCardVisible(false);
        isShowing = false;
        invalidate = false;
        quizId = 0;
        stopQuizTimer();
    }

    private void onQuizRankClose() {
        getV().dismissQuizRank();
    }

    protected void startQuizTimer(long startTime) {
        getV().startQuizTimer(startTime);
    }

    protected void stopQuizTimer() {
        getV().stopQuizTimer();
    }

    protected void onQuizRankShow(final ISingleQuestionQuizState quizState) {
        // Repeats the caller's check, because the retry callback calls this method directly.
        if (isSmallRoom()){
            return;
        }
        retryQuizState = quizState;
        // The request is deferred: the view calls request when it needs data. A failure is
        // reported as onResult(null).
        RankRequest<QuizTeamCorrectRateRank> rankRequester = new RankRequest<QuizTeamCorrectRateRank>() {
            @Override
            public void request() {
                // Uses the captured state's id rather than the field. In the SHOW_RANK path,
                // onQuizFinish has already reset the field to 0.
                getTeamCorrectRateRank(quizState.getQuizId(), new ApiCallback<QuizTeamCorrectRateRank>() {
                    @Override
                    public void onSuccess(Call<QuizTeamCorrectRateRank> call, @NonNull QuizTeamCorrectRateRank result) {
                        onResult(result);
                    }

                    @Override
                    public void onFailure(Call<QuizTeamCorrectRateRank> call, @NonNull ApiError e) {
                        onResult(null);
                    }
                });
            }
        };
        getV().showQuizRank(rankRequester, true);
    }

    protected void getTeamCorrectRateRank(long quizId, final ApiCallback<QuizTeamCorrectRateRank> callback) {
        // enqueue is asynchronous, and both outcomes are forwarded unchanged to the caller's
        // callback.
        getTeamCorrectRatioRankCall(quizId).enqueue(new ApiCallback<QuizTeamCorrectRateRank>() {
            @Override
            public void onSuccess(Call<QuizTeamCorrectRateRank> call, @NonNull QuizTeamCorrectRateRank result) {
                callback.onSuccess(call, result);
            }

            @Override
            public void onFailure(Call<QuizTeamCorrectRateRank> call, @NonNull ApiError e) {
                callback.onFailure(call, e);

            }
        });
    }
    private boolean isSmallRoom(){
        // An UNKNOWN live category falls back to the episode category; any other category is small
        // only for the two small kinds.
        LiveCategory liveCategory = episode.getLiveCategory();
        if (liveCategory == LiveCategory.UNKNOWN) {
            return episode.getEpisodeCategory() == EpisodeCategory.small;
        }else{
            return liveCategory == LiveCategory.XIAO_SMALL
                    || liveCategory == LiveCategory.ZHONG_SMALL;
        }

    }
    protected Call<QuizTeamCorrectRateRank> getTeamCorrectRatioRankCall(long quizId) {
        // The request is keyed by the episode id, the team id and the quiz id.
        return englishQuizApi.getTeamCorrectRatioRank2(episode.getId(), episode.getTeamId(), quizId);
    }

    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        return TipRetryView.TipRetryBundle.create()
                .setTitle(ResourceUtils.getString(R.string.live_rank_retry_tip))
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        // Before the first rank show there is nothing to retry, so the tip does
                        // nothing.
                        if (retryQuizState != null) {
                            onQuizRankShow(retryQuizState);
                        }
                    }
                });
    }

    protected void onSingleQuestionQuizStatisticsUpdated(long quizId) {
        // With isShowing true, onQuizIng only applies a pending invalidate, so an update for the
        // current quiz redraws only after an id change.
        if (isShowing && this.quizId == quizId) {
            onQuizIng();
        }
    }

    public int getTeamId(){
        // Returns 0 if init has not run yet.
        return episode != null ? episode.getTeamId() : 0;
    }

    protected int getOptionCount() {
        // Stays 0 when the room is of neither kind or has no current section. onQuizIng passes
        // this count straight to showOptions.
        int optionCount = 0;
        RoomInterface roomInterface = getRoomInterface();
        if(roomInterface instanceof LargeRoomInterface){
            // The cast relies on a LargeRoomInterface always wrapping a BaseLargeRoom; likewise
            // for the small-room branch.
            BaseLargeRoom baseLargeRoom = (BaseLargeRoom) getRoomInterface().getRoom();
            if(baseLargeRoom.getCurrentSection() != null) {
                optionCount = baseLargeRoom.getCurrentSection().lectureSection.getOptionCount();
            }
        }else if(roomInterface instanceof SmallRoomInterface){
            SmallRoom smallRoom = (SmallRoom) getRoomInterface().getRoom();
            if(smallRoom.getCurrentSection() != null) {
                optionCount = smallRoom.getCurrentSection().getOptionCount();
            }
        }
        return optionCount;
    }

    /**
     * A large room's lecture section carries no correct option index, so only a small room's
     * section gives one; -1 otherwise.
     */
    protected int getCorrectOptionIndex() {
        // Although named optionCount, this holds the correct index.
        int optionCount = -1;
        RoomInterface roomInterface = getRoomInterface();
        if(roomInterface instanceof SmallRoomInterface){
            SmallRoom smallRoom = (SmallRoom) getRoomInterface().getRoom();
            if(smallRoom.getCurrentSection() != null) {
                optionCount = smallRoom.getCurrentSection().getCorrectOptionIndex();
            }
        }
        return optionCount;
    }

    protected int getPageId() {
        // Stays -1 for other room kinds. A large room gives its current page, and a small room
        // gives the first page of its current section.
        int pageId = -1;
        RoomInterface roomInterface = getRoomInterface();
        if(roomInterface instanceof LargeRoomInterface){
            pageId = ((BaseLargeRoom)getRoomInterface().getRoom()).getCurrentPageId();
        }else if(roomInterface instanceof SmallRoomInterface){
            pageId = ((SmallRoom)getRoomInterface().getRoom()).getCurrentSectionFirstPageId();
        }
        return pageId;
    }

    /**
     * False while no quiz state has arrived; true only in the SHOW_RANK or END state.
     */
    protected boolean quizStateAfterING(){
        return quizState != null &&
                (quizState.getState() == ISingleQuestionQuizState.State.SHOW_RANK ||
                quizState.getState() == ISingleQuestionQuizState.State.END);
    }
}
