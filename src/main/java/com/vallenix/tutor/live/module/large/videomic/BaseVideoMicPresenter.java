/*
 * Keeps the large room's video mic tiles in step with each RoomOnMicState. The first state after a
 * reconnect is compared with the ids saved before the disconnect; newcomers are flushed in before
 * leavers; in a mentor room, leavers may stay on the main-thread handler for OFF_MIC_DURATION.
 * Each state republishes the on-mic id set through one observable, and the self on-mic flag
 * through the other when the local user changed. A timer polls each on-mic user's volume every
 * VOLUME_COUNT_PERIOD ms, and detach releases it and drops every posted callback.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.helper.AutoCountTimer;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.util.MutableObservableValue;
import com.vallenix.tutor.live.util.ObservableValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Video mic users of the large room, shared by the live and the replay presenter: compares each
 * new on-mic state with the previous one, adds the tiles of users who came on mic, removes those
 * who left, and tells the subclass when the local user went on or off mic. The subclass starts and
 * stops the streams through its engine.
 */
@ServiceBindings(providers = {OnMicStateSource.class})
public abstract class BaseVideoMicPresenter extends RoomP<VideoMicContract.VideoMicView>
        implements VideoMicContract.VideoMicPresenter, OnMicStateSource {
    // Milliseconds that departed users' tiles wait before the delayed removal runs.
    protected static final long OFF_MIC_DURATION = 2000;
    // Volume poll delay in milliseconds, passed to AutoCountTimer.setDelay.
    private static final int VOLUME_COUNT_PERIOD = 200;

    // Bound to the main looper, so delayed removal and volume polling run on the UI thread.
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected boolean isMentorRoom;
    protected User currentUser;
    protected Team team;
    protected RoomApplyMicState currentApplyMicState;
    // 当前麦上用户状态
    protected RoomOnMicState roomOnMicState;
    // 断线前的麦上用户, 重连后的第一个状态与它比较
    protected List<Integer> onMicUserIdsBeforeDisconnect;
    // 下麦用户
    protected List<Integer> offMicUsersId = new ArrayList<>();
    // 已上麦, 视频首帧还没到的用户
    protected List<Integer> userOnMicLoading = new ArrayList<>();
    // onVideoKeyframeReceived recomputes this from userOnMicLoading after each first frame.
    protected boolean isLoadingVideo;
    // 摄像头视频轨道
    protected int videoTrackType = 0;

    // Gets a new HashSet copy on every state rather than a view of any internal list.
    protected MutableObservableValue<HashSet<Integer>> onMicUserIdsObservable = new MutableObservableValue<>(new HashSet<Integer>());
    // Starts false; a state whose self change is NONE leaves it untouched.
    protected MutableObservableValue<Boolean> selfOnMicStatusObservable = new MutableObservableValue<>(false);

    // Posted by handleOffMic for delayed removal; with no pending ids it does nothing.
    private Runnable offMicUserRunnable = new Runnable() {
        @Override
        public void run() {
            if (!offMicUsersId.isEmpty()) {
                removeOffMicUserImmediately();
            }
        }
    };

    public void init() {
        // Until this runs, getUserId returns 0, so no real id matches and the local user's on and
        // off changes go unreported.
        currentUser = LiveAndroid.getCurrentUser();
        team = getRoomInterface().getRoomBundle().getTeam();
    }

    @Override
    protected Class<VideoMicContract.VideoMicView> getViewClass() {
        return VideoMicContract.VideoMicView.class;
    }

    @Override
    public ObservableValue<HashSet<Integer>> getOnMicUserIdsObservable() {
        return onMicUserIdsObservable;
    }

    @Override
    public ObservableValue<Boolean> getSelfOnMicStatusObservable() {
        return selfOnMicStatusObservable;
    }

    @Override
    public int getUserId() {
        // 0 when init has not run or there is no current user.
        return currentUser != null ? currentUser.getId() : 0;
    }

    @Override
    public int getEpisodeId() {
        return getRoomInterface() != null && getRoomInterface().getRoomData() != null ? getRoomInterface().getRoomData().getEpisodeId() : 0;
    }

    @Override
    public boolean hasUserOnMic() {
        // False before the first state and whenever the latest state lists nobody.
        return roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty();
    }

    public boolean isMeOnMic() {
        return false;
    }

    public boolean isMicOpened() {
        // Here the mic counts as open exactly when someone is on it.
        return hasUserOnMic();
    }

    public int getApplyIndex() {
        return 0;
    }

    public int getApplyCount() {
        return 0;
    }

    @Override
    public boolean isApplying() {
        return false;
    }

    @Override
    public void tryApplyMic() {
    }

    @Override
    public void cancelApplyMic() {
    }

    @Override
    public void stopVideo(int userId) {
        // Stopping a user's video goes to the subclass's closeVideo, not stopReceiveVideo.
        closeVideo(userId);
    }

    /**
     * 连麦时是否同时收发音频
     */
    protected boolean shouldOpenAudio() {
        return true;
    }

    protected boolean shouldToastMicStatus() {
        return true;
    }

    protected void onRoomMicState(RoomOnMicState roomOnMicState) {
        // A null state is ignored and the previous state stays the baseline.
        if (roomOnMicState == null) {
            return;
        }
        List<Integer> currentOnMicUsersId = new ArrayList<>(roomOnMicState.getAllOnMicUsersId());
        List<Integer> prevOnMicUsersId = new ArrayList<>();
        // The baseline is the last stored state if there is one, otherwise the ids saved in
        // onMicUserIdsBeforeDisconnect, otherwise empty, in which case everyone counts as new.
        if (this.roomOnMicState != null) {
            prevOnMicUsersId.addAll(this.roomOnMicState.getAllOnMicUsersId());
        } else if (onMicUserIdsBeforeDisconnect != null) {
            prevOnMicUsersId.addAll(onMicUserIdsBeforeDisconnect);
        }
        // The saved ids serve one comparison only; later states are compared with roomOnMicState.
        onMicUserIdsBeforeDisconnect = null;

        // Differences by removeAll: previous [1, 2, 3] and current [2, 3, 4] give new on [4] and
        // new off [1].
        List<Integer> newOnMicUsersId = new ArrayList<>(currentOnMicUsersId);
        newOnMicUsersId.removeAll(prevOnMicUsersId);
        List<Integer> newOffMicUsersId = new ArrayList<>(prevOnMicUsersId);
        newOffMicUsersId.removeAll(currentOnMicUsersId);

        // Runs while this.roomOnMicState still holds the previous state; the new state is passed
        // in explicitly.
        handleOnAndOffMic(newOnMicUsersId, newOffMicUsersId, prevOnMicUsersId, currentOnMicUsersId, roomOnMicState);

        // 根据麦上用户，更新自己的上麦状态
        SelfOnMicState selfOnMicState = SelfOnMicState.NONE;
        // Only a change counts: a user who stays on mic across two states gets NONE, and the two
        // difference lists never share an id.
        if (newOnMicUsersId.contains(getUserId())) {
            selfOnMicState = SelfOnMicState.ON;
        } else if (newOffMicUsersId.contains(getUserId())) {
            selfOnMicState = SelfOnMicState.OFF;
        }
        handleSelfOnMicState(selfOnMicState);
        handleRandomTip(roomOnMicState);

        // Stored only after all handlers have run, so it becomes the baseline for the next call.
        this.roomOnMicState = roomOnMicState;
        onMicUserIdsObservable.setValue(new HashSet<>(currentOnMicUsersId));
        // With NONE the flag is not set again, so staying on mic doesn't re-emit.
        if (selfOnMicState != SelfOnMicState.NONE) {
            selfOnMicStatusObservable.setValue(selfOnMicState == SelfOnMicState.ON);
        }
        // The abstract hook names this flag isAnimate; it is true only when this state brought
        // someone new onto the mic.
        showContainer(!newOnMicUsersId.isEmpty());
    }

    /**
     * New users are shown before the users who left are removed; a mentor room keeps the tiles of
     * users who left for a moment when nobody new came on mic.
     */
    protected void handleOnAndOffMic(List<Integer> onMicIds, List<Integer> offMicIds,
                                     List<Integer> prevOnMicIds, List<Integer> currentOnMicIds, RoomOnMicState roomOnMicState) {
        handleOnMic(onMicIds, roomOnMicState);
        handleOffMic(offMicIds, isMentorRoom && onMicIds.isEmpty());
    }

    protected void handleOnMic(List<Integer> onMicUsersId, RoomOnMicState roomOnMicState) {
        if (onMicUsersId.isEmpty()) {
            return;
        }
        // A pending delayed removal is cancelled and run now, so departed tiles are gone before
        // new ones are added.
        handler.removeCallbacks(offMicUserRunnable);
        removeOffMicUserImmediately();
        for (int i = 0; i < onMicUsersId.size(); i++) {
            int userId = onMicUsersId.get(i);
            // Each newcomer stays marked as loading until onVideoKeyframeReceived removes it.
            userOnMicLoading.add(userId);
            // The entry is looked up in the incoming state, because this.roomOnMicState is not yet
            // updated.
            getV().addOnMicUser(roomOnMicState.getOnMicUserEntryById(userId));
            startReceiveVideo(userId);
        }
    }

    private void handleOffMic(List<Integer> offMicUsersId, boolean isDelayRemove) {
        if (offMicUsersId.isEmpty()) {
            return;
        }
        // An earlier pending removal is cancelled and replaced by an immediate one before the new
        // leavers are queued, so the delay only ever covers the latest batch.
        handler.removeCallbacks(offMicUserRunnable);
        removeOffMicUserImmediately();
        this.offMicUsersId.addAll(offMicUsersId);
        if (isDelayRemove) {
            // Removal runs 2000 ms later unless a new on or off change cancels it first.
            handler.postDelayed(offMicUserRunnable, OFF_MIC_DURATION);
        } else {
            removeOffMicUserImmediately();
        }
    }

    /**
     * The first frame of a user's video has come: the tile shows the user's name.
     */
    protected void onVideoKeyframeReceived(int userId, int trackType) {
        // Integer.valueOf selects remove(Object); remove(int) would treat the id as an index.
        userOnMicLoading.remove(Integer.valueOf(userId));
        // Stays true until the last pending user has sent a first frame.
        isLoadingVideo = !userOnMicLoading.isEmpty();
        // Before the first state there is no entry to look up, so nothing is shown.
        if (roomOnMicState != null) {
            getV().showOnMicUserInfo(roomOnMicState.getOnMicUserEntryById(userId));
        }
    }

    private AutoCountTimer volumeCountHelper;
    private Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling does nothing until the first state arrives.
            if (roomOnMicState == null) {
                return;
            }
            // One volume per user now on mic, keyed by user id and read from the subclass on each
            // tick.
            ArrayMap<Integer, Integer> volumes = new ArrayMap<>();
            for (Integer userId : roomOnMicState.getAllOnMicUsersId()) {
                volumes.put(userId, getVolume(userId));
            }
            getV().updateVolumes(volumes);
        }
    };

    @Override
    public void volumeCountStart() {
        // The timer is built once and reused across start and stop.
        if (volumeCountHelper == null) {
            volumeCountHelper = AutoCountTimer.create(handler, volumeRunnable).setDelay(VOLUME_COUNT_PERIOD);
        }
        volumeCountHelper.start();
    }

    @Override
    public void volumeCountStop() {
        if (volumeCountHelper != null) {
            volumeCountHelper.stop();
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (volumeCountHelper != null) {
            volumeCountHelper.release();
        }
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract int getVolume(int userId);

    protected abstract void showContainer(boolean isAnimate);

    // Called before newcomers are added, before leavers are queued, right after queuing when not
    // delayed, and from offMicUserRunnable.
    protected abstract void removeOffMicUserImmediately();

    // Called on every non-null state, with NONE when the local user did not change.
    protected abstract void handleSelfOnMicState(SelfOnMicState selfOnMicState);

    // Called on every non-null state, after the self state is handled.
    protected abstract void handleRandomTip(RoomOnMicState roomOnMicState);

    protected abstract void startReceiveVideo(int userId);

    protected abstract void stopReceiveVideo(int userId);

    protected abstract void closeVideo(int userId);
}
