/*
 * Process-wide singleton that remembers the current activity and room kind and forwards speaker
 * and media calls to SpeakerManager. Call start first: it clears old state, holds the activity
 * weakly, stores the room category and type, and switches the speaker off. enableSpeaker and
 * disableSpeaker act only for category 0 with type 0 or 1, while the static media methods ignore
 * this state.
 */
package com.vallenix.tutor.live.engine.media;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.vallenix.tutor.live.engine.SpeakerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class LiveEngineMediaHandler {
    private static LiveEngineMediaHandler instance;
    private WeakReference<Activity> activityRef;
    private int roomCategory;
    private int roomType;

    public static LiveEngineMediaHandler getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LiveEngineMediaHandler.class) {
                if (instance == null) {
                    instance = new LiveEngineMediaHandler();
                }
            }
        }
        return instance;
    }

    private LiveEngineMediaHandler() {}

    /**
     * 用于设置相关对象，以及开始直播
     *
     * @param activity 所在 activity
     * @param roomCategory 房间大类
     * @param roomType 房间类型
     */
    public final void start(@NonNull Activity activity, @RoomCategory int roomCategory, @RoomType int roomType) {
        // Resetting first clears the previous activity reference and the old category and type
        // before the new ones are stored.
        reset();
        activityRef = new WeakReference<>(activity);
        this.roomCategory = roomCategory;
        this.roomType = roomType;
        // Only category 1 gets SpeakerManager.prepare before the speaker is turned off.
        if (this.roomCategory == 1) {
            SpeakerManager.prepare();
        }
        SpeakerManager.setSpeakerOn(getActivity(), false);
    }

    public final void updateSpeaker(String token) {
        SpeakerManager.updateSpeaker(getActivity(), token);
    }

    /**
     * 仅用于暂停媒体相关
     */
    public static void pauseMedia() {
        SpeakerManager.pause();
    }

    /**
     * 用于返回到播放的时候复原媒体相关的状态
     */
    public static void resumeMedia() {
        SpeakerManager.resume();
    }

    /**
     * 用于停止媒体相关
     */

    public static void stopMedia() {
        SpeakerManager.pause();
    }

    /**
     * 用于重置媒体相关的状态
     */
    public static void releaseMedia() {
        SpeakerManager.resume();
    }

    public final void enableSpeaker() {
        // This does nothing outside category 0 or for types other than 0 and 1, including the -1
        // values left by reset until start runs.
        if (roomCategory == 0) {
            switch (roomType) {
                case 0:
                case 1:
                    SpeakerManager.setSpeakerOn(getActivity(), true);
                    break;
                default:
                    break;
            }
        }
    }

    public final void disableSpeaker() {
        if (roomCategory == 0) {
            switch (roomType) {
                case 0:
                case 1:
                    SpeakerManager.setSpeakerOn(getActivity(), false);
                    break;
                default:
                    break;
            }

        }
    }

    public final void muteSpeaker() {
        SpeakerManager.setSpeakerOn(getActivity(), false);
    }

    public final void reset() {
        roomCategory = -1;
        roomType = -1;
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * Returns null before start or after the activity has been collected, and that null is passed
     * on to SpeakerManager unchanged.
     */
    private Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RoomCategory {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RoomType {
    }
}
