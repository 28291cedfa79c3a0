/*
 * Binds the base teacher video presenter to a DurationReporter view and to the live engine's
 * callbacks. Key frames and errors go to the base handlers, and a connection recomputes the
 * keynote and teacher status in that order. Because isInLiveRoom is true, key frames count only
 * after an open returned 0 or more. The callback is registered once services are ready, and detach
 * reports the duration before the base teardown.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

public class LiveTeacherVideoPresenter extends BaseTeacherVideoPresenter<TeacherVideoContract.DurationReporter> {

    /**
     * Registered with the live engine in onServiceReady; before that, none of these events arrive.
     */
    private LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
        @Override
        public void onVideoKeyframeReceived(int sender, int videoTrackType) {
            LiveTeacherVideoPresenter.this.onVideoKeyframeReceived(sender, videoTrackType);
        }

        @Override
        public void onConnected() {
            updateKeynoteZoneVideoStatus();
            updateTeacherZoneVideoStatus();
        }

        @Override
        public void onError(int errorCode, int extraInfo) {
            LiveTeacherVideoPresenter.this.onError(errorCode, extraInfo);
        }
    };

    @Override
    protected boolean isInLiveRoom() {
        return true;
    }

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    @Override
    public void attach(TeacherVideoContract.DurationReporter view) {
        super.attach(view);
        // Replaces the logger built at field initialization after the base attach has finished.
        logger = FrogLoggerFactory.restoreLogger(null, this.getClass());
    }

    @Override
    public void detach() {
        // The duration is reported while the view is still attached, before super.detach runs.
        getV().reportDuration();
        super.detach();
    }

    @Override
    protected Class<TeacherVideoContract.DurationReporter> getViewClass() {
        return TeacherVideoContract.DurationReporter.class;
    }
}
