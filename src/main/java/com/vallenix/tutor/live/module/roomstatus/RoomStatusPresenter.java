/*
 * Turns room data into the room status view: waiting or sign-in countdown before class,
 * teacher-left notice, keynote page, recess countdown and elapsed time counter. Input arrives as
 * typed user data through onUserData, as RoomEvent posts through EventBus while a view is
 * attached, and as handler messages for playback time and speed. Showing a recess always passes
 * through showRecess, which is gated by supportRecessCountdown from room config. init must run
 * before a started room reaches updateRoomStatus, because the teacher-left check calls the
 * predicate it stores.
 */
package com.vallenix.tutor.live.module.roomstatus;

import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.StartClass;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.config.GeneralSwitchWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.GeneralSwitchWidgetConfigKt;
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchCloseWidgetEvent;
import com.vallenix.tutor.live.engine.common.widget.event.GeneralSwitchOpenWidgetEvent;
import com.vallenix.tutor.live.engine.common.widget.state.GeneralSwitchStateKt;
import com.vallenix.tutor.live.engine.common.widget.state.GeneralSwitchWidgetStateData;
import com.vallenix.tutor.live.engine.interfaces.IMemberShip;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.interfaces.IStage;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.RoomHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public abstract class RoomStatusPresenter<T extends IRoomInfo> extends
        RoomP<RoomStatusContract.RoomStatusViewContract> implements CornerstoneContract.UserDataHandler,
        RoomStatusContract.RoomStatusPresenterContract, RoomHandler.Listener {
    private static final String TAG = "RoomStatusPresenter";
    private final IDebugLog liveLogger = FrogLog.createLog(TAG);
    /**
     * Stays false until a room config lists general switch type 1; while false, showRecess does
     * nothing, whatever the caller.
     */
    private boolean supportRecessCountdown = false;
    /**
     * Null until init runs; updateRoomStatus calls it for every started room to decide whether a
     * missing teacher is ignored.
     */
    private RoomStatusPredicate ignoreTeacherLeavedStatusStrategy;

    public void init(RoomStatusPredicate ignoreTeacherLeavedStatusStrategy) {
        this.ignoreTeacherLeavedStatusStrategy = ignoreTeacherLeavedStatusStrategy;
    }

    public void init() {
        init(new RoomStatusChecker(getRoomStatusHandler()));
    }

    protected RoomStatusContract.RoomStatusHandler<T> getRoomStatusHandler() {
        // The cast is unchecked, so nothing here verifies that the handler's room info type
        // matches T.
        return (RoomStatusContract.RoomStatusHandler<T>) getRoomInterface().getRoomStatusHandler();
    }

    @Override
    public void attach(RoomStatusContract.RoomStatusViewContract view) {
        super.attach(view);
        // Registered after super.attach, so EventBus delivers RoomEvents only once a view is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        getV().releaseResources();
        super.detach();
        // Pairs with the registration in attach; greenrobot EventBus rejects registering the same
        // subscriber twice, so attach must not run again without detach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<RoomStatusContract.RoomStatusViewContract> getViewClass() {
        return RoomStatusContract.RoomStatusViewContract.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUserData(final IUserData data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 134:
                startClass(((StartClass) data).getStartTime());
                break;
            case 128:
                // A room info snapshot may already carry the general switch state, so a recess
                // that is already open or closed is applied as if a widget state had arrived.
                if (data instanceof RoomInfo) {
                    final RoomInfo roomInfo = (RoomInfo) data;
                    final WidgetState<GeneralSwitchWidgetStateData> roomInfoGeneralSwitchState =
                            GeneralSwitchStateKt.findGeneralSwitchWidget(roomInfo);

                    if (roomInfoGeneralSwitchState != null) {
                        onWidgetState(roomInfoGeneralSwitchState);
                    }
                }
                break;
            case 260:
                if (!(data instanceof RoomConfig)) {
                    break;
                }
                onRoomConfig((RoomConfig) data);
                break;
            case 11001:
                if (!(data instanceof WidgetState)) {
                    break;
                }
                onWidgetState((WidgetState) data);
                break;
            case 11000:
                if (!(data instanceof WidgetEvent)) {
                    break;
                }
                onWidgetEvent((WidgetEvent) data);
                break;
            default:
                break;

        }
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        // Payloads of the wrong type for codes 9 and 10 are dropped; codes not listed are ignored.
        switch (msg.what) {
            case 11:
                getV().startPlayback();
                break;
            case 12:
                getV().stopPlayback();
                break;
            case 9:
                if (msg.obj instanceof Long) {
                    getV().setCurrentTime((long) msg.obj);
                }
                break;
            case 10:
                if (msg.obj instanceof Float) {
                    getV().setPlaybackSpeed((float) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A config without a general switch section or without a supported type set leaves
     * supportRecessCountdown at its previous value.
     */
    private void onRoomConfig(final RoomConfig roomConfig) {
        final GeneralSwitchWidgetConfig generalSwitchConfig = GeneralSwitchWidgetConfigKt.findGeneralSwitchWidgetConfig(roomConfig);

        if (generalSwitchConfig == null) {
            return;
        }

        final HashSet<Integer> supportedSwitchTypes = generalSwitchConfig.getAllSupportedSwitchTypes();
        if (supportedSwitchTypes == null) {
            return;
        }

        //只有通用开关支持休息，才显示休息倒计时
        supportRecessCountdown = supportedSwitchTypes.contains(1);
    }

    /**
     * Switch type 1 in state 100 shows the recess countdown with the current stage's end time, 200
     * hides it; any other state, or no entry for type 1, changes nothing.
     */
    private void onWidgetState(WidgetState<?> widgetState) {
        final Integer widgetStateOfRecessSwitchType = getRecessSwitchFromWidget(widgetState);
        if (widgetStateOfRecessSwitchType == null) {
            return;
        }

        if (widgetStateOfRecessSwitchType == 100) {
            showRecessWithEndTime();
        } else if (widgetStateOfRecessSwitchType == 200) {
            hideRecess();
        }
    }

    /**
     * Reads the state of switch type 1 from general switch widget data; returns null for a null
     * widget state, other widget data, a null map or no entry.
     */
    private Integer getRecessSwitchFromWidget(final WidgetState<?> widgetState) {
        if (widgetState == null) {
            return null;
        }

        final WidgetStateData widgetStateData = (WidgetStateData) widgetState.getWidgetData();
        if (widgetStateData instanceof GeneralSwitchWidgetStateData) {
            final GeneralSwitchWidgetStateData generalSwitchWidgetStateData = (GeneralSwitchWidgetStateData) widgetStateData;
            final Map<Integer, Integer> switchTypeStates = generalSwitchWidgetStateData.getSwitchTypeToStates();
            if (switchTypeStates == null) {
                return null;
            }

            return switchTypeStates.get(1);
        }

        return null;
    }

    /**
     * Open and close events update the view at once, then write the matching state into the
     * current room info's switch data so later reads agree; other event data is ignored.
     */
    private void onWidgetEvent(WidgetEvent widgetEvent) {
        final WidgetEventData widgetEventData = (WidgetEventData) widgetEvent.getWidgetData();
        final GeneralSwitchWidgetStateData generalSwitchWidgetStateData =
                GeneralSwitchStateKt.findGeneralSwitchWidgetData(getRoomStatusHandler().getRoomInfo());

        if (widgetEventData instanceof GeneralSwitchOpenWidgetEvent) {
            //即使是open操作，如果休息倒计时不被支持，此处也不显示倒计时
            showRecessWithEndTime();

            updateGeneralSwitchWidgetState(generalSwitchWidgetStateData, true);
        } else if (widgetEventData instanceof GeneralSwitchCloseWidgetEvent) {
            hideRecess();

            updateGeneralSwitchWidgetState(generalSwitchWidgetStateData, false);
        }
    }

    /**
     * Writes 100 for open or 200 for closed under switch type 1 in the map getSwitchTypeToStates
     * returns, the same values onWidgetState reads; null data or a null map is skipped.
     */
    private void updateGeneralSwitchWidgetState(final GeneralSwitchWidgetStateData generalSwitchWidgetStateData, boolean recessSwitchState) {
        if (generalSwitchWidgetStateData == null || generalSwitchWidgetStateData.getSwitchTypeToStates() == null) {
            return;
        }

        final Map<Integer, Integer> currentStateMaps = generalSwitchWidgetStateData.getSwitchTypeToStates();
        currentStateMaps.put(1, recessSwitchState ? 100 : 200);
    }

    /**
     * Only the first start time sticks: with a stored start time of 0, an event at 1000 sets it
     * and refreshes the counter, while a later event at 2000 leaves 1000 in place. Room status is
     * refreshed either way; a null room info stops everything.
     */
    private void startClass(long startTimeInMilliSeconds) {
        final T roomInfo = getRoomStatusHandler().getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        if (roomInfo.getStartTime() <= 0) {
            roomInfo.setStartTime(startTimeInMilliSeconds);
            updateTimeCounter(roomInfo, getRoomBundle().getLiveEpisode());
        }
        updateRoomStatus(roomInfo);
    }

    private void showRecessWithEndTime() {
        // getRecessEndTime gives 0 when no recess stage is current, and that 0 is passed on to the
        // view, whereas updateRoomStatus hides the recess in that case.
        showRecess(getRecessEndTime());
    }

    /**
     * 体现服务端当前直播课程进行中的休息状态.
     */
    protected void showRecess(long endTime) {
        // Applies to every caller, including room events 12 and 25 that carry their own end time.
        if (!supportRecessCountdown) {
            return;
        }

        liveLogger.warn("showRecess", "endTime", endTime);
        getV().showRecessCountdown(endTime);
    }

    private void showKeynote() {
        getV().showKeynotePage();
    }

    /**
     * 体现服务端当前直播课程进行中的还原状态.
     */
    private void hideRecess() {
        getV().hideRecess();
    }

    /**
     * 展示时间进度条.
     *
     * @param roomInfo 直播间数据，可为null
     * @param episode  传入课段数据，可为null
     */
    protected void updateTimeCounter(T roomInfo, Episode episode) {
        // A room counts as started once its start time is positive: start 10000 and current time
        // 25000 give elapsed 15000, and an episode from 0 to 3600000 gives duration 3600000. A
        // room not started gets the waiting counter with elapsed 0; a null episode gives duration
        // 0.
        boolean started = false;
        long elapsed = 0;
        long duration = 0;

        if (roomInfo != null && roomInfo.getStartTime() > 0) {
            started = true;
            elapsed = LiveAndroid.getSupports().getCurrentTime() - roomInfo.getStartTime();
        }
        if (episode != null) {
            duration = episode.endTime - episode.startTime;
        }
        if (started) {
            getV().showRunningTimeCounter(elapsed, duration);
        } else {
            getV().showWaitingTimeCounter(elapsed, duration);
        }
    }

    /********************************************************************************************************************
     * begin to update public info from present RoomInfo room status
     *******************************************************************************************************************/

    protected void updateRoomStatus(T roomInfo) {
        // Checks run in order: no room info, class not started, teacher absent, then keynote and
        // recess, each returning before the next. With no room info, the sign-in countdown to the
        // episode start shows only when sign-in config is absent or not open, and the bundle must
        // then have a live episode.
        if (roomInfo == null) {
            if (getRoomStatusHandler().isSignInConfigNullOrNotOpen()) {
                getV().showSignInCountdown(getRoomBundle().getLiveEpisode().startTime);
            }
            return;
        }

        if (roomInfo.getStartTime() <= 0) {
            // Before the start, a teacher in the room means the sign-in countdown and otherwise
            // the waiting status, both only when sign-in config is absent or not open.
            if (getRoomStatusHandler().isSignInConfigNullOrNotOpen()) {
                if (roomInfo.getMembership() != null && roomInfo.getMembership().isTeacherInRoom()) {
                    getV().showSignInCountdown(getRoomBundle().getLiveEpisode().startTime);
                } else {
                    getV().showWaitingStatus();
                }
            }
            return;
        }
        IMemberShip membership = roomInfo.getMembership();
        // An active predicate keeps the class view even when the teacher is absent; otherwise a
        // missing membership counts as teacher absent.
        boolean isIgnoreTeacherLeavedStatus = this.ignoreTeacherLeavedStatusStrategy.isActive(roomInfo);
        if (!isIgnoreTeacherLeavedStatus && !(membership != null && membership.isTeacherInRoom())) {
            getV().showTeacherLeft();
            return;
        }

        showKeynote();

        GeneralSwitchWidgetStateData generalSwitchWidgetStateData = GeneralSwitchStateKt.findGeneralSwitchWidgetData(roomInfo);
        // The recess shows only if switch type 1 is open and the current stage is a recess with a
        // positive end time; an open switch with end time 0 still hides it.
        boolean shouldShowRecess = generalSwitchWidgetStateData != null && generalSwitchWidgetStateData.isSwitchOpen(1);

        if (shouldShowRecess) {
            long endTime = getRecessEndTime();
            if (endTime > 0) {
                showRecess(endTime);
            } else {
                getV().hideRecess();
            }
        } else {
            getV().hideRecess();
        }
    }

    /**
     * Returns the end time of the current stage when that stage is a recess, else 0; with 3
     * stages, index 3 or -1 gives 0, and index 1 gives an end time only if stage 1 is of type
     * RECESS.
     */
    private long getRecessEndTime() {
        T roomInfo = getRoomStatusHandler().getRoomInfo();
        if (roomInfo == null) {
            return 0;
        }

        if (roomInfo.getStageInfo() == null || roomInfo.getStageInfo().getStageList() == null) {
            return 0;
        }

        List<? extends IStage> stages = roomInfo.getStageInfo().getStageList();
        int index = roomInfo.getStageInfo().getCurrentStageIndex();
        // An index outside the stage list means there is no current stage.
        if (index < 0 || index > stages.size() - 1) {
            return 0;
        }

        IStage recessStage = stages.get(index);
        if (recessStage.getStageType() != IStage.StageType.RECESS) {
            return 0;
        }

        return recessStage.getEndTime();
    }

    /********************************************************************************************************************
     * end.
     *******************************************************************************************************************/

    protected RoomBundle getRoomBundle() {
        return getRoomInterface().getRoomBundle();
    }

    /**
     * Codes come in pairs with the same handling. The first argument must be a room info for codes
     * 0, 1, 13 and 14 and a boxed Long for 10, 12, 23 and 25, since the casts and unboxing throw
     * otherwise; 11 and 24 read no argument.
     */
    @SuppressWarnings("unchecked")
    @Subscribe
    public void onEvent(RoomEvent roomEvent) {
        if (roomEvent == null) {
            return;
        }

        IRoomInfo roomInfo;
        List list = roomEvent.getArgs();

        switch (roomEvent.getCode()) {
            case 1:
            case 14:
                roomInfo = (IRoomInfo) list.get(0);
                updateRoomStatus((T) roomInfo);
                return;
            case 0:
            case 13:
                roomInfo = (IRoomInfo) list.get(0);
                updateTimeCounter((T) roomInfo, getRoomInterface().getRoomBundle().getLiveEpisode());
                return;
            case 12:
                showRecess((long) list.get(0));
                return;
            case 10:
                startClass((long) list.get(0));
                return;
            case 11:
                endClass();
                return;
            case 23:
                startClass((long) list.get(0));
                return;
            case 24:
                endClass();
                return;
            case 25:
                showRecess((long) list.get(0));
                return;
            default:
        }
    }

    /**
     * The live subclass shows the ended screen and reports the result; the replay subclass ends
     * replay progress.
     */
    protected abstract void endClass();
}
