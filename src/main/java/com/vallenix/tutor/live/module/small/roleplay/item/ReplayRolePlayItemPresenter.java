/*
 * Runs one role-play slot during replay with a LivePlayer. onUserData and onVideoKeyframeReceived
 * pick a status from the user's camera flag and from whether a keyframe has arrived. They then
 * start or stop receiving and update the view. Inactive slots and errors reset the slot, and
 * isReceivingVideoAndAudio pairs each stop with an earlier start.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.bramenia.android.common.util.ObjectFactory;

public class ReplayRolePlayItemPresenter extends BaseRolePlayItemPresenter {
    private LivePlayer rolePlayCtrl = ObjectFactory.create(LivePlayer.class);
    private boolean isReceivingVideoAndAudio = false;

    @Override
    public void detach() {
        // resetModule uses getV() to hide the container, so it must run before the base detach
        // removes the views.
        resetModule();
        super.detach();
    }

    @Override
    public void onUserData() {
        if (!isActive) {
            TagLogger.info(index + " module not active");
            resetModule();
            return;
        }
        handleRolePlayState();
    }

    @Override
    protected void resetModule() {
        stopReceiveVideo();
        super.resetModule();
    }

    private void handleRolePlayState() {
        TagLogger.info(index + " handleRolePlayState");
        // Camera off gives NO_CAMERA and clears the keyframe flag, so a returning camera shows
        // LOADING until a fresh keyframe arrives. Camera on without a keyframe gives LOADING, and
        // camera on with a keyframe gives PLAYING.
        if (!item.getUser().isCameraAvailable()) {
            status = RolePlayItemStatus.NO_CAMERA;
            isKeyFrameReceived = false;
        } else if (!isKeyFrameReceived) {
            status = RolePlayItemStatus.LOADING;
        } else {
            status = RolePlayItemStatus.PLAYING;
        }
        TagLogger.info(index + " new status is " +status.getMessage());
        if (needUpdateZone) {
            getV().updateZone(zone);
            needUpdateZone = false;
        }
        // PLAYING makes no controller call here; receiving was started while in LOADING.
        if (status == RolePlayItemStatus.NO_CAMERA) {
            stopReceiveVideo();
            rolePlayCtrl.stop();
        } else if (status == RolePlayItemStatus.LOADING) {
            startReceiveVideo();
        }
        getV().showStatus(status);
        getV().setContainerVisible(true);
        if(status == RolePlayItemStatus.NO_CAMERA) {
            updateSoundView();
        }
    }

    @Override
    public void onVideoKeyframeReceived() {
        // Runs only once per item. The item check matters because resetModule sets item to null
        // and handleRolePlayState dereferences it.
        if (!isKeyFrameReceived && item != null) {
            isKeyFrameReceived = true;
            handleRolePlayState();
        }
    }

    @Override
    public void onError() {
        if (isActive) {
            resetModule();
        }
    }

    @Override
    public boolean isSpeaking() {
        return rolePlayCtrl.getCountFor(userId) > 1;
    }

    public void setVideoCtrl(LivePlayer videoCtrl) {
        this.rolePlayCtrl = videoCtrl;
    }

    @Override
    protected void startReceiveVideo() {
        TagLogger.info(index + " startReceiveVideo ");
        if (rolePlayCtrl != null) {
            rolePlayCtrl.measureView(userId, 0, getV().getVideoView());
            rolePlayCtrl.getWidthFor(userId);
            isReceivingVideoAndAudio = true;
        }
    }

    @Override
    protected void stopReceiveVideo() {
        TagLogger.info(index + " stopReceiveVideo ");
        // The guard means a repeated reset, such as onUserData on an inactive slot, calls the
        // controller only after a start.
        if (isReceivingVideoAndAudio) {
            isReceivingVideoAndAudio = false;
            if (rolePlayCtrl != null) {
                rolePlayCtrl.computeSpan(userId,0);
                rolePlayCtrl.getHeightFor(userId);
            }
        }
    }

    @Override
    protected boolean needUpdateSoundView() {
        // The sound check changes the icon only while the player is playing, but it keeps posting
        // itself.
        return rolePlayCtrl.isPlaying();
    }

    @Override
    protected void startSendVideo() {

    }

    @Override
    protected void stopSendVideo() {

    }
}
