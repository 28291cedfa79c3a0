/*
 * Live-class variant of the room status presenter: it times the class with the device's current
 * time, records each room info update in the room info holder, and reports class end to the
 * ResultListener service.
 */
package com.vallenix.tutor.live.module.roomstatus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.ui.widget.LectureCountDownView;

public class RoomStatusLivePresenter<TRoomInfo extends IRoomInfo> extends RoomStatusPresenter<TRoomInfo> {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Elapsed time is computed from the current time, so the counter is recomputed on every
        // resume.
        updateTimeCounter(getRoomStatusHandler().getRoomInfo(), getRoomBundle().getLiveEpisode());
    }

    @Override
    protected void updateRoomStatus(TRoomInfo roomInfo) {
        // Stored before the base logic runs, so the holder already has this room info while the
        // view is updated.
        getRoomInterface().getRoomInfoHolder().setRoomInfo(roomInfo);
        super.updateRoomStatus(roomInfo);
    }

    @Override
    protected void endClass() {
        // Only the small-class RoomInfo shows the ended screen; the result is reported for any
        // room info.
        if (getRoomStatusHandler().getRoomInfo() instanceof RoomInfo) {
            getV().showClassEnded();
        }
        getCommonRoomService().onResult("endClass", 3000, null);
    }

    @Override
    public LectureCountDownView.TimeControlProvider getTimeControlProvider() {
        return new LectureCountDownView.TimeControlProvider() {
            @Override
            public long getTime() {
                return LiveAndroid.getSupports().getCurrentTime();
            }

            @Override
            public float getPlaybackSpeed() {
                return 1.0f;
            }

            @Override
            public boolean isPaused() {
                return false;
            }
        };
    }

    private ResultListener getCommonRoomService() {
        return service(ResultListener.class);
    }
}
