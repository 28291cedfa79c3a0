/*
 * Runs the student side of a live video mic queue. Room user-data messages update fields that
 * record whether the queue is open, the student's place in it, and whether they are applying or on
 * mic. Those fields become apply-button and hint state for the view. Apply and cancel requests go
 * out as user-data through the engine service from LiveEngineProvider, and camera capture and
 * video send and receive start and stop as the on-mic state changes. A forwarding engine callback,
 * added in onServiceReady, routes keyframes, reconnects and errors back here, and permission flags
 * are reported through UserInfoReportService each time they change.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListenerAdapter;
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.ApplyMic;
import com.vallenix.tutor.live.engine.lecture.userdata.ApplyMicResult;
import com.vallenix.tutor.live.engine.lecture.userdata.CancelMic;
import com.vallenix.tutor.live.engine.lecture.userdata.CancelMicResult;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState;
import com.vallenix.tutor.live.engine.lecture.userdata.UserMicState;
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult;
import com.vallenix.tutor.live.event.LiveAfterReleaseMicEvent;
import com.vallenix.tutor.live.event.LiveBeforeOccupyMicEvent;
import com.vallenix.tutor.live.event.LiveMicUser;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class VideoMicLivePresenter extends BaseVideoMicPresenter implements UserDataHandlers.UserDataHandler {
    /**
     * API level 23 is Android 6.0. tryApplyMic skips the permission request only on 23 or later,
     * and only when both permission flags are already true.
     */
    private static final int ANDROID6_VERSION = 23;
    /**
     * Counts above this are shown with the over text instead of a number. For example, applyCount
     * 120 shows the over text, while applyIndex 99 still shows "100".
     */
    private static final int MAX_APPLY_MIC_NUM = 99;
    /**
     * Set true only by a successful ApplyMicResult or by a UserMicState. It is cleared by the
     * queue closing, cancel results, going on or off mic, and type 192.
     */
    private boolean isApplying = false;
    private boolean isOnMic = false;
    // 排麦是否开启
    private boolean isMicOpened = false;
    /**
     * Lets showContainer animate only on the step from closed to open, not on every later open
     * state message.
     */
    private boolean lastMicOpened = false; // 记录上一次的排麦开关状态
    /**
     * True from startVideoCapture until the first keyframe arrives or the camera closes or fails.
     */
    private boolean isRenderingLocalVideo = false;

    /**
     * Type 235, 187 and 189 messages are ignored while this is false.
     */
    private boolean isVideoMic = false;
    private boolean isCameraAvailable = false; // 摄像头授权
    private boolean isMicAvailable = false; // 麦克风授权

    /**
     * Zero-based, so updateApplyLayout shows applyIndex + 1.
     */
    private int applyIndex; // 自己的排麦顺序，从0开始
    private int applyCount; // 排麦人数
    private boolean showRandomTip = false; // 是否显示随机上麦提示
    private boolean isShowQueueTip; // 是否显示排麦提示

    /**
     * Makes sendCameraAvailableIfNeed re-read the camera permission only on the first apply.
     */
    private boolean isFirstApplyMic = true; // 第一次申请上麦

    private static final long HIDE_RANDOM_TIP_DURATION = 3000; //随机麦提示显示时间

    /**
     * Each state change is logged with the flags it read or set.
     */
    private IDebugLog debugLog = FrogLog.createLog("VideoMicLivePresenter");

    /**
     * Looked up on every call, so callers always get the current provider.
     */
    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    private UserInfoReportService getUserInfoReportService() {
        return service(UserInfoReportService.class);
    }

    /**
     * May return null. Every caller checks before using the engine.
     */
    protected AclProtocol getLiveEngineService() {
        return getLiveEngineCtrlProvider().getLiveEngineService();
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // getLiveControllerCallback caches its instance, so this registers the same object each
        // time it is called.
        getLiveEngineCtrlProvider().addCallback(getLiveControllerCallback());
    }

    @Override
    public void init() {
        super.init();

        // Filling both flags here lets tryApplyMic apply at once when permissions were granted
        // earlier.
        checkoutPermission();// 检查摄像头权限和麦克风权限
    }


    /**
     * 申请上麦
     */
    @Override
    public void tryApplyMic() {
        // Either applies at once, returns while another permission request is running, or requests
        // both permissions and applies from the granted callback.
        debugLog.info("tryApplyMic");
        if (isCameraAvailable && isMicAvailable && Build.VERSION.SDK_INT >= ANDROID6_VERSION) {
            applyMic();
            return;
        } else if (PermissionRequester.isRequesting()) {
            debugLog.info("tryApplyMicING");
            return;
        }

        // 请求麦克风和摄像头权限
        PermissionRequester.from((FragmentActivity) getV().getActivity())
                .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .setRationaleAction(new PermissionRationaleHandler(getV().getActivity()))
                .setGrantedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> it) {
                        // Both flags are set to true regardless of the granted list. The new state
                        // is then reported after applying.
                        isCameraAvailable = true;
                        isMicAvailable = true;
                        applyMic();
                        updateUserInfo();
                        return Unit.INSTANCE;
                    }
                })
                .setDeniedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> permissions) {
                        debugLog.info("requestMicPermissionFailed");
                        String tips;
                        // When the microphone is among the denied permissions, only the mic flag
                        // is cleared, even if the camera was denied too. Otherwise the camera flag
                        // is cleared and its tip is shown.
                        if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                            isMicAvailable = false;
                            tips = ResourceUtils.getString(R.string.live_permission_tip_audio);
                        } else {
                            isCameraAvailable = false;
                            tips = ResourceUtils.getString(R.string.live_permission_tip_camera);
                        }
                        PermissionDialogHelper.showGoToSettingsDialog(getV().getActivity(), null, tips);
                        updateUserInfo();
                        return Unit.INSTANCE;
                    }
                })
                .start();

    }

    /**
     * 排麦
     */
    private void applyMic() {
        debugLog.extra("isMicOpened", isMicOpened)
                .extra("isApplying", isApplying)
                .info("applyMic");
        // A no-op while the queue is closed, while a request is pending, or with no user.
        // isApplying is not set here; it waits for the type 187 result.
        if (!isMicOpened || isApplying || currentUser == null) {
            return;
        }

        ApplyMic applyMic = new ApplyMic();
        applyMic.setMicType(2);
        applyMic.setUserEntry(getUserEntry(currentUser));
        sendUserData(applyMic);
        // Runs after the request is sent, so the first apply also reports the current camera
        // permission.
        sendCameraAvailableIfNeed();
    }

    private void sendCameraAvailableIfNeed() {
        if (isFirstApplyMic) {
            isFirstApplyMic = false;
            isCameraAvailable = PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA);
            updateUserInfo();
        }
    }

    /**
     * 撤销排麦
     */
    @Override
    public void cancelApplyMic() {
        debugLog.info("cancelApplyMic");
        // Cancelling is only possible while applying, which is the reverse of the applyMic guard.
        if (!isMicOpened || !isApplying || currentUser == null) {
            return;
        }

        CancelMic cancelMic = new CancelMic();
        UserEntry userEntry = getUserEntry(currentUser);
        cancelMic.setUserEntry(userEntry);
        // Cancelling one's own application uses the same entry as both requester and target.
        cancelMic.setTargetUserEntry(userEntry);
        sendUserData(cancelMic);
    }

    private UserEntry getUserEntry(User user) {
        UserEntry userEntry;
        // Team id and name are added only when a team is present. The avatar is added only when it
        // is non-empty.
        if (team == null) {
            userEntry = new UserEntry(user.getId(), user.nickname);
        } else {
            userEntry = new UserEntry(user.getId(), user.nickname,
                    team.getId(), team.getName());
        }

        if (!TextUtils.isEmpty(user.avatarId)) {
            userEntry.setAvatarId(user.avatarId);
        }
        return userEntry;
    }

    protected void onEngineConnected() {
        // Rebuilds video after a reconnect only when the queue is open or someone is on mic.
        if (isMicOpened()) {
            reconnect();
        }
    }

    /**
     * 重连
     */
    private void reconnect() {
        // With no known on-mic state, no stream can be restored, so all video views are cleared.
        if (roomOnMicState == null) {
            getV().clearVideoViews();
            return;
        }

        // Every receive is stopped first, so the second loop re-subscribes from a clean state. The
        // user's own id is among the ids stopped here.
        for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
            stopReceiveVideo(roomOnMicState.getAllOnMicUsersId().get(i));
        }

        for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
            int userId = roomOnMicState.getAllOnMicUsersId().get(i);

            // The user's own id marks them on mic again and restarts their local send instead of
            // receiving.
            if (userId == getUserId()) {
                isOnMic = true;
                startSendVideo();
            } else {
                startReceiveVideo(userId);
            }
        }
    }


    /**
     * Reads isOnMic when it runs, not when it is posted, so the toast shows the latest state.
     */
    private Runnable micToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isOnMic) {
                ToastUtils.show(LiveAndroid.getApplication(), "已下麦");
            } else {
                ToastUtils.show(LiveAndroid.getApplication(), "已上麦");
            }
        }
    };

    /**
     * Posted by handleRandomTip to clear the random tip and redraw the layout after
     * HIDE_RANDOM_TIP_DURATION.
     */
    private Runnable hideRandomTipRunnable = new Runnable() {
        @Override
        public void run() {
            showRandomTip = false;
            updateApplyLayout();
        }
    };

    /**
     * Starts true and is cleared only when the camera fails to open, so the permission flag alone
     * decides until a failure happens.
     */
    private boolean isCameraAvailableFromEngine = true;

    private void onCameraAvailable(boolean cameraAvailable) {
        this.isCameraAvailable = cameraAvailable;
        updateUserInfo();
    }

    private void updateUserInfo() {
        // The camera is reported as available only if it is both permitted and not failed. For
        // example, a granted permission followed by onCameraError reports false.
        boolean cameraAvailable = isCameraAvailable && isCameraAvailableFromEngine;
        getUserInfoReportService().reportUserInfo(isMicAvailable, cameraAvailable);
    }

    /**
     * Called from handleMessage for message 47.
     */
    public void updatePermission(boolean micAvailable) {
        isMicAvailable = micAvailable;
        updateUserInfo();
    }

    private boolean sendUserData(IUserData userData) {
        AclProtocol aclService = getLiveEngineService();
        // Returns false without sending when the engine service is missing.
        return aclService != null && aclService.sendUserData(userData);
    }

    /**
     * 检查摄像头权限和麦克风权限
     */
    private void checkoutPermission() {
        // Reads the current system grants, overwriting any earlier value of both flags.
        isMicAvailable = PermissionDialogHelper.hasPermissions(Manifest.permission.RECORD_AUDIO);
        isCameraAvailable = PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Cleared once the first RoomInfo has been handled.
     */
    private boolean isFirstRoomOnMicState = true;

    public boolean isFirstRoomOnMicState() {
        return isFirstRoomOnMicState;
    }

    /**
     * 处理数据
     */
    @Override
    public void onUserData(IUserData userData) {
        // Some cases call this method again with a nested message, so a null nested value ends
        // here.
        if (userData == null) {
            return;
        }

        switch (userData.getType()) {
            case 196:
                // 排麦状态
                RoomApplyMicState roomMicApplyState = (RoomApplyMicState) userData;
                // Kept for the base class even when the mode is neither video nor audio.
                currentApplyMicState = roomMicApplyState;
                isVideoMic = roomMicApplyState.isVideoMic();
                // In video mode the count and open flag come from the message, and a closed queue
                // also resets applying and on-mic.
                if (isVideoMic) {
                    applyCount = roomMicApplyState.getApplyCount();
                    isMicOpened = roomMicApplyState.isOn(); // 是否开启排麦
                    if (!isMicOpened) {
                        isApplying = false;
                        isOnMic = false;
                    }
                    debugLog.extra("isMicOpened", isMicOpened)
                            .extra("isApplying", isApplying)
                            .info("onUserData/roomMicApplyState");
                } else if (roomMicApplyState.isAudioMic() && roomMicApplyState.isOn()) {
                    isVideoMic = false;
                    applyCount = 0;
                    isMicOpened = false;
                    isApplying = false;
                    isOnMic = false;
                }
                // Only the step from closed to open animates. Every other message calls
                // showContainer(false), which shows or hides the container without animation.
                if (isMicOpened && !lastMicOpened) {
                    showContainer(true);
                } else {
                    showContainer(false);
                }
                lastMicOpened = isMicOpened;

                // The layout is redrawn only while video mode is on and the queue is open.
                if (isVideoMic && lastMicOpened) {
                    updateApplyLayout();
                }
                break;
            case 236:
                // 上麦状态
                onRoomMicState((RoomOnMicState) userData);
                break;
            case 235:
                // 用户上/下麦状态
                if (!isVideoMic) {
                    break;
                }
                UserMicState userMicState = (UserMicState) userData;
                // Index, on-mic and applying flags all come from the server, replacing any local
                // guess.
                applyIndex = userMicState.getApplyIndex();
                isOnMic = userMicState.isOnMic();
                isApplying = userMicState.isApply();
                updateApplyLayout();
                debugLog.extra("isOnMic", isOnMic)
                        .extra("isApplying", isApplying)
                        .info("onUserData/userMicState");
                break;
            case 187:
                // 排麦结果
                if (!isVideoMic) {
                    break;
                }
                ApplyMicResult applyMicResult = (ApplyMicResult) userData;
                if (applyMicResult.getUserId() == getUserId()) {
                    // A result of 0 confirms the application. Any other result shows an error
                    // toast and leaves the user not applying.
                    if (applyMicResult.getResult() != 0) {
                        ToastUtils.showResource(R.string.live_on_mic_apply_mic_err);
                        isApplying = false;
                    } else {
                        isApplying = true;
                    }
                    debugLog.extra("isApplying", isApplying).info("onUserData/applyMicResult");
                    updateApplyLayout();
                }
                break;
            case 252:
                // Enter results carry the student's state, which is fed back through this method.
                onUserData(((StudentEnterResult) userData).getStudentState());
                break;
            case 70001:
                onUserData(
                        ((com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult) userData).getStudentState());
                break;
            case 188:
                // Handled even outside video mode. Only the user's own id changes state.
                onCancelApplyOnMic(((CancelMic) userData).getTargetUserEntry().getUserId());
                break;
            case 189:
                if (!isVideoMic) {
                    break;
                }
                CancelMicResult cancelMicResult = (CancelMicResult) userData;
                if (cancelMicResult.getTargetUserId() == getUserId()) {
                    // A nonzero result means the cancel failed, so the user is still applying.
                    isApplying = cancelMicResult.getResult() != 0;
                    updateApplyLayout();
                }
                debugLog.extra("isApplying", isApplying).info("onUserData/cancelMicResult");
                break;
            case 192:
                // Clears the flag without redrawing the layout.
                isApplying = false;
                break;
            case 128:
                RoomInfo roomInfo = (RoomInfo) userData;
                // The apply state is handled before the on-mic state, so isMicOpened is already
                // updated when onRoomMicState runs.
                onUserData(roomInfo.getRoomApplyMicState());
                onUserData(roomInfo.getRoomOnMicState());
                isFirstRoomOnMicState = false;
                break;
            case 251:
                // Re-reads both permission flags from the system.
                checkoutPermission();
                break;
            case 260:
                // 连麦排麦开关
                GlobalWidgetConfig globalWidgetConfig = GlobalWidgetConfig.getGlobalWidgetConfig((RoomConfig) userData);
                // A missing widget config leaves the queue tip and mentor flags unchanged.
                if (globalWidgetConfig != null) {
                    isShowQueueTip = globalWidgetConfig.getMicQueueDisplayEnabled();
                    isMentorRoom = globalWidgetConfig.getNewMentorClassSupported();
                }
                break;
        }
    }

    @Override
    protected void handleSelfOnMicState(SelfOnMicState selfOnMicState) {
        AclProtocol aclService = getLiveEngineService();
        // Going on mic posts the occupy event before local video starts. It then clears applying
        // and shows a toast.
        if (selfOnMicState == SelfOnMicState.ON) { //上麦
            EventBus.getDefault().post(new LiveBeforeOccupyMicEvent(LiveMicUser.ON_VIDEO_MIC));
            startSendVideo();
            isOnMic = true;
            isApplying = false;
            toastMicState();
        } else if (selfOnMicState == SelfOnMicState.OFF) {
            // Going off mic calls getTotalSize when audio applies, then stops sending. The release
            // event is posted only after sending stops.
            if (aclService != null && shouldOpenAudio()) {
                aclService.getTotalSize();
            }
            stopSendVideo();
            isOnMic = false;
            isApplying = false;
            toastMicState();
            EventBus.getDefault().post(new LiveAfterReleaseMicEvent(LiveMicUser.ON_VIDEO_MIC));
        }
    }


    @Override
    protected void handleRandomTip(RoomOnMicState roomOnMicState) {
        // 随机麦且上麦用户有变化时显示随机麦提示
        showRandomTip = roomOnMicState.getMode() == 1
                && this.roomOnMicState != null
                && !judgeSameUserOnMic(roomOnMicState);

        updateApplyLayout();

        // Any pending hide is removed first, so each new change restarts the full 3 seconds. For
        // example, a second change at 2 s keeps the tip until 5 s.
        handler.removeCallbacks(hideRandomTipRunnable);
        if (showRandomTip) {
            handler.postDelayed(hideRandomTipRunnable, HIDE_RANDOM_TIP_DURATION);
        }
    }

    @Override
    protected int getVolume(int userId) {
        AclProtocol liveAndroid = getLiveEngineService();
        // Returns 0 without an engine. For the user's own id it returns getOffset, and for others
        // getCountFor.
        return liveAndroid == null ? 0 : userId == getUserId() ? liveAndroid.getOffset() : liveAndroid.getCountFor(userId);
    }


    @Override
    public boolean isApplying() {
        return this.isApplying;
    }

    @Override
    public boolean isMeOnMic() {
        return this.isOnMic;
    }

    @Override
    public boolean isMicOpened() {
        // Also true when the queue is closed but someone is still on mic, which keeps the
        // container and reconnect logic active.
        return isMicOpened || (roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty());
    }

    /**
     * Fixed values for this presenter: it is never a replay and always live.
     */
    public boolean isReplay() {
        return false;
    }

    public boolean isSlimReplay() {
        return false;
    }

    public boolean isSlimReplayWithVideo() {
        return false;
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public int getApplyIndex() {
        return this.applyIndex;
    }

    public boolean isRenderingLocalVideo() {
        return isRenderingLocalVideo;
    }

    @Override
    public int getApplyCount() {
        return this.applyCount;
    }

    private LiveRoomCallback liveControllerCallback;

    /**
     * Created lazily and reused, so registering and unregistering the callback use the same
     * instance.
     */
    public LiveRoomCallback getLiveControllerCallback() {
        if (liveControllerCallback == null) {
            // Each override calls super first and then forwards to the presenter.
            liveControllerCallback = new ForwardingLiveCallback() {
                @Override
                public void onVideoKeyframeReceived(int userId, int trackType) {
                    super.onVideoKeyframeReceived(userId, trackType);
                    VideoMicLivePresenter.this.onVideoKeyframeReceived(userId, trackType);
                }

                @Override
                public void onConnected() {
                    super.onConnected();
                    VideoMicLivePresenter.this.onEngineConnected();
                }

                @Override
                public void onError(int errorType, int errorCode) {
                    super.onError(errorType, errorCode);

                    // 停止发送和接收视频
                    stopSendVideo();
                    // Stops local sending and every receive, then keeps the on-mic ids before
                    // clearing the state. This leaves reconnect with nothing to restore until a
                    // new on-mic state arrives.
                    if (roomOnMicState != null && roomOnMicState.getAllOnMicUsersId() != null) {
                        for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
                            int userId = roomOnMicState.getAllOnMicUsersId().get(i);
                            stopReceiveVideo(userId);
                        }
                    }

                    if (roomOnMicState != null) {
                        onMicUserIdsBeforeDisconnect = roomOnMicState.getAllOnMicUsersId();
                    }

                    roomOnMicState = null;
                    // Tells observers the user is no longer on mic after the error.
                    selfOnMicStatusObservable.setValue(false);
                }
            };
        }
        return liveControllerCallback;
    }

    @Override
    protected void onVideoKeyframeReceived(int userId, int trackType) {
        // Any keyframe, from any user or track, ends the local rendering state.
        if (isRenderingLocalVideo) {
            isRenderingLocalVideo = false;
        }
        super.onVideoKeyframeReceived(userId, trackType);
    }

    @Override
    public void detach() {
        // Sending and capture are stopped again after super.detach(), so the camera is released
        // even if the state never went off mic.
        super.detach();
        stopSendVideo();
        videoStopCapture();
        hideRandomTipRunnable = null;
    }

    /**
     * 收到取消排麦消息
     */
    private void onCancelApplyOnMic(int userId) {
        // Only the user's own cancel changes state. The count drops by one, but the layout is not
        // redrawn here.
        if (userId == getUserId()) {
            isApplying = false;
            applyCount--;
        }
    }

    @Override
    protected void showContainer(boolean animated) {
        // Uses the same condition as isMicOpened. The view receives visibility plus the animation
        // flag.
        boolean show = isMicOpened || (roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty());
        getV().setContainerVisible(show, animated);
    }

    private void updateApplyLayout() {
        // 排麦展示提示需要从开关获取
        boolean showQueueTip = !isOnMic && isShowQueueTip;
        boolean showNormalTip = !showRandomTip && applyCount > 0;

        // The hint is chosen in order: the random tip, then a count-based hint, then a default
        // text. It stays empty when showQueueTip is false.
        String hintText = "";
        if (showQueueTip) {
            if (showRandomTip) {
                hintText = ResourceUtils.getString(R.string.live_video_mic_random);
            } else if (showNormalTip) {
                String applyCountText;
                // Counts from 1 to 99 are shown as numbers, and larger counts use the over text.
                if (applyCount > 0 && applyCount <= MAX_APPLY_MIC_NUM) {
                    applyCountText = String.valueOf(applyCount);
                } else {
                    applyCountText = ResourceUtils.getString(R.string.live_video_mic_apply_over_text);
                }

                String applyIndexText;
                if (applyIndex <= MAX_APPLY_MIC_NUM) {
                    applyIndexText = String.valueOf(applyIndex + 1);
                } else {
                    applyIndexText = ResourceUtils.getString(R.string.live_video_mic_apply_over_text);
                }

                // Example: applying with applyIndex 2 and applyCount 5 fills the online format
                // with "3" and "5". When not applying, only the count "5" is used.
                if (!isApplying) {
                    hintText = ResourceUtils
                            .getFormattedString(R.string.live_video_mic_apply_count, applyCountText);
                } else {
                    hintText = ResourceUtils
                            .getFormattedString(R.string.live_video_mic_online_count,  applyIndexText, applyCountText);
                }
            } else {
                hintText = ResourceUtils.getString(R.string.live_mic_apply_count_default);
            }
        }

        // The button reads cancel while applying and apply otherwise. It is hidden while on mic.
        String applyText = ResourceUtils.getString(isApplying ? R.string.live_cancel : R.string.live_apply_mic);
        boolean showApplyButton = !isOnMic;
        UserOnVideoMicApplyState userOnVideoMicApplyState = new UserOnVideoMicApplyState(isMicOpened, isOnMic,
                showQueueTip, showApplyButton, isApplying, applyText, hintText);
        getV().updateApplyState(userOnVideoMicApplyState);
        debugLog.extra("isApplying", isApplying)
                .extra("isOnMic", isOnMic)
                .extra("showRandomTip", showRandomTip)
                .extra("applyCount", applyCount)
                .extra("isShowQueueTip", isShowQueueTip)
                .info("updateApplyLayout");
    }

    @Override
    protected void removeOffMicUserImmediately() {
        // Each off-mic user is dropped from the loading set, their receive is stopped, and their
        // view is removed. The list is cleared at the end.
        for (int i = 0; i < offMicUsersId.size(); i++) {
            int offMicUserId = offMicUsersId.get(i);
            // Boxing makes the call remove the id as a value, not as an index.
            userOnMicLoading.remove(Integer.valueOf(offMicUserId));
            stopReceiveVideo(offMicUserId);
            getV().removeUserVideo(offMicUserId);
        }
        offMicUsersId.clear();
    }

    private boolean judgeSameUserOnMic(RoomOnMicState newRoomOnMicState) {
        // List equality depends on order, so the same users in a different order count as a
        // change. It needs a non-null roomOnMicState, which handleRandomTip checks first.
        return newRoomOnMicState.getAllOnMicUsersId().equals(roomOnMicState.getAllOnMicUsersId());
    }

    /**
     * 用户上/下麦状态改变显示提示
     */
    private void toastMicState() {
        // A pending toast is removed before posting, so quick on and off changes show a single
        // toast with the latest state.
        if (shouldToastMicStatus()) {
            handler.removeCallbacks(micToastRunnable);
            handler.post(micToastRunnable);
        }
    }

    /**
     * Empty hook, called when the camera reports it has closed.
     */
    protected void onCameraClosed() {

    }

    /**
     * 开启摄像头并发送视频
     */
    private void startSendVideo() {
        // Returns without capturing when there is no engine or no view for the user's own id.
        AclProtocol engineService = getLiveEngineService();
        if (engineService == null) {
            return;
        }
        if (getV().getUserVideoView(getUserId()) == null) {
            return;
        }
        engineService.setCaptureDevice(true);
        engineService.enableBeautify(false, 0.0, 0.0);
        // Camera callbacks keep isRenderingLocalVideo and the reported camera state in step with
        // the device.
        CameraEventsListenerAdapter cameraEventsHandler = new CameraEventsListenerAdapter() {

            @Override
            public void onCameraClosed() {
                TagLogger.debug("PlayVideoPresenter---CameraEventsHandler onCameraClosed");
                isRenderingLocalVideo = false;
                VideoMicLivePresenter.this.onCameraClosed();
            }

            @Override
            public void onCameraError(String errorDesc) {
                TagLogger.debug("PlayVideoPresenter---CameraEventsHandler onCameraError:" + errorDesc);
                isRenderingLocalVideo = false;
                onOpenCameraFailed();
            }

            @Override
            public void onFirstFrameAvailable() {
                TagLogger.debug("PlayVideoPresenter---CameraEventsHandler onFirstFrameAvailable");
                // A first frame arriving after the user left the mic is ignored, so audio is not
                // started for a user who is no longer on mic.
                if (!isMeOnMic()) {
                    return;
                }

                // 摄像头首次采集成功后才开启音频发送
                isCameraAvailableFromEngine = true;
                onCameraAvailable(true);
                if (shouldOpenAudio() && getLiveEngineService() != null) {
                    EventBus.getDefault().post(new LiveBeforeOccupyMicEvent(LiveMicUser.ON_VIDEO_MIC));
                    getLiveEngineService().getCount();
                }
                debugLog.info("startSendVideo/onFirstFrameAvailable/audioStartSend");
            }

        };

        // The result is only logged. Both flags are set whatever it returns.
        int ret = engineService.startVideoCapture(videoTrackType, getV().getUserVideoView(getUserId()), cameraEventsHandler);
        isRenderingLocalVideo = true;
        isLoadingVideo = true;
        debugLog.extra("ret", ret).info("startSendVideo/videoStartCapture");
    }

    /** 摄像头打开失败时弹框提示 */
    private void onOpenCameraFailed() {
        // Does nothing while a permission request is running or when there is no activity to host
        // the dialog.
        if (PermissionRequester.isRequesting()) {
            return;
        }
        if (getV().getActivity() == null) {
            return;
        }

        DialogHelper.createConfirmDialog((Context) getV().getActivity())
                .setDescription(ResourceUtils.getString(R.string.live_permission_tip_no_camera)).setPositiveButton("我知道了").show();

        // After the failure, the camera is reported unavailable, yet the same occupy event and
        // getCount call as after a first frame still run, so the user stays on mic without a
        // camera.
        isCameraAvailableFromEngine = false;
        onCameraAvailable(false);

        if (shouldOpenAudio() && getLiveEngineService() != null) {
            EventBus.getDefault().post(new LiveBeforeOccupyMicEvent(LiveMicUser.ON_VIDEO_MIC));
            getLiveEngineService().getCount();
        }
        debugLog.info("onOpenCameraFailed/audioStartSend");
    }

    private void stopSendVideo() {
        videoStopCapture();
        // Capture stops first. When audio applies, getTotalSize is called and then the release
        // event is posted.
        if (shouldOpenAudio() && getLiveEngineService() != null) {
            getLiveEngineService().getTotalSize();
            EventBus.getDefault().post(new LiveAfterReleaseMicEvent(LiveMicUser.ON_VIDEO_MIC));
            debugLog.info("stopSendVideo/audioStopSend");
        }
    }

    @Override
    protected void startReceiveVideo(int targetUserId) {
        // The user's own id is skipped, because local video goes through startSendVideo.
        if (getUserId() == targetUserId) {
            return;
        }

        AclProtocol aclProtocol = getLiveEngineService();
        if (aclProtocol != null) {
            aclProtocol.measureView(targetUserId,
                    videoTrackType,
                    getV().getUserVideoView(targetUserId));

            // The extra getWidthFor call happens only when shouldOpenAudio is true.
            if (shouldOpenAudio()) {
                aclProtocol.getWidthFor(targetUserId);
            }

            isLoadingVideo = true;
            debugLog.extra("targetUserId", targetUserId)
                    .extra("videoTrackType", videoTrackType)
                    .info("startReceiveVideo");
        }
    }

    @Override
    protected void stopReceiveVideo(int targetUserId) {
        AclProtocol aclProtocol = getLiveEngineService();
        if (aclProtocol != null) {
            aclProtocol.computeSpan(targetUserId,
                    videoTrackType);

            if (shouldOpenAudio()) {
                aclProtocol.getHeightFor(targetUserId);
            }
            debugLog.extra("targetUserId", targetUserId)
                    .extra("videoTrackType", videoTrackType)
                    .info("stopReceiveVideo");
        }

        // Cleared even when there is no engine service.
        isLoadingVideo = false;
    }

    @Override
    protected void closeVideo(int targetUserId) {
        AclProtocol aclProtocol = getLiveEngineService();
        if (aclProtocol != null) {
            // Only computeSpan is called. Unlike stopReceiveVideo, it makes no audio call and
            // leaves isLoadingVideo unchanged.
            aclProtocol.computeSpan(targetUserId,
                    videoTrackType);
        }
    }

    private void videoStopCapture() {
        AclProtocol liveAndroid = getLiveEngineService();
        if (liveAndroid != null) {
            liveAndroid.stopVideoCapture(videoTrackType);
            debugLog.info("videoStopCapture");
        }
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        super.handleMessage(msg);
        // Message 47 carries microphone availability in arg1, where any positive value means
        // available.
        if (msg.what == 47) {
            updatePermission(msg.arg1 > 0);
        }
    }
}
