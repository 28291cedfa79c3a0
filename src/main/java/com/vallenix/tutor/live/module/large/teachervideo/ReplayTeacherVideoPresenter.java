/*
 * Replay presenter for the teacher video that gates the base presenter's open, close and page-area
 * calls on a single isVideoEnable flag. The flag is set from the room bundle on attach and can be
 * cleared later when a version message arrives; while it is off, page-area requests show a hint
 * and menu toggles show a toast. It also registers for replay keyframe and error callbacks once
 * services are ready.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.os.Message;

import androidx.annotation.NonNull;

import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.helper.ReplayVersionChecker;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.room.engine.ReplayController;

public class ReplayTeacherVideoPresenter extends BaseTeacherVideoPresenter<TeacherVideoContract.ReplayTeacherVideoView> {
    /**
     * Only attach can set this back to true; onVersion only ever clears it.
     */
    private boolean isVideoEnable = true;

    @Override
    @NonNull
    protected Class<TeacherVideoContract.ReplayTeacherVideoView> getViewClass() {
        return TeacherVideoContract.ReplayTeacherVideoView.class;
    }

    @Override
    protected boolean isInLiveRoom() {
        // Always false here, marking this presenter as replay rather than live.
        return false;
    }

    /**
     * Only keyframe and error events are overridden, and both are forwarded to this presenter.
     */
    private final ReplayStatusListener replayControllerCallback = new EmptyLiveDataListener() {
        @Override
        public void onVideoKeyframeReceived(int start, int duration) {
            ReplayTeacherVideoPresenter.this.onVideoKeyframeReceived(start, duration);
        }

        @Override
        public void onError(int code, int subCode) {
            ReplayTeacherVideoPresenter.this.onError(code, subCode);
        }
    };

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }

    @Override
    public void attach(@NonNull TeacherVideoContract.ReplayTeacherVideoView view) {
        super.attach(view);
        // Read after super.attach; a slim replay bundle turns video off at once.
        isVideoEnable = !getRoomInterface().getRoomBundle().isReplaySlim();
        if (!isVideoEnable) {
            // closeVideo is gated on the flag, which is already false here, so the close goes
            // through innerCloseVideo.
            innerCloseVideo();
        }
    }

    /**
     * 打开视频
     */
    protected void openVideo() {
        if (isVideoEnable) {
            super.openVideo();
        }
    }

    /**
     * 关闭视频
     */
    protected void closeVideo() {
        if (isVideoEnable) {
            super.closeVideo();
        }
    }

    @Override
    protected void openKeynoteZoneVideo(int pageId) {
        // When disabled, the hint view takes the place of the page-area video.
        if (isVideoEnable) {
            super.openKeynoteZoneVideo(pageId);
        } else {
            getV().showKeynoteHint();
        }
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // Registered after the base setup has run.
        getReplayEngineService().addCallback(replayControllerCallback);
    }

    @Override
    protected void onMenuItemToggleVideo(boolean checked) {
        // 视频禁用时，点击屏蔽
        if (!isVideoEnable) {
            getV().showVideoDisabledToast();
        } else {
            super.onMenuItemToggleVideo(checked);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 14 carries the cache version in arg1 and the server version in arg2.
        switch (msg.what) {
            case 14:
                onVersion(msg.arg1, msg.arg2);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private void onVersion(int cacheVersion, int serverVersion) {
        // When the cache version is not supported but the server version is, slide menu item 1 is
        // updated with a false flag.
        if (!ReplayVersionChecker.isCacheVersionSupported(cacheVersion)
                && ReplayVersionChecker.isCacheVersionSupported(serverVersion)) {
            getSlideMenuService().updateMenuItem(new SlideMenuItem(1, null, null, Boolean.valueOf(false)));
        }

        // Offline playback is judged by the cache version and online playback by the server
        // version; if that version fails isVersionAtLeast6, video is turned off until the next
        // attach.
        int version = getRoomInterface().getRoomBundle().isOfflineMode() ? cacheVersion : serverVersion;
        boolean enable = ReplayVersionChecker.isVersionAtLeast6(version);
        if (!enable) {
            isVideoEnable = false;
            innerCloseVideo();
        }
    }
}
