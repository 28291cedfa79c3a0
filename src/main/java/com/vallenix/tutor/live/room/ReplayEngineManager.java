/*
 * Drives replay playback for a room: it builds the player when the room handler delivers the
 * engine message, passes play, pause, seek and speed requests to it, and reports each change to
 * the room controller. Position ticks come from an interval timer whose period follows the
 * playback speed, and they go out to the registered tick listeners. Progress is saved on lifecycle
 * pause and on destroy, and restored when media info arrives. Two flags carry playback across a
 * network reconnect, so it resumes either at the next media sync or at the next network-connected
 * message. inject must run before any method that reads room data or sends controller events.
 */
package com.vallenix.tutor.live.room;

import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.engine.LocalEngine2;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.helper.LowVolumeChecker;
import com.vallenix.tutor.live.helper.ReplayProgressHelper;
import com.vallenix.tutor.live.helper.TicketBuilder;
import com.vallenix.tutor.live.module.lark.qoe.ReplaySeekQoe;
import com.vallenix.tutor.live.module.timer.IntervalTimer;
import com.vallenix.tutor.live.replay.ReplaySpeedParam;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.engine.MicCtrlProvider;
import com.vallenix.tutor.live.room.engine.ReplayController;
import com.vallenix.tutor.live.room.engine.VideoServiceProvider;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.bramenia.android.common.helper.NetworkHelper2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ServiceBindings(providers = {ReplayController.class, VideoServiceProvider.class, MicCtrlProvider.class})
public class ReplayEngineManager extends EmptyLiveDataListener implements LifecycleObserver, MicCtrlProvider, ReplayController, VideoServiceProvider, RoomHandler.Listener, RoomInterfaceOwner {
    // Set by inject. Every room data lookup and controller event goes through it, so those calls
    // need injection first.
    private RoomInterface roomInterface;
    private int episodeId;
    // Null until initEngine builds it, and null again after releaseReplayCtrl. Most public methods
    // check it and return false or 0 while it is null.
    private LivePlayer replayCtrl;
    private Ticket ticket;
    // Kept even without a player, so initEngine can apply it to each newly built one.
    private float replaySpeed = ReplaySpeedParam.X100.getSpeed();
    // Listeners handed to every player. The manager itself is first, added by the constructor.
    private List<ReplayStatusListener> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    // User pause state: set by pausePlay and cleared by resumePlay. It decides whether syncs
    // restart the timer and whether a reconnect resumes.
    private boolean isMediaPause = false;
    // Set by endProgress and cleared by startOrUpdateProgress. While it is set, resumePlay seeks
    // to 0 first.
    private boolean isProgressEnd = false;
    private EpisodeReplayInfo episodeReplayInfo;
    // 网络重连中，在onSyncMedia里据此恢复播放
    private boolean isReconnecting = false;
    // 用于网络重连后播放状态的同步
    // true: 已经完成同步， false : 还在等待同步
    private boolean isReconnectingSyncFinished = true;
    private List<CountTimerListener> countTimerListeners = new ArrayList<>();
    // When init(false) was used, room status messages leave teacher audio untouched.
    private boolean shouldUpdateTeacherAudioWhenRoomStatusUpdate = true;

    public ReplayEngineManager() {
        // No player exists yet, so the manager is only stored here and attached later in
        // initEngine.
        addCallback(this);
    }

    public void init() {
        init(true);
    }

    public void init(boolean shouldUpdateTeacherAudioWhenRoomStatusUpdate) {
        this.shouldUpdateTeacherAudioWhenRoomStatusUpdate = shouldUpdateTeacherAudioWhenRoomStatusUpdate;
    }

    public interface CountTimerListener {
        void onCountTick(long position, long duration);
    }

    @Override
    @Nullable
    public LivePlayer getReplayEngineCtrl() {
        return replayCtrl;
    }

    @Override
    public float getReplaySpeed() {
        return replaySpeed;
    }

    @Override
    public void setReplaySpeed(float replaySpeed) {
        this.replaySpeed = replaySpeed;
        if (replayCtrl != null) {
            replayCtrl.setSpeed(replaySpeed);
            // The tick period shrinks with speed, so ticks stay about one media second apart:
            // speed 2.0 gives 1000 / 2.0 = 500 ms.
            countTimer.setInterval((long) (1000.0F / replaySpeed));
            roomInterface.getRoomController().sendEvent10(replaySpeed);
        }
    }

    @Override
    public void addCallback(@NotNull ReplayStatusListener callback) {
        // Duplicates are ignored. With a live player the new listener is attached at once;
        // otherwise initEngine attaches it.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            if (replayCtrl != null) {
                replayCtrl.setListener(callback);
            }
        }
    }

    @Nullable
    @Override
    public com.vallenix.tutor.engine.agent.layout.LayoutMetrics getMicCtrl() {
        return replayCtrl;
    }

    @Nullable
    @Override
    public com.vallenix.tutor.engine.agent.layout.ViewMeasurer getVideoService() {
        return replayCtrl;
    }

    @Override
    public void addCountTimerListener(CountTimerListener listener) {
        // Null and duplicate listeners are ignored. Listeners receive every tick until destroy
        // clears the list.
        if (listener != null && !countTimerListeners.contains(listener)) {
            countTimerListeners.add(listener);
        }
    }

    public void releaseReplayCtrl() {
        if (replayCtrl != null) {
            // Stops the player and halts ticks before dropping the reference, so later calls see
            // no player.
            replayCtrl.stop();
            countTimer.stop();
            replayCtrl = null;
        }
    }

    /**
     * @deprecated Use {@link #getReplayEngineCtrl()}
     */
    @Deprecated
    public LivePlayer getReplayCtrl() {
        return replayCtrl;
    }

    @Override
    public long getPlayProgressInMs() {
        if (replayCtrl != null) {
            return  replayCtrl.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public long getDurationInMs() {
        if (mediaInfo != null) {
            // Duration comes from the last media info and stays 0 until onMediaInfo delivers one.
            return mediaInfo.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 拖动播放进度（0-1)
     * @param percent 进度
     */
    @Override
    public boolean seekTo(float percent) {
        if (mediaInfo != null) {
            // The percent becomes milliseconds against the media duration: 0.25 of 3,600,000 ms
            // seeks to 900,000 ms.
            boolean bRet = innerSeekTo((long) (percent * mediaInfo.getDuration()));
            if (bRet) {
                // Seek QoE starts only for seeks that succeeded and only outside offline mode.
                if (!getRoomBundle().isOfflineMode()) {
                    ReplaySeekQoe.onSeekStart();
                }
            }
            return bRet;
        }

        return false;
    }

    @Override
    public boolean seekTo(long timeOffset) {
        return innerSeekTo(timeOffset);
    }

    /**
     * 拖动播放进度（毫秒）
     * @param timeOffset 进度
     */
    private boolean innerSeekTo(long timeOffset) {
        if (replayCtrl != null) {
            // The seek is applied and then reported to the controller. With no player it returns
            // false and sends nothing.
            replayCtrl.seekTo(timeOffset);

            roomInterface.getRoomController().sendEvent9(timeOffset);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDrag() {
        if (replayCtrl == null || mediaInfo == null) {
            return false;
        } else {
            // Halts tick reports during a drag. resumePlay or onSyncMedia restarts the timer. Both
            // player and media info are required.
            countTimer.stop();
            return true;
        }
    }

    @Override
    public boolean resumePlay() {
        if (replayCtrl != null) {
            // After endProgress the replay restarts from 0. The flag stays set until
            // startOrUpdateProgress clears it.
            if (isProgressEnd) {
                innerSeekTo(0);
            }

            replayCtrl.prepare();
            countTimer.start();
            isMediaPause = false;
            // Any explicit resume ends a pending reconnect wait, so a later network message does
            // not resume a second time.
            isReconnectingSyncFinished = true;

            roomInterface.getRoomController().sendEvent12();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean pausePlay() {
        if (replayCtrl != null) {
            replayCtrl.resume();
            countTimer.stop();
            isMediaPause = true;
            // An explicit pause also ends the reconnect wait, so a later connected message will
            // not restart playback.
            isReconnectingSyncFinished = true;

            roomInterface.getRoomController().sendEvent11();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPaused() {
        return isMediaPause;
    }

    public void reconnect() {
        if (replayCtrl != null) {
            // The flag is consumed by the next onSyncMedia, which decides whether to resume.
            isReconnecting = true;
            replayCtrl.pause();
        }
    }

    private void onNetworkStatusChange(boolean isNetworkConnected) {
        if (replayCtrl == null) {
            return;
        }
        // Acts only while a reconnect sync is still pending. It resumes when the network is back,
        // the user had not paused and the player is not already playing.
        if (isNetworkConnected && !isReconnectingSyncFinished) {
            if (!isMediaPause && !replayCtrl.isPlaying()) {
                resumePlay();
            }
        }
    }

    private void savePlayProgress() {
        // Needs an episode and a player, which is why destroy calls this before releaseReplayCtrl.
        if (getRoomBundle().getLiveEpisode() == null) { return; }
        if (replayCtrl == null) { return; }
        // Both values are truncated to whole seconds: 95,400 ms is stored as 95.
        int durationInSecond = (int) (getDurationInMs() / 1000);
        int progressInSecond = (int) (getPlayProgressInMs() / 1000);
        ReplayProgressHelper.saveProgressRatio(this.episodeId, progressInSecond, durationInSecond);
    }

    private void restorePlayProgress(int durationInSecond) {
        if (getRoomBundle().getLiveEpisode() == null) { return; }
        // startNpt defaults to -1, so -1 + 1 = 0 skips this branch, while an explicit 5000 seeks
        // to 5001 ms. Otherwise a current position above 0 is kept. Only after that is the saved
        // per-episode value used, scaled by 1000 into milliseconds.
        long startPTS = getRoomBundle().getStartNpt() + 1;
        if (startPTS > 0) {
            innerSeekTo(startPTS);
        } else if (replayCtrl != null && replayCtrl.getCurrentPosition() > 0) {
            innerSeekTo(replayCtrl.getCurrentPosition());
        } else {
            innerSeekTo(ReplayProgressHelper.getReplayPercent(this.episodeId, durationInSecond) * 1000L);
        }
    }

    /**
     * 返回当前课间休息结束后的进度（毫秒），没有则返回-1
     */
    public long getSkipProgress() {
        // Returns -1 when there is no replay info or the position is not in a recess. Otherwise it
        // returns one second past the recess end: 120,000 ms gives 121,000.
        if (episodeReplayInfo == null) {
            return -1;
        }
        long recessEndInMs = episodeReplayInfo.getRecessEndNpt(getPlayProgressInMs());
        return recessEndInMs < 0 ? -1 : recessEndInMs + 1000;
    }

    @Override
    public boolean startOrUpdateProgress() {
        if (mediaInfo == null || replayCtrl == null) {
            return false;
        }
        // Clears the end flag, so the next resumePlay continues from the current position instead
        // of 0.
        isProgressEnd = false;
        return true;
    }

    @Override
    public boolean endProgress() {
        if (replayCtrl != null) {
            // The flag is set before pausing, so the following resumePlay restarts at 0.
            isProgressEnd = true;
            pausePlay();
            return true;
        } else {
            return false;
        }
    }

    public void stopCountTimer() {
        if (countTimer != null) {
            countTimer.stop();
        }
    }

    private void updateReceiveTeacherAudio(boolean receive) {
        if (replayCtrl == null) {
            return;
        }
        if (receive) {
            replayCtrl.getWidthFor(getRoomBundle().getTeacherId());
        } else {
            replayCtrl.getHeightFor(getRoomBundle().getTeacherId());
        }
    }

    private RoomBundle getRoomBundle () {
        return roomInterface.getRoomData();
    }

    /*********************回调*********************/
    private IntervalTimer countTimer = new IntervalTimer() {
        @Override
        public void onTick() {
            if (replayCtrl == null || mediaInfo == null) {
                return;
            }
            long currentTime = replayCtrl.getCurrentPosition();
            long duration = mediaInfo.getDuration();
            for (CountTimerListener listener : countTimerListeners) {
                listener.onCountTick(currentTime, duration);
            }
        }
    };

    @Override
    public void onMediaInfo(MediaInfo mediaInfo) {
        // In offline mode playback starts before the new media info is stored; resumePlay does not
        // read it.
        if (getRoomBundle().isOfflineMode()) {
            resumePlay();
        }
        this.mediaInfo = mediaInfo;
        /*获取播放进度*/
        int durationInSecond = mediaInfo != null ? mediaInfo.getDuration() / 1000 : 0;
        // A null media info gives a 0 s duration for the saved-progress lookup.
        restorePlayProgress(durationInSecond);
    }

    @Override
    public void onSyncMedia() {
        // Each sync restarts the timer unless the user paused.
        if (!isMediaPause) {
            countTimer.start();
        }
        // After reconnect(), the sync is marked pending and playback resumes now if possible.
        // Otherwise it stays pending for onNetworkStatusChange. The reconnect flag is consumed
        // either way.
        if (isReconnecting) {
            isReconnectingSyncFinished = false;
            if (!isMediaPause && NetworkHelper2.isNetworkConnected()) {
                resumePlay();
            }
            isReconnecting = false;
        }
    }

    /**********************Lifecycle****************************/
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        savePlayProgress();
    }

    public void destroy() {
        // Progress must be saved before release, because savePlayProgress returns early once the
        // player is null.
        savePlayProgress();
        releaseReplayCtrl();
        countTimerListeners.clear();
        ReplaySeekQoe.onSeekStop();
    }

    @Override
    public <T extends RoomState2> void inject(RoomInterface<T> roomInterface) {
        this.roomInterface = roomInterface;
        // episodeId is cached once here and is the key for saved progress.
        this.episodeId = roomInterface.getRoomData().getEpisodeId();
    }

    @Override
    public <T extends RoomState2> RoomInterface<T> getRoomInterface() {
        return roomInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 20 carries a Boolean network state in obj; it is unboxed, so it must be non-null.
        // Code 36 carries an IRoomInfo, and code 8 starts engine setup from the replay state.
        // Other codes are ignored.
        switch (msg.what) {
            case 20:
                onNetworkStatusChange((Boolean) msg.obj);
                break;
            case 36:
                if (msg.obj instanceof IRoomInfo) {
                    onRoomStatusUpdate((IRoomInfo) msg.obj);
                }
                break;
            case 8:
                initEngine(getRoomInterface().getRoomEvents().getReplayState().getEpisodeReplayInfo());
                break;
            default:
                break;
        }
    }

    private void onRoomStatusUpdate(IRoomInfo roomStatus) {
        if (shouldUpdateTeacherAudioWhenRoomStatusUpdate) {
            // A null membership counts as teacher absent.
            updateReceiveTeacherAudio(roomStatus.getMembership() != null && roomStatus.getMembership().isTeacherInRoom());
        }
    }

    private void initEngine(EpisodeReplayInfo replayInfo) {
        // Any running local engine is stopped before a replay player is built.
        LocalEngine2.stopEngine();
        this.episodeReplayInfo = replayInfo;

        // Marks the start-engine step unfinished. It is marked done at the end, which is skipped
        // when no ticket can be built.
        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.START_ENGINE, false);

        ticket = TicketBuilder.buildTicket(getRoomBundle().getLiveEpisode());
        // Without a ticket no player is created, and any previous one is left in place.
        if (ticket == null) {
            return;
        }

        replayCtrl = new com.vallenix.tutor.live.engine.ReplayController(roomInterface);
        // Re-applies the stored speed, which also sets the tick period and reports the speed.
        setReplaySpeed(replaySpeed);
        LowVolumeChecker.postVolumeCheck();

        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.GET_REPLAY_DATA, false);
        // Every registered status listener, the manager included, is attached before the ticket is
        // set.
        for (ReplayStatusListener callback : callbacks) {
            replayCtrl.setListener(callback);
        }
        replayCtrl.setTicket(ticket);

        // A fresh track-info manager serves as the room callback and adds one more listener.
        AvTrackInfoManager manager = new AvTrackInfoManager();
        replayCtrl.setRoomCallback(manager);
        replayCtrl.setListener(manager.getReplayControllerCallback());

        roomInterface.getRoomController().sendEvent3();

        roomInterface.getRoomController().updateEnterRoomStep(EnterRoomStep.START_ENGINE, true);
    }
}
