/*
 * Keeps the shared state of one role-play video slot: its item and user, zone, index, active flag
 * and current status. The update methods store a new zone or item, and subclasses turn user data
 * and keyframe events into a status through the abstract hooks. While the camera is off, a handler
 * checks the speaking state every 100 ms. detach stops that check and removes the slot's views.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import android.os.Handler;
import android.view.View;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayItem;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;

public abstract class BaseRolePlayItemPresenter extends RoomP<RolePlayItemContract.RolePlayItemView> implements RolePlayItemPresenterInterface {
    private static final int CHECK_VOICE_LEVEL_INTERVAL = 100;
    protected boolean isKeyFrameReceived;
    protected RolePlayItem item;
    protected int userId;
    protected RolePlayZone zone;
    protected int index;
    protected boolean isActive;
    protected RolePlayItemStatus status;
    /**
     * Set by updateRolePlayZone and cleared by the subclass once it pushes the zone to the view,
     * so each new zone is applied once.
     */
    protected boolean needUpdateZone;
    protected Handler handler = new Handler();

    public void setActive(boolean active) {
        isActive = active;
    }

    public void reset() {
        isActive = false;
    }

    public RolePlayItem getItem() {
        return item;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUserId() {
        return userId;
    }

    protected boolean isMyself(int uid) {
        return uid == LiveAndroid.getSupports().getUserId();
    }

    public void updateRolePlayZone(RolePlayZone newZone) {
        TagLogger.info(index + " updateRolePlayZone ");
        zone = newZone;
        needUpdateZone = true;
    }

    public void updateRolePlayItem(RolePlayItem rolePlayItem) {
        TagLogger.info(index + " updateRolePlayItem ");
        item = rolePlayItem;
        // rolePlayItem and its user must be non-null, because the user id is read here at once.
        userId = item.getUser().getUserId();
    }

    public enum RolePlayItemStatus {
        LOADING("..."), NO_CAMERA("该同学未开启摄像头"), PLAYING("");

        private String message;

        RolePlayItemStatus(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return message;
        }
    }

    /**
     * Returns null unless the slot is active, a view is attached and its video view is VISIBLE;
     * getVideoView may create the renderer on this first call.
     */
    public View getActiveRolePlayVideoView() {
        View view = null;
        if (isActive && getV() != null) {
            view = getV().getVideoView();
            if (view.getVisibility() != View.VISIBLE) {
                view = null;
            }
        }
        return view;
    }

    @Override
    protected Class<RolePlayItemContract.RolePlayItemView> getViewClass() {
        return RolePlayItemContract.RolePlayItemView.class;
    }

    @Override
    public void detach() {
        // Cancel the pending check before the views go, so the runnable cannot reach getV()
        // afterwards.
        handler.removeCallbacks(updateSoundViewRunnable);
        getV().removeViews();
        super.detach();
    }

    public abstract void onError();

    public abstract void onUserData();

    public abstract void onVideoKeyframeReceived();

    protected abstract void startReceiveVideo();

    protected abstract void stopReceiveVideo();

    protected void startSendVideo() {

    }

    protected void stopSendVideo() {

    }

    protected abstract boolean isSpeaking();

    protected void updateSoundView() {
        // Removing before posting keeps at most one check queued, however often this is called.
        handler.removeCallbacks(updateSoundViewRunnable);
        handler.postDelayed(updateSoundViewRunnable, CHECK_VOICE_LEVEL_INTERVAL);
    }

    private Runnable updateSoundViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (status != RolePlayItemStatus.NO_CAMERA) {
                // the speaking indicator is only polled while the camera is off
                return;
            }
            // A subclass can skip the icon update through needUpdateSoundView, and the loop still
            // goes on.
            if (needUpdateSoundView()) {
                getV().setSoundVisible(isSpeaking());
            }
            // Posts itself again every 100 ms; the loop ends only when status leaves NO_CAMERA or
            // detach removes it.
            handler.postDelayed(this, CHECK_VOICE_LEVEL_INTERVAL);
        }
    };

    protected void resetModule() {
        item = null;
        // -1 means no user is bound, and the cleared flag makes the next item wait for its own
        // keyframe.
        userId = -1;
        isKeyFrameReceived = false;
        getV().setContainerVisible(false);
    }

    protected boolean needUpdateSoundView() {
        return true;
    }
}
