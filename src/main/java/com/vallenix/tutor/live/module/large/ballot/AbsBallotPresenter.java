/*
 * Presents an in-room ballot by watching a BallotModel's status and statistics LiveData and
 * turning each change into calls on the ballot view. Values that arrive before the room-entered
 * EventBus event are queued in arrival order and replayed when that event comes, or before the
 * next value handled after entry. Status changes drive the view: STARTED shows the ballot (or
 * resumes it after a failed submit), SUBMITTING hides it, SUBMITTED shows the vote, and IDLE ends
 * it and re-enables the play bar. Vote submission and lookup go through BallotApi, and each Call
 * is tracked so detach can cancel what is still pending. init must supply the play bar before a
 * STARTED or IDLE status is handled, and subclasses decide through isCanVote whether voting is
 * allowed.
 */
package com.vallenix.tutor.live.module.large.ballot;

import androidx.lifecycle.Observer;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.ballot.Choice;
import com.vallenix.tutor.live.data.ballot.Vote;
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.large.ballot.model.BallotActionHandler;
import com.vallenix.tutor.live.module.large.ballot.model.BallotInfo;
import com.vallenix.tutor.live.module.large.ballot.model.BallotModel;
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo;
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatus;
import com.vallenix.tutor.live.module.large.ballot.model.CallTracker;
import com.vallenix.tutor.live.module.large.ballot.model.ResultCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.BallotApi;
import com.vallenix.tutor.live.ui.PlayBar;
import com.bramenia.android.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * 抢答器基类Presenter.
 */
public abstract class AbsBallotPresenter extends RoomP<BallotContract.View2> implements Observer<Object>
        , UserDataHandlers.UserDataHandler, BallotContract.Presenter, BallotActionHandler {

    /**
     * 抢答业务model
     */
    protected BallotModel dataModel;

    /**
     * 上一个信号状态
     */
    private BallotStatus lastStatus = BallotStatus.IDLE;

    /**
     * Set only by init; startBallot and endBallot use it without a null check, so init must run
     * before such a status is handled.
     */
    private PlayBar playBar;
    /**
     * 房间是否已进入, 进入前收到的数据暂存于pendingData
     */
    private boolean isRoomEntered;
    /**
     * Holds raw status and statistics values in the order they arrived; it is replayed and cleared
     * by flushPendingData.
     */
    private List<Object> pendingData;
    /**
     * Re-entry guard: if handling a pending value leads back into onChanged, a nested flush
     * returns at once instead of walking the list while it is being iterated.
     */
    private boolean executePending;

    /**
     * Read from the room info at attach and sent with every submit and fetch request.
     */
    private int episodeId;
    private CallTracker requestTracker;
    private BallotApi ballotApi;

    public AbsBallotPresenter() {
        this.isRoomEntered = false;
        this.pendingData = new ArrayList<>();
        this.executePending = false;
        this.requestTracker = new CallTracker();
        this.ballotApi = new BallotApi();
    }

    public void init(PlayBar playBar) {
        this.playBar = playBar;
    }

    @Override
    public void attach(BallotContract.View2 view) {
        super.attach(view);
        // dataModel is created here, so getBallotInfo, getVote, getStatus and the submit path need
        // attach to have run first.
        episodeId = getRoomInterface().getRoomInfo().getEpisodeId();
        dataModel = new BallotModel(isCanVote(), this);
        // observeForever keeps this presenter registered regardless of lifecycle, which is why
        // detach removes both observers explicitly.
        this.dataModel.getStatus().observeForever(this);
        this.dataModel.getStatistics().observeForever(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        dataModel.getStatus().removeObserver(this);
        dataModel.getStatistics().removeObserver(this);
        // Cancels every request still tracked, so that no submit or fetch stays pending after the
        // view is gone.
        requestTracker.cancelAll();
        EventBus.getDefault().unregister(this);
    }

    @NotNull
    @Override
    protected Class<BallotContract.View2> getViewClass() {
        return BallotContract.View2.class;
    }

    /**
     * Both LiveData sources feed this one observer. Example: a STARTED status queued before entry,
     * then statistics arriving after entry, gives STARTED handled first, then the statistics.
     */
    @Override
    public void onChanged(Object data) {
        if (!isRoomEntered) {
            pendingData.add(data);
            return;
        }
        if (!pendingData.isEmpty()) {
            flushPendingData();
        }
        handleData(data);
    }

    private void handleData(Object data) {
        // Values of any other type are ignored.
        if (data instanceof BallotStatus) {
            onBallotStatus((BallotStatus) data);
        } else if (data instanceof BallotStatisticsInfo) {
            onBallotStatisticsInfo((BallotStatisticsInfo) data);
        }
    }

    /**
     * BallotStatus发生变化.
     *
     * @param status 抢答状态.
     */
    protected void onBallotStatus(BallotStatus status) {
        BallotInfo ballotInfo = getBallotInfo();
        // Without ballot info the status is dropped and lastStatus is left unchanged.
        if (ballotInfo == null) {
            return;
        }
        switch (status) {
            case STARTED: {
                // lastStatus separates a fresh start from a STARTED that follows SUBMITTING, which
                // is the rollback the submit error path produces.
                if (lastStatus == BallotStatus.SUBMITTING) {
                    // 提交未成功, 恢复抢答
                    resumeBallotVote();
                } else {
                    startBallot(ballotInfo);
                }
                break;
            }
            case SUBMITTING: {
                getV().hideBallot();
                break;
            }
            case SUBMITTED: {
                getV().showVote(getVote(), true);
                break;
            }
            case IDLE: {
                endBallot();
                break;
            }
            default:
                break;
        }
        // Stored after the switch so the next status can compare against this one.
        lastStatus = status;
    }

    private void resumeBallotVote() {
        getV().onSubmitSuccess();
        // The toast is shown only in live mode; in replay the view is restored silently.
        if (!isReplay()) {
            ToastUtils.show(R.string.live_ballot_vote_fail_notice);
        }
    }

    private void startBallot(BallotInfo ballotInfo) {
        // Only an understand ballot in live mode locks the play bar, and it stays locked until
        // endBallot runs.
        if (ballotInfo.getType() == BallotType.UNDERSTAND_BALLOT) {
            if (!isReplay()) {
                playBar.setEnabled(false);
            }
        }
        getV().showBallot(ballotInfo);
    }

    /**
     * BallotStatisticsInfo发生变化.
     *
     * @param statisticsInfo 统计数据
     */
    protected void onBallotStatisticsInfo(BallotStatisticsInfo statisticsInfo) {
        BallotStatus status = getStatus();
        // In replay, statistics are always shown. In live mode they are shown only after this
        // user's vote is SUBMITTED and the choice counts are non-empty. For example, live with
        // status STARTED drops the statistics.
        if (!isReplay()) {
            if (status != BallotStatus.SUBMITTED || statisticsInfo.getChoice2count()
                    .isEmpty()) {
                return;
            }
        }

        getV().showResult(statisticsInfo);
    }

    @Nullable
    public BallotInfo getBallotInfo() {
        return dataModel.getBallotInfo().getValue();
    }

    @Nullable
    public Vote getVote() {
        return dataModel.getVote().getValue();
    }

    @Nullable
    public BallotStatus getStatus() {
        return dataModel.getStatus().getValue();
    }

    @Override
    public boolean isDisplayPercent() {
        return dataModel.isStatsDisplayEnabled();
    }

    private void flushPendingData() {
        // Returns early when a flush is already running further up the stack.
        if (executePending) {
            return;
        }
        executePending = true;
        // Values are handled in arrival order. The list is cleared only after the loop, so nothing
        // is removed during iteration.
        for (Object data : pendingData) {
            handleData(data);
        }
        pendingData.clear();
        executePending = false;
    }

    /**
     * Null is ignored.
     */
    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        BallotStatus status = dataModel.getStatus().getValue();
        BallotInfo ballotInfo = dataModel.getBallotInfo().getValue();
        // A PageState arriving while a live understand ballot is started ends the ballot locally
        // and is not passed to the model; every other input goes to the model.
        if (userData instanceof PageState &&
                status != null && status.isStarted() && ballotInfo != null &&
                ballotInfo.getType() == BallotType.UNDERSTAND_BALLOT && !isReplay()) {
            // 不抢答了
            endBallot();
        } else {
            dataModel.onUserData(userData);
        }
    }

    /**
     * Unconditionally re-enables the play bar, even if it was never disabled, then tells the view
     * the ballot is over.
     */
    private void endBallot() {
        playBar.setEnabled(true);
        getV().onSubmitFailed();
    }

    /**
     * Any EmptyPlaceholder event counts as room entry; from then on, values are handled directly
     * instead of being queued.
     */
    @Subscribe
    public void onEvent(EmptyPlaceholder event) {
        isRoomEntered = true;
        flushPendingData();
    }

    @Override
    public void submitBallotVote(@NotNull Choice choice) {
        // Subclasses that return false, such as the replay presenter, make this method a no-op.
        if (!isCanVote()) {
            return;
        }
        BallotInfo ballotInfo = getBallotInfo();
        if (ballotInfo == null) {
            return;
        }
        // Marks the model as submitting before the request is sent. The model then either takes
        // the returned vote, or resumeBallot rolls it back so a STARTED status can re-show the
        // ballot.
        dataModel.markSubmitting();

        Call<Vote> call = ballotApi.submitVote2(episodeId, ballotInfo.getBallotId(), choice);
        requestTracker.track(call);
        call.enqueue(new RetryCallback<Vote>() {
            @Override
            public void onSuccess(Call<Vote> call, Vote vote) {
                // Untracked on both outcomes, so the tracker holds only requests still in flight.
                requestTracker.untrack(call);
                dataModel.onVoteReceived(vote);
            }

            @Override
            public void onError(Call<Vote> call, ApiError error) {
                requestTracker.untrack(call);
                dataModel.resumeBallot();
            }
        });
    }

    @Override
    public void fetchVote(long ballotId, @NotNull final ResultCallback<Vote> callback) {
        Call<Vote> call = ballotApi.fetchVote2(episodeId, ballotId);
        requestTracker.track(call);
        call.enqueue(new RetryCallback<Vote>() {
            @Override
            public void onSuccess(Call<Vote> call, Vote vote) {
                requestTracker.untrack(call);
                callback.onSuccess(vote);
            }

            @Override
            public void onError(Call<Vote> call, ApiError error) {
                requestTracker.untrack(call);
                callback.onError(error);
            }
        });
    }

    private boolean isReplay() {
        // Read fresh from room info on every call rather than cached.
        return getRoomInterface().getRoomInfo().isReplayMode();
    }

    /**
     * 子类根据普通课和回放按普通课判断.
     *
     * @return 是否允许提交数据
     */
    protected abstract boolean isCanVote();

    protected void reset() {

    }
}
