/*
 * Adds reporting of how long the teacher's camera area was on screen. Each setRemoteState call
 * restarts the clock, and hideVideo or a direct reportDuration call logs the elapsed time once and
 * stops the clock.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.helper.ToolbarPanel;

public class DurationTrackingVideoView extends BaseTeacherVideoModuleView implements TeacherVideoContract.DurationReporter {

    public DurationTrackingVideoView(@NonNull View rootView, TeacherVideoContract.TeacherVideoHost<?> host, ToolbarPanel helper) {
        super(rootView, host, helper);
    }

    /**
     * Zero means no clock is running, so a second report with no new setRemoteState in between
     * sends nothing.
     */
    private long lastShownTime = 0;

    @Override
    public void hideVideo(TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        super.hideVideo(videoSurfaceCallback);
        // Runs after the base hide, so the report covers the time up to hiding.
        reportDuration();
    }

    @Override
    public void setRemoteState(int remoteVideoState, boolean drawOnFreshContainer, TeacherVideoContract.VideoSurfaceCallback videoSurfaceCallback) {
        // Taken before the base call on every state change, so time counts from the latest one:
        // states at 0 s and 5 s followed by a hide at 8 s report from the 5 s mark.
        lastShownTime = System.currentTimeMillis();
        super.setRemoteState(remoteVideoState, drawOnFreshContainer, videoSurfaceCallback);
    }

    /**
     * 上报教师视频头像显示了多久
     */
    public void reportDuration() {
        if (lastShownTime != 0) {
            host.getFrogLogger()
                    .withParam("episodeId", Integer.valueOf(host.getEpisodeId()))
                    .withParam("duration", Long.valueOf(TimeUtils.elapsedSeconds(lastShownTime)))
                    .logOnce(new String[]{"webcamDuration"});
            lastShownTime = 0;
        }
    }
}
