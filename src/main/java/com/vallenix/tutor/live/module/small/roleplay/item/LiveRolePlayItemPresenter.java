/*
 * Drives the media for one role-play slot. For the local user it captures the camera and mic and
 * sends them; for another user it receives that user's stream and audio. handleRolePlayState
 * chooses a status of LOADING, NO_CAMERA or PLAYING from the user's camera flag and whether a
 * keyframe has arrived, starts or stops media to match, and pushes the status to the view. Boolean
 * flags record what is running, so the stop calls do nothing when repeated, and resetModule clears
 * them so the next activation again checks permissions and shows the start toast. Camera events
 * report availability back to the room as UpdateUserInfo through the controller.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.helper.DialogBuilder;
import com.vallenix.tutor.live.common.log.LiveCommonHelper;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.live.engine.audio.MicStateManager;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.UpdateUserInfo;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.module.small.mic.MicLivePresenter;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ServiceLocator;

import org.webrtc.CameraVideoCapturer;

public class LiveRolePlayItemPresenter extends BaseRolePlayItemPresenter {

    /**
     * The default controller; LiveRolePlayModule replaces it through setVideoCtrl.
     */
    private LiveEngineController rolePlayCtrl = ServiceLocator.get(LiveEngineController.class);

    @Override
    public void detach() {
        LiveCommonHelper.logTrace();
        // Media is stopped and the flags are cleared while the view is still attached.
        resetModule();
        super.detach();
    }

    @Override
    public void onUserData() {
        // If the slot becomes inactive, the local user is told role-play has ended and all media
        // and flags are reset.
        if (!isActive) {
            new StringBuilder().append(index).append("  module not active");
            LiveCommonHelper.logTrace();
            if (isMyself(userId)) {
                getV().showToast(ResourceUtils.getString(LiveResourceIds.string.live_roleplay_end));
            }
            resetModule();
            return;
        }

        handleRolePlayState();
    }

    @Override
    protected void resetModule() {
        stopAudioVideo();
        // Clearing these flags makes the next activation check permissions, show the start toast,
        // and allow one capture start on the latched branch again.
        isPermissionChecked = false;
        isCameraAvailable = null;
        toastedRolePlayStart = false;
        hasSendVideoBelow23 = false;

        if (isMyself(userId)) {
            // Lowers the mic hand that was raised together with the start toast.
            updateMicHandsUp(false);
        }
        super.resetModule();
    }

    private void handleRolePlayState() {
        new StringBuilder().append(index).append(" handleRolePlayState");
        LiveCommonHelper.logTrace();

        // The permission check runs at most once per activation, and only for the local user.
        if (!isPermissionChecked && isMyself(userId)) {
            isPermissionChecked = true;
            checkPermission();
        }
        // Zone changes are pushed to the view once and then the flag is cleared.
        if (needUpdateZone) {
            getV().updateZone(zone);
            needUpdateZone = false;
        }
        UserEntry user = item.getUser();

        if (isMyself(userId)) {
            // On the local side the camera flag decides the status until the first keyframe; after
            // that the status stays PLAYING.
            if (!isKeyFrameReceived) {
                status = user.isCameraAvailable() ? RolePlayItemStatus.LOADING : RolePlayItemStatus.NO_CAMERA;

                // When shouldRequestPermission is true, capture restarts on every evaluation while
                // LOADING and no start is pending. Otherwise hasSendVideoBelow23 latches so
                // capture starts only once per activation. In both cases the old capture and mic
                // are stopped before the new start.
                if (PermissionHelper.shouldRequestPermission()) {
                    if (status == RolePlayItemStatus.LOADING && !isStartingSendVideo) {
                        stopSendVideo();
                        stopSendAudio();
                        startSendVideo();
                    }
                } else {
                    // 只启动一次发送
                    if (!hasSendVideoBelow23 && !isStartingSendVideo) {
                        hasSendVideoBelow23 = true;
                        stopSendVideo();
                        stopSendAudio();
                        startSendVideo();
                    }
                }
            } else {
                status = RolePlayItemStatus.PLAYING;
            }
        } else {
            // For a remote user without a camera, the video stream is dropped but audio keeps
            // playing. The keyframe flag is cleared so the status returns to LOADING and the
            // stream restarts when the camera comes back.
            if (!user.isCameraAvailable()) {
                status = RolePlayItemStatus.NO_CAMERA;

                isKeyFrameReceived = false;

                if (rolePlayCtrl.isStreaming(userId, 0)) {
                    rolePlayCtrl.stopStream(userId, 0);
                }
                rolePlayCtrl.startAudio(userId);
                isReceivingVideoAndAudio = true;

            } else {
                if (!isKeyFrameReceived) {
                    status = RolePlayItemStatus.LOADING;
                    // startReceiveVideo checks isStreaming itself, so calling it on each
                    // evaluation does not open a duplicate stream.
                    startReceiveVideo();
                } else {
                    status = RolePlayItemStatus.PLAYING;
                }
            }

        }

        new StringBuilder().append(index).append(" new status is ").append(status.getMessage());
        LiveCommonHelper.logTrace();

        updateViewByStatus();
        getV().showContent(true);

        // Only the first evaluation per activation for the local user shows the toast and raises
        // the mic hand.
        if (isMyself(userId) && !toastedRolePlayStart) {
            getV().showToast(ResourceUtils.getString(LiveResourceIds.string.live_roleplay_start));
            updateMicHandsUp(true);
            toastedRolePlayStart = true;
        }

    }

    private void updateViewByStatus() {
        getV().updateStatus(status);
        // A slot without a camera updates its sound view.
        if (status == RolePlayItemStatus.NO_CAMERA) {
            updateSoundView();
        }
    }

    private void updateMicHandsUp(boolean isUp) {
        // The mic hand event is posted only when shouldRequestPermission is false.
        if (!PermissionHelper.shouldRequestPermission()) {
            MicLivePresenter.postTriggerEvent(isUp);
        }
    }

    private void stopAudioVideo() {
        // The local slot stops what it sends; a remote slot stops what it receives.
        if (isMyself(userId)) {
            stopSendVideo();
            stopSendAudio();
        } else {
            stopReceiveVideo();
        }
    }

    //region 状态维护

    private boolean isReceivingVideoAndAudio = false;
    private boolean isRenderLocalVideo = false;
    private boolean isPermissionChecked = false;
    private boolean toastedRolePlayStart = false;
    /**
     * Null means availability has not been reported yet, so the first onCameraAvailable call
     * always sends an update.
     */
    private Boolean isCameraAvailable = null;
    /**
     * True from startSendVideo until the first frame, a camera error or a close. While it is true,
     * handleRolePlayState does not restart capture.
     */
    private boolean isStartingSendVideo = false;
    private boolean hasSendVideoBelow23 = false;
    /**
     * Kept so an earlier camera-failure dialog can be dismissed before a new one is shown.
     */
    private Dialog dialog;

    //endregion

    @Override
    public void onVideoKeyframeReceived() {
        // Only the first keyframe, with an item present, triggers a re-evaluation; later keyframes
        // are ignored.
        if (!isKeyFrameReceived && item != null) {
            LiveCommonHelper.logTrace();
            isKeyFrameReceived = true;
            handleRolePlayState();
        }
    }

    @Override
    public void onError() {
        // Errors that arrive while the slot is inactive are ignored.
        if (isActive) {
            resetModule();
        }
    }

    @Override
    public boolean isSpeaking() {

        // A local volume of 0 or 1 falls through to getVolume for the same user id. For example, a
        // local volume of 5 returns true at once.
        if (isMyself(userId)) {
            int volume = rolePlayCtrl.getLocalVolume();
            if (volume > 1) {
                return true;
            }
        }
        int volume = rolePlayCtrl.getVolume(userId);
        return volume > 1;
    }

    public void setVideoCtrl(LiveEngineController controller) {
        this.rolePlayCtrl = controller;
    }

    @Override
    protected void startReceiveVideo() {
        new StringBuilder().append(index).append(" startReceiveVideo ");
        LiveCommonHelper.logTrace();
        // Audio is started even when the video stream is already running.
        if (rolePlayCtrl != null) {
            if (!rolePlayCtrl.isStreaming(userId, 0)) {
                rolePlayCtrl.startStream(userId, 0, getV().getRenderView());
            }
            rolePlayCtrl.startAudio(userId);
            isReceivingVideoAndAudio = true;
        }

    }

    @Override
    protected void stopReceiveVideo() {
        new StringBuilder().append(index).append(" stopReceiveVideo ");
        LiveCommonHelper.logTrace();

        // The flag makes a repeated stop do nothing, and it is cleared before the engine calls.
        if (isReceivingVideoAndAudio) {
            isReceivingVideoAndAudio = false;
            if (rolePlayCtrl != null) {
                if (rolePlayCtrl.isStreaming(userId, 0)) {
                    rolePlayCtrl.stopStream(userId, 0);
                }
                rolePlayCtrl.stopAudio(userId);
            }
        }
    }

    @Override
    protected void startSendVideo() {
        new StringBuilder().append(index).append(" startSendVideo ");
        LiveCommonHelper.logTrace();
        if (rolePlayCtrl == null) {
            return;
        }

        // Any previous capture is cleared before prepareCapture and startCapture. The pending flag
        // is set only after capture has been started.
        rolePlayCtrl.clearCapture();

        CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String error) {
                new StringBuilder().append(index).append(" CameraEventsHandler onCameraError:").append(error);
                LiveCommonHelper.logEvent();
                isKeyFrameReceived = false;
                isStartingSendVideo = false;
                onOpenCameraFailed();
            }

            @Override
            public void onCameraDisconnected() {

            }

            @Override
            public void onCameraFreezed(String error) {

            }

            @Override
            public void onCameraOpening(String cameraName) {

            }

            @Override
            public void onFirstFrameAvailable() {
                new StringBuilder().append(index).append(" PlayVideoPresenter---CameraEventsHandler onFirstFrameAvailable ");
                LiveCommonHelper.logEvent();
                // The follow-up work is posted to handler instead of running inside the camera
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the camera as on, starts the mic and local render, then clears
                        // the pending flag so later evaluations may restart capture.
                        onCameraAvailable(true);
                        startSendAudio();
                        rolePlayCtrl.startRender();
                        isRenderLocalVideo = true;
                        isStartingSendVideo = false;
                    }
                });
            }

            @Override
            public void onCameraClosed() {
                new StringBuilder().append(index).append(" CameraEventsHandler onCameraClosed");
                LiveCommonHelper.logEvent();
                // Clearing the keyframe flag sends the next evaluation back to LOADING.
                isKeyFrameReceived = false;
                isStartingSendVideo = false;
            }
        };
        rolePlayCtrl.prepareCapture();
        rolePlayCtrl.startCapture(getV().getRenderView(), cameraEventsHandler);
        rolePlayCtrl.startAudio(userId);
        isStartingSendVideo = true;
    }

    @Override
    protected void stopSendVideo() {
        new StringBuilder().append(index).append(" stopSendVideo ");
        LiveCommonHelper.logTrace();
        // Local rendering stops before sending stops.
        stopRenderLocalVideo();

        if (rolePlayCtrl != null) {
            rolePlayCtrl.stopSend();
        }
    }

    private void stopRenderLocalVideo() {
        // Does nothing unless the first-frame handler started rendering.
        if (isRenderLocalVideo) {
            new StringBuilder().append(index).append(" stopRenderLocalVideo ");
            LiveCommonHelper.logTrace();

            if (rolePlayCtrl != null) {
                rolePlayCtrl.stopRender();
            }
            isRenderLocalVideo = false;
        }

    }

    public void startSendAudio() {
        // Only the local user sends audio. The mic is stopped first, so a repeated call restarts
        // it instead of enabling it twice.
        if (isMyself(userId)) {
            stopSendAudio();
            LiveCommonHelper.logTrace();
            MicStateManager.getInstance().enableMic();
            rolePlayCtrl.startLocalAudio();
        }
    }

    private void stopSendAudio() {
        LiveCommonHelper.logTrace();
        rolePlayCtrl.stopLocalAudio();
        MicStateManager.getInstance().disableMic();
    }

    private void onOpenCameraFailed() {
        new StringBuilder().append(index).append(" onOpenCameraFailed ");
        LiveCommonHelper.logTrace();
        // Camera failure still starts the mic, so the user can be heard without video.
        startSendAudio();
        onCameraAvailable(false);

        handler.post(new Runnable() {
            @Override
            public void run() {
                showOpenCameraFailedDialog();
            }

        });
    }

    private void showOpenCameraFailedDialog() {
        Context context = getV().getContext();

        // The dialog is suppressed when shouldRequestPermission is true.
        if (PermissionHelper.shouldRequestPermission()) {
            return;
        }

        // Any previous dialog is dismissed before a new one is created.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (context == null) {
            return;
        }
        dialog = DialogBuilder.create(context)
                .setMessage(ResourceUtils.getString(LiveResourceIds.string.live_permission_tip_no_camera))
                .setPositiveButton("我知道了")
                .build();
        dialog.show();

    }

    private void onCameraAvailable(boolean available) {
        // Only changes are sent. Calls with true, true, then false send two updates.
        if (isCameraAvailable == null || isCameraAvailable != available) {
            new StringBuilder().append(index).append(" onCameraAvailable ").append(available);
            LiveCommonHelper.logTrace();
            isCameraAvailable = available;

            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.setCameraAvailable(available);
            sendUserData(updateUserInfo);
        }
    }

    /**
     * Send failures are caught and logged and make this return false; onCameraAvailable ignores
     * the result.
     */
    private boolean sendUserData(IUserData data) {
        new StringBuilder().append(index).append(" sendUserData ").append(data.toString());
        LiveCommonHelper.logTrace();
        try {
            rolePlayCtrl.sendData(data);
            return true;
        } catch (Throwable e) {
            LiveCommonHelper.logError(e.getMessage());
            return false;
        }
    }

    private void checkPermission() {
        new StringBuilder().append(index).append(" checkPermission");
        LiveCommonHelper.logTrace();
        requestAudioPermission();
    }

    private void requestAudioPermission() {
        Context context = getV().getContext();
        // Requires the view's context to be an Activity, or the cast throws ClassCastException.
        // The camera request follows only after record permission is granted.
        PermissionHelper.checkRecordPermission((Activity) context, new PermissionHelper.PermissionRequestCallback() {
            @Override
            public void onGranted() {
                LiveCommonHelper.logTrace();
                startSendAudio();
                requestVideoPermission();
            }
        }, "无录音权限", 111);
    }

    private void requestVideoPermission() {
        Context context = getV().getContext();
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };

        // No callback is passed, so nothing here reacts to the camera result; capture is started
        // separately by handleRolePlayState.
        PermissionHelper.requestPermissions((Activity) context, permissions, null, 110);
    }

}
