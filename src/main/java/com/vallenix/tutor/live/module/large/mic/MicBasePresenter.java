/*
 * Keeps track of which users are on the mic in a live room by comparing each new RoomOnMicState
 * with the last one stored, then splits the work across abstract hooks that subclasses fill in
 * (audio receiving, container display, removal, self state, tips). A main-thread handler runs the
 * delayed work: removing users who left the mic in a mentor room and collapsing the container. A
 * separate AutoCountTimer polls volumes for the on-mic users. init must run first, because
 * getUserId returns 0 until currentUser is set.
 */
package com.vallenix.tutor.live.module.large.mic;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.helper.AutoCountTimer;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MicBasePresenter extends RoomP<MicContract.MicView> implements MicContract.MicPresenter {
    // 最大同时上台人数为3人
    protected static final int MAX_ON_MIC_USER_NUM = 3;
    protected static final long OFF_MIC_DURATION = 2000;
    private static final long OFF_CONTAINER_DURATION_EXTRA = 200; // 延迟显示: 动画时间 + 这个时间
    /**
     * The delay for collapsing the container is shortened so the container finishes its animation
     * before the off-mic removal at 2000 ms. With a 300 ms animation it would be 2000 - 300 - 200
     * = 1500 ms.
     */
    private static final long OFF_CONTAINER_DURATION = OFF_MIC_DURATION -
            ResourceUtils.getInteger2(R.dimen.live_common_animation_duration) - OFF_CONTAINER_DURATION_EXTRA;
    private static final int VOLUME_COUNT_PERIOD = 200;
    protected Handler handler = new Handler(Looper.getMainLooper()); // 统一处理Runnable
    protected boolean isMentorRoom;
    /**
     * Holds off-mic users whose removal is still pending. handleOffMic adds to it, and the
     * subclass's removeOffMicUserImmediately handles it.
     */
    protected List<Integer> offMicUsersId = new ArrayList<>(MAX_ON_MIC_USER_NUM); // 下麦用户
    protected RoomOnMicState roomOnMicState; // 当前麦上用户状态
    protected User currentUser;
    protected RoomApplyMicState currentApplyMicState;

    protected Runnable offMicUserRunnable = new Runnable() {
        @Override
        public void run() {
            // When nothing is pending, the subclass hook is not called.
            if (!offMicUsersId.isEmpty()) {
                removeOffMicUserImmediately();
            }
        }
    };
    protected Runnable delayShowContainerRunnable = new Runnable() {
        @Override
        public void run() {
            showContainer(false);
        }
    };

    public void init() {
        currentUser = LiveAndroid.getCurrentUser();
    }

    @Override
    public boolean isMentorRoom() {
        return isMentorRoom;
    }

    @Override
    public int getUserId() {
        return currentUser != null ? currentUser.getId() : 0;
    }

    @Override
    public int getEpisodeId() {
        return getRoomInterface() != null && getRoomInterface().getRoomData() != null ? getRoomInterface().getRoomData().getEpisodeId() : 0;
    }

    @Override
    public boolean hasUserOnMic() {
        return roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty();
    }

    public String getUserName(UserEntry entry) {
        // A team name "A" and nickname "Bob" give "[A]Bob". Users without a team get just their
        // nickname.
        return entry.hasTeam() ? String.format("[%1$s]%2$s", entry.getTeamName(), entry.getNickname()) : entry.getNickname();
    }

    @Override
    public void detach() {
        super.detach();
        // Releases the volume timer, drops all queued runnables, and calls startReceiveAudio for
        // each user the last stored state had on the mic.
        if (volumeCountHelper != null) {
            volumeCountHelper.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有的消息和回调
        }
        delayShowContainerRunnable = null;
        handler = null;

        if (roomOnMicState != null) {
            for (Integer id : roomOnMicState.getAllOnMicUsersId()) {
                startReceiveAudio(id);
            }
        }
    }

    @Override
    protected Class<MicContract.MicView> getViewClass() {
        return MicContract.MicView.class;
    }

    protected void onRoomMicState(RoomOnMicState roomOnMicState) {
        if (roomOnMicState == null) {
            return;
        }

        // A video-mic update cancels pending removals and container changes and resets the apply
        // UI. Clearing the stored state makes the next update treat every on-mic user as new.
        if (isVideoMic(roomOnMicState)) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            getV().setApplyState(false, false);
            getV().hideApplyTip();
            this.roomOnMicState = null;
            return;
        }

        // 分析新上麦的用户和新下麦的用户
        List<Integer> currentOnMicUsersId = new ArrayList<>(roomOnMicState.getAllOnMicUsersId());
        List<Integer> prevOnMicUsersId = new ArrayList<>();
        // When no one was on the mic before, every current user counts as new, and the apply tip
        // is hidden.
        if (this.roomOnMicState == null || this.roomOnMicState.getAllOnMicUsersId().isEmpty()) {
            getV().hideApplyTip();
        } else {
            prevOnMicUsersId.addAll(this.roomOnMicState.getAllOnMicUsersId());
        }

        // For example, previous [1,2] and current [2,3] give still [2], new on [3] and new off
        // [1].
        List<Integer> stillOnMicUsers = new ArrayList<>(currentOnMicUsersId);
        stillOnMicUsers.retainAll(prevOnMicUsersId);

        List<Integer> newOnMicUsersId = new ArrayList<>(currentOnMicUsersId);
        newOnMicUsersId.removeAll(stillOnMicUsers);
        List<Integer> newOffMicUsersId = new ArrayList<>(prevOnMicUsersId);
        newOffMicUsersId.removeAll(stillOnMicUsers);

        // 确保上麦的 --> 下麦的
        handleStillOnMicUser(stillOnMicUsers);
        handleOnMic(newOnMicUsersId, roomOnMicState);
        // mentor room 如果没有新上麦的人, 下麦用户延时移除
        boolean isDelayRemove = isMentorRoom && newOnMicUsersId.isEmpty();
        handleOffMic(newOffMicUsersId, isDelayRemove);

        // 根据麦上用户，更新自己申请麦的状态
        SelfOnMicState newSelfOnMicState = SelfOnMicState.NONE;
        // The self state is ON only if this user just joined, OFF only if they just left, and NONE
        // otherwise, including while they stay on the mic.
        if (newOnMicUsersId.contains(getUserId())) {
            newSelfOnMicState = SelfOnMicState.ON;
        } else if (newOffMicUsersId.contains(getUserId())) {
            newSelfOnMicState = SelfOnMicState.OFF;
        }
        handleSelfOnMicState(newSelfOnMicState);
        handleRandomTip(roomOnMicState);

        // The new state is stored only after the hooks run, so during those calls the field still
        // holds the previous state.
        this.roomOnMicState = roomOnMicState;
        // MentorRoom mic没人时延时把container收起来
        if (isMentorRoom && currentOnMicUsersId.isEmpty()) {
            // In a mentor room with an empty mic, the container is not hidden at once but
            // collapsed after OFF_CONTAINER_DURATION.
            handler.postDelayed(delayShowContainerRunnable, OFF_CONTAINER_DURATION);
        } else {
            showContainer(!newOnMicUsersId.isEmpty());
        }

    }

    private boolean isVideoMic(RoomOnMicState roomOnMicState) {
        // A micType of 2 means video and any other non-zero type means audio. A micType of 0 falls
        // back to this user's own apply state.
        if (roomOnMicState.getMicType() != 0) {
            return roomOnMicState.getMicType() == 2;
        }
        // micType 为 0 时以自己的申请状态为准, 没有申请状态则视为视频麦
        if (currentApplyMicState != null) {
            return currentApplyMicState.isVideoMic();
        }
        return true;
    }

    private void handleStillOnMicUser(List<Integer> stillOnMicUsers) {
        int size = stillOnMicUsers.size();
        for (int i = 0; i < size; i ++) {
            int userId = stillOnMicUsers.get(i);
            startReceiveAudio(userId);
        }
    }

    private void handleOnMic(List<Integer> onMicUsersId, RoomOnMicState roomOnMicState) {
        if (!onMicUsersId.isEmpty()) {
            handler.removeCallbacks(offMicUserRunnable);
            removeOffMicUserImmediately();
            for (int i = 0, size = onMicUsersId.size(); i < size; i++) {
                int userId = onMicUsersId.get(i);
                startReceiveAudio(userId);
                getV().showUserOnMic(roomOnMicState.getOnMicUserEntryById(userId));
            }
        }
    }

    private void handleOffMic(List<Integer> offMicUsersId, boolean isDelayRemove) {
        if (!offMicUsersId.isEmpty()) {
            // Any earlier pending batch is cancelled and flushed, so only the newest off-mic batch
            // can wait out the delay.
            handler.removeCallbacks(offMicUserRunnable);
            removeOffMicUserImmediately();
            this.offMicUsersId.addAll(offMicUsersId);
            if (isDelayRemove) {
                handler.postDelayed(offMicUserRunnable, OFF_MIC_DURATION);
            } else {
                removeOffMicUserImmediately();
            }
        }
    }

    private ArrayMap<Integer, Integer> getUsersVolumeMap() {
        // Returns null when no state is stored. Otherwise it maps each on-mic user id to the
        // volume the subclass reports.
        if (roomOnMicState == null) {
            return null;
        }
        ArrayMap<Integer, Integer> volumes = new ArrayMap<>(3);
        if (roomOnMicState != null && roomOnMicState.getAllOnMicUsersId() != null) {
            for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
                int userId = roomOnMicState.getAllOnMicUsersId().get(i);
                int volume = getVolume(userId);
                volumes.put(userId, volume);
            }
        }
        return volumes;
    }

    private AutoCountTimer volumeCountHelper;
    private Handler volumeHandler = new Handler(Looper.getMainLooper());
    private Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            getV().updateVolumes(getUsersVolumeMap());
        }
    };

    @Override
    public void volumeCountStart() {
        if (volumeCountHelper == null) {
            // The timer is created once with a 200 ms period and then reused by later starts.
            // detach releases it.
            volumeCountHelper = AutoCountTimer.create(volumeHandler, volumeRunnable).setDelay(VOLUME_COUNT_PERIOD);
        }
        volumeCountHelper.start();
    }

    @Override
    public void volumeCountStop() {
        if (volumeCountHelper != null) {
            volumeCountHelper.stop();
        }
    }

    protected abstract int getVolume(int userId);
    protected abstract void startReceiveAudio(int userId);
    protected abstract void showContainer(boolean isShow);
    protected abstract void removeOffMicUserImmediately();
    // 下面处理自己根据麦上用户状态，响应的变化
    protected abstract void handleSelfOnMicState(SelfOnMicState selfOnMicState);
    protected abstract void handleRandomTip(RoomOnMicState roomOnMicState);
    @Override
    public boolean isApplied() {
        return false;
    }
    @Override
    public boolean cancelApplyMic() {
        return false;
    }
    @Override
    public void tryApplyMic() {}
}
