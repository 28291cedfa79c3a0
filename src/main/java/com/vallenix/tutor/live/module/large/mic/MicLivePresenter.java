/*
 * Drives the live-room mic panel, where a student applies to speak and waits in a queue. Engine
 * messages come in through onUserData and update the fields openMic, isApplied, isOnMic,
 * micQueueCount and applyIndex. updateMicApplyState then turns those fields into a
 * UserMicApplyState for the view, and showContainer sets whether the panel shows. The user actions
 * tryApplyMic and cancelApplyMic send ApplyMic or CancelMic through the engine's sendUserData, and
 * the outcome comes back later as result messages. A call-state observer, registered in
 * onServiceReady, sets each on-mic user's remote volume to 0 on OFFHOOK and restarts audio receive
 * for them on IDLE.
 */
package com.vallenix.tutor.live.module.large.mic;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.SelfOnMicState;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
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
import com.vallenix.tutor.live.helper.CurrentUserLogger;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.phonestate.CallState;
import com.vallenix.tutor.live.module.phonestate.CallStateProvider;
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.util.ValueObserver;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MicLivePresenter extends MicBasePresenter implements UserDataHandlers.UserDataHandler {

    /**
     * Cap on the numbers shown in the queue tip. A count above 99 becomes the overflow string. The
     * position check uses applyIndex before adding one, so applyIndex 99 still displays as "100".
     */
    private static final int MAX_APPLY_MIC_NUM = 99;
    /**
     * Compared with SDK_INT in tryApplyMic. Below API 23 the permission request path is always
     * taken, even when isMicAvilable is true.
     */
    private static final int ANDROID6_VERSION = 23;
    /**
     * Delay in milliseconds (3000) after which hideRandomTipRunnable clears the random-pick tip.
     */
    private static final long HIDE_RANDOM_TIP_DURATION = 3 * 1000;

    /**
     * Set in init from the room bundle. When it is null, getUserEntry builds entries without team
     * id or name.
     */
    private Team team;
    // 远端是否开启抢麦
    private boolean openMic = false;
    // 当前用户是否申请麦权限
    private boolean isApplied = false;
    // 上一次抢麦状态
    private boolean lastMicOpened = false;
    // 是否已在麦上
    private boolean isOnMic = false;
    // 是否需要显示随机抽取的提示
    private boolean needShowRandomTip = false;
    // 是否接收到麦权限状态的第一条消息
    private boolean firstApplyMicState = true;

    //队列中用户数量
    private int micQueueCount;
    //当前用户在队列中的位置
    private int applyIndex;
    /**
     * Filled from RoomConfig (type 260). While it is false, updateMicApplyState marks the tip
     * invisible and the tip text is empty, whatever the queue state.
     */
    private boolean isShowQueueTip;
    //是否有开启的音频抢麦
    private boolean isAudioMic;

    private IDebugLog logger = FrogLog.createLog("MicLivePresenter");
    // 系统是否允许当前应用使用麦克风
    private boolean isMicAvilable;

    /**
     * The base init runs first so that currentUser and the room interface are available. Reading
     * the permission here seeds isMicAvilable before any tryApplyMic.
     */
    @Override
    public void init() {
        super.init();
        team = getRoomInterface().getRoomBundle().getTeam();
        CurrentUserLogger.logCurrentUser(logger, currentUser);
        checkPermission();
    }

    @Override
    public void detach() {
        super.detach();
        hideRandomTipRunnable = null;
    }

    /**
     * This and the getters below look up services through the base class's service().
     */
    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    /**
     * May return null. Callers in this class check for null first and then do nothing or return a
     * default.
     */
    private AclProtocol getLiveEngineService() {
        return getLiveEngineCtrlProvider().getLiveEngineService();
    }

    private CallStateProvider getPhoneStateService() {
        return service(CallStateProvider.class);
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    /**
     * Registers the view as a web mask provider after base attach, which sets up the view that
     * getV() returns.
     */
    @Override
    public void attach(@NotNull MicContract.MicView view) {
        super.attach(view);
        getScreenCaptureService().addWebMaskProvider(getV());
    }

    private UserInfoReportService getUserInfoReportService() {
        return service(UserInfoReportService.class);
    }

    /**
     * The observer is added only once services are ready, because getPhoneStateService depends on
     * service().
     */
    @Override
    public void onServiceReady() {
        super.onServiceReady();
        getPhoneStateService().getCallState().addObserver(callStateObserver);
    }

    /**
     * Dispatches on the numeric type. Each case casts to the class that type carries, as shown by
     * the casts below.
     */
    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        switch (userData.getType()) {

            // A RoomInfo bundles two states, and each is fed back through this method: apply state
            // first, then on-mic state. A null part is dropped by the null check at the top.
            case 128: {
                RoomInfo data = (RoomInfo) userData;
                onUserData(data.getRoomApplyMicState());
                onUserData(data.getRoomOnMicState());
                break;
            }

            case 196: {
                RoomApplyMicState data = (RoomApplyMicState) userData;
                currentApplyMicState = data;
                // isAudioMic gates cases 235, 187 and 189 and updateUserInfo, so it must be set
                // before those messages are handled.
                isAudioMic = data.isAudioMic();
                if (isAudioMic) {
                    handleIfFirstApplyMicState();
                    openMic = data.isOn();
                    // Closing the mic grab drops any local application, because the queue no
                    // longer exists.
                    if (!openMic) {
                        isApplied = false;
                    }
                    micQueueCount = data.getApplyCount();
                    logger.putField("applyMicState", isApplied)
                            .putField("isOpenMic", openMic)
                            .info("onUserData/roomApplyMicState");
                } else if (data.isVideoMic()) {
                    if (data.isOn()) {
                        openMic = false;
                        isApplied = false;
                        micQueueCount = 0;
                    }
                }
                // Animates only on a closed-to-open transition. For example, two open states in a
                // row pass true then false. showContainer still decides visibility on its own.
                if (openMic && !lastMicOpened) {
                    // 当前打开了抢麦，并且上次抢麦不是打开状态
                    showContainer(true);
                } else {
                    showContainer(false);
                }
                // Stored so the next 196 message can detect the transition.
                lastMicOpened = openMic;
                //更新队列信息
                if (isAudioMic && lastMicOpened) {
                    updateMicApplyState();
                }
                break;
            }

            case 235: {
                // User mic state is ignored unless the latest apply state was an audio mic.
                if (!isAudioMic) {
                    return;
                }
                UserMicState data = (UserMicState) userData;
                // applyIndex is zero-based; updateMicApplyState shows it plus one.
                applyIndex = data.getApplyIndex();
                isOnMic = data.isOnMic();
                isApplied = data.isApply();
                logger.putField("userData", userData)
                        .info("onUserData/userMicState");
                updateMicApplyState();
                break;
            }

            case 236: {
                // On-mic state is dropped while there is no engine, so the base onRoomMicState
                // only runs with an engine present.
                if (getLiveEngineService() == null) {
                    return;
                }
                onRoomMicState((RoomOnMicState) userData);
                break;
            }

            case 187: {
                if (!isAudioMic) {
                    return;
                }
                final ApplyMicResult data = (ApplyMicResult) userData;
                // Results for other users are ignored. A non-zero result counts as failure: the
                // code shows an error toast and clears isApplied.
                if (data.getUserId() == getUserId()) {
                    if (data.getResult() != 0) {
                        ToastUtils.show(LiveResources.StringRes.live_on_mic_apply_mic_err);
                        isApplied = false;
                    } else {
                        isApplied = true;
                    }
                    logger.putField("isApplied", isApplied)
                            .putField("isMicAvilable", isMicAvilable)
                            .info("onUserData/applyMicResult");
                    updateMicApplyState();
                }
                break;
            }
            case 189: {
                if (!isAudioMic) {
                    return;
                }
                final CancelMicResult data = (CancelMicResult) userData;
                if (data.getTargetUserId() == getUserId()) {
                    // The result is inverted: a non-zero result means the cancel failed, so the
                    // user stays applied. A result of 0 clears the application.
                    isApplied = data.getResult() != 0;
                    updateMicApplyState();
                }
                logger.putField("isApplied", isApplied)
                        .info("onUserData/cancelMicResult");
                break;
            }

            case 188: {
                // Unlike case 189, this case has no isAudioMic gate and does not refresh the view.
                final CancelMic data = (CancelMic) userData;
                if (data.getTargetUserEntry().getUserId() == getUserId()) {
                    isApplied = false;
                }
                break;
            }

            case 251: {
                // Re-reads the system audio permission into isMicAvilable.
                checkPermission();
                break;
            }

            // Two different StudentEnterResult classes, here and under type 70001, are unwrapped
            // the same way and their student state is dispatched again.
            case 252:
                onUserData(((StudentEnterResult) userData).getStudentState());
                break;
            case 70001:
                onUserData(((com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult) userData).getStudentState());
                break;

            case 260:
                GlobalWidgetConfig config = GlobalWidgetConfig.getGlobalWidgetConfig((RoomConfig) userData);
                // A null config leaves isShowQueueTip and isMentorRoom unchanged.
                if (config != null) {
                    isShowQueueTip = config.getMicQueueDisplayEnabled();
                    isMentorRoom = config.getNewMentorClassSupported();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isApplied() {
        return isApplied;
    }

    /**
     * Applies directly only when permission is already known and the device is API 23 or later.
     * Otherwise it requests RECORD_AUDIO, which requires the view's activity to be a
     * FragmentActivity.
     */
    @Override
    public void tryApplyMic() {
        logger.info("tryApplyMic");
        if (isMicAvilable && Build.VERSION.SDK_INT >= ANDROID6_VERSION) {
            applyMic();
        } else {
            final Activity a = getV().getActivity();
            if (a == null) {
                return;
            }
            PermissionRequester.from((FragmentActivity) a)
                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                    .setRationaleAction(new PermissionRationaleHandler(a))
                    .setGrantedCallback(new Function1<List<String>, Unit>() {
                        @Override
                        public Unit invoke(List<String> deniedPermissions) {
                            // On grant, isMicAvilable is set and the apply is sent only if the
                            // grab is still open. Permission is reported either way.
                            isMicAvilable = true;

                            logger.putField("isOpenMic", openMic).info("requestMicPermissionSuccess");
                            if (openMic) {
                                applyMic();
                            }
                            updateUserInfo();
                            return Unit.INSTANCE;
                        }
                    }).setDeniedCallback(new Function1<List<String>, Unit>() {
                @Override
                public Unit invoke(List<String> deniedPermissions) {
                    // On denial no apply is sent; a dialog pointing to the settings screen is
                    // shown instead.
                    logger.info("requestMicPermissionFailed");
                    final String msg = ResourceUtils.getString(LiveResources.StringRes.live_permission_tip_audio);
                    PermissionDialogHelper.showGoToSettingsDialog(a, null, msg);
                    return Unit.INSTANCE;
                }
            }).start();
        }
    }

    /**
     * The current user is both target and sender. isApplied is not changed here; it waits for the
     * type 189 result. Returns false without a current user or engine.
     */
    @Override
    public boolean cancelApplyMic() {
        logger.info("cancelApplyMic");
        if (currentUser == null) {
            return false;
        }
        final UserEntry userEntry = getUserEntry(currentUser);
        final CancelMic data = new CancelMic();
        data.setTargetUserEntry(userEntry);
        data.setUserEntry(userEntry);
        return sendUserData(data);
    }

    /**
     * Returns 0 when there is no engine or it is not capturing. Otherwise the user's own id reads
     * getOffset and any other id reads getCountFor(userId).
     */
    @Override
    protected int getVolume(int userId) {
        AclProtocol liveEngineService = getLiveEngineService();
        if (liveEngineService == null) {
            return 0;
        }
        boolean audioStateIsClose = !liveEngineService.isCapturing();
        if (audioStateIsClose) {
            return 0;
        }
        return getUserId() == userId ? liveEngineService.getOffset() : liveEngineService.getCountFor(userId);
    }

    /**
     * Runs at most once per presenter. The flag is cleared before the engine null check, so a
     * first message that arrives without an engine skips the engine call for good.
     */
    private void handleIfFirstApplyMicState() {
        if (firstApplyMicState) {
            firstApplyMicState = false;
            // 接收到第一条麦权限状态时，强制关闭麦克风
            if (getLiveEngineService() != null) {
                getLiveEngineService().getTotalSize();
            }
        }
    }

    /**
     * The panel shows if the grab is open or anyone is on mic. getAllOnMicUsersId is assumed
     * non-null here.
     */
    @Override
    protected void showContainer(boolean animate) {
        final boolean show = openMic || (roomOnMicState != null && !roomOnMicState.getAllOnMicUsersId().isEmpty());
        getV().setApplyState(show, animate);
    }

    /**
     * Tip precedence: invisible gives ""; otherwise the random-pick tip, then the queue text, then
     * the default text. Example: micQueueCount 5, applyIndex 2 and applied gives index "3" and
     * total "5" in the online-count string.
     */
    private void updateMicApplyState() {
        logger.putField("isApplied", isApplied).info("updateMicApplyState");
        final boolean visible = !isOnMic && isShowQueueTip;
        final String waitTip;
        if (visible) {
            if (needShowRandomTip) {
                waitTip = ResourceUtils.getString(LiveResources.StringRes.live_video_mic_random);
            } else if (micQueueCount > 0) {
                final String total;
                if (micQueueCount > 0 && micQueueCount <= MAX_APPLY_MIC_NUM) {
                    total = String.valueOf(micQueueCount);
                } else {
                    total = ResourceUtils.getString(LiveResources.StringRes.live_video_mic_apply_over_text);
                }
                final String index;
                if (applyIndex <= MAX_APPLY_MIC_NUM) {
                    index = String.valueOf(applyIndex + 1);
                } else {
                    index = ResourceUtils.getString(LiveResources.StringRes.live_video_mic_apply_over_text);
                }
                // A non-applied user sees only the total; the position shows only for an
                // applicant.
                if (isApplied) {
                    waitTip = ResourceUtils.getString(LiveResources.StringRes.live_video_mic_online_count, index, total);
                } else {
                    waitTip = ResourceUtils.getString(LiveResources.StringRes.live_video_mic_apply_count, total);
                }
            } else {
                waitTip = ResourceUtils.getString(LiveResources.StringRes.live_mic_apply_count_default);
            }
        } else {
            waitTip = "";
        }
        // The button toggles between cancel and apply, following isApplied.
        final String btnText = isApplied ? ResourceUtils.getString(LiveResources.StringRes.live_cancel) : ResourceUtils.getString(LiveResources.StringRes.live_apply_mic);
        // The third argument is just the inverse of isOnMic.
        final UserMicApplyState state = new UserMicApplyState(openMic, isOnMic, !isOnMic, visible, waitTip, btnText, isApplied);
        getV().showMicState(state);

    }

    /**
     * ON posts the before-occupy event before the engine call. OFF posts the after-release event
     * after it. Both clear isApplied, because moving on or off mic ends the application.
     */
    @Override
    protected void handleSelfOnMicState(SelfOnMicState state) {
        final AclProtocol liveEngineService = getLiveEngineService();
        if (state == SelfOnMicState.ON) {
            EventBus.getDefault().post(new LiveBeforeOccupyMicEvent(LiveMicUser.ON_MIC));
            if (liveEngineService != null) {
                liveEngineService.getCount();
            }
            isOnMic = true;
            isApplied = false;
            toastMicState();
        } else if (state == SelfOnMicState.OFF) {
            if (liveEngineService != null) {
                liveEngineService.getTotalSize();
            }
            isOnMic = false;
            isApplied = false;
            toastMicState();
            EventBus.getDefault().post(new LiveAfterReleaseMicEvent(LiveMicUser.ON_MIC));
        }
    }

    @Override
    protected void handleRandomTip(RoomOnMicState roomOnMicState) {
        // The random tip shows only in mode 1, with a stored previous state and a changed on-mic
        // user list. If no state is stored yet, the tip stays off.
        needShowRandomTip = roomOnMicState.getMode()
                == 1 && this.roomOnMicState != null &&
                !judgeSameUserOnMic(roomOnMicState);
        updateMicApplyState();
        // Removing before posting restarts the 3-second window when the tip is triggered again.
        handler.removeCallbacks(hideRandomTipRunnable);
        if (needShowRandomTip) {
            handler.postDelayed(hideRandomTipRunnable, HIDE_RANDOM_TIP_DURATION);
        }
    }

    /**
     * Makes one engine call and one view countdown for each queued off-mic id, then empties the
     * list so the ids are not handled twice.
     */
    @Override
    public void removeOffMicUserImmediately() {
        AclProtocol liveEngineService = getLiveEngineService();
        for (int i = 0; i < offMicUsersId.size(); i++) {
            final int id = offMicUsersId.get(i);
            if (liveEngineService != null) {
                liveEngineService.getHeightFor(id);
            }
            getV().showCountdown(id);
        }
        offMicUsersId.clear();
    }

    @Override
    protected void startReceiveAudio(int userId) {
        if (getLiveEngineService() != null) {
            getLiveEngineService().getWidthFor(userId);
        }
    }


    /**
     * Compares the incoming state's user list with the stored field using equals.
     */
    private boolean judgeSameUserOnMic(RoomOnMicState roomOnMicState) {
        return roomOnMicState.getAllOnMicUsersId().equals(
                this.roomOnMicState.getAllOnMicUsersId());
    }

    /**
     * Makes the same engine call as startReceiveAudio, for one user.
     */
    private void startAudioReceive(int userId, int index) {
        if (getLiveEngineService() != null) {
            getLiveEngineService().getWidthFor(userId);
        }
    }

    /**
     * Remove-then-post keeps at most one pending toast. The runnable reads isOnMic when it runs,
     * so it shows the latest state.
     */
    private void toastMicState() {
        handler.removeCallbacks(micToastRunnable);
        handler.post(micToastRunnable);
    }


    private void showBannedTip() {
        logger.info("applyMicFailForBanned");
        ToastUtils.show(LiveResources.StringRes.live_cancel_mic_by_ban);
    }


    private Runnable micToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isOnMic) {
                ToastUtils.show("已下麦");
            } else {
                ToastUtils.show("已上麦");
            }
        }
    };


    /**
     * isApplied is only set when the type 187 result for this user arrives. Returns false without
     * a current user or engine.
     */
    private boolean applyMic() {
        logger.info("applyMic");
        if (currentUser == null) {
            return false;
        }
        final UserEntry userEntry = getUserEntry(currentUser);
        final ApplyMic data = new ApplyMic();
        data.setUserEntry(userEntry);
        return sendUserData(data);
    }

    /**
     * The team fields are added only when a team exists, and the avatar only when avatarId is
     * non-empty.
     */
    private UserEntry getUserEntry(User currentUser) {
        final UserEntry userEntry;
        if (team == null) {
            userEntry = new UserEntry(currentUser.getId(), currentUser.nickname);
        } else {
            userEntry = new UserEntry(currentUser.getId(), currentUser.nickname, team.getId(), team.getName());
        }
        if (!TextUtils.isEmpty(currentUser.avatarId)) {
            userEntry.setAvatarId(currentUser.avatarId);
        }
        return userEntry;
    }

    private void checkPermission() {
        isMicAvilable = PermissionDialogHelper.hasRecordAudioPermission();
    }

    /**
     * Reports the permission only while an audio mic is active.
     */
    private void updateUserInfo() {
        if (!isAudioMic) {
            return;
        }
        getUserInfoReportService().reportUserInfo(isMicAvilable);
    }

    /**
     * Public setter, also reached from handleMessage, that reports the new permission at once.
     */
    public void updatePermission(boolean have) {
        isMicAvilable = have;
        updateUserInfo();
    }

    /**
     * Returns false when there is no engine; otherwise it returns the engine's own send result.
     */
    private boolean sendUserData(IUserData data) {
        final AclProtocol aclProtocol = getLiveEngineService();
        if (aclProtocol == null) {
            return false;
        }
        return aclProtocol.sendUserData(data);
    }

    private ValueObserver<CallState> callStateObserver = new ValueObserver<CallState>() {
        @Override
        public void onChanged(CallState callState) {
            // Only IDLE and OFFHOOK are handled; other states are ignored.
            switch (callState) {
                case IDLE:
                    onPhoneCallEnd();
                    break;
                case OFFHOOK:
                    onPhoneCallStart();
                    break;
            }
        }
    };

    /**
     * Silences each on-mic user while a call is active. It needs a stored on-mic state, its list
     * and an engine, and does nothing otherwise.
     */
    public void onPhoneCallStart() {
        if (roomOnMicState != null && roomOnMicState.getAllOnMicUsersId() != null && getLiveEngineService() != null) {
            for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
                // A null list element would throw on unboxing.
                final int userId = roomOnMicState.getAllOnMicUsersId().get(i);
                getLiveEngineService().setRemoteVolume(userId, 0);
            }
        }
    }

    /**
     * On call end, restarts audio receive for each on-mic user under the same preconditions as
     * onPhoneCallStart.
     */
    public void onPhoneCallEnd() {
        if (roomOnMicState != null && roomOnMicState.getAllOnMicUsersId() != null && getLiveEngineService() != null) {
            for (int i = 0; i < roomOnMicState.getAllOnMicUsersId().size(); i++) {
                final int userId = roomOnMicState.getAllOnMicUsersId().get(i);
                startAudioReceive(userId, i);
            }
        }
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 47: {
                // arg1 greater than 0 is read as permission granted.
                updatePermission(msg.arg1 > 0);
                break;
            }
        }
    }

    /**
     * Posted by handleRandomTip. It clears the flag and rebuilds the tip, so the view falls back
     * to the queue or default text.
     */
    private Runnable hideRandomTipRunnable = new Runnable() {
        @Override
        public void run() {
            needShowRandomTip = false;
            updateMicApplyState();
        }
    };

    @Override
    public boolean isLive() {
        return true;
    }
}
