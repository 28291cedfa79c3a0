/*
 * Carries the live-session record of an episode: start and end times, presence and speak-time
 * counters for student and teacher, and the student's device type.
 */
package com.bramenia.tutor.model.common.episode;

import com.vallenix.tutor.common.model.BaseData;

public class EpisodeLiveInfo extends BaseData {
    private int id;
    private long liveEndTime;
    private long liveStartTime;
    private DeviceType studentDeviceType;
    private int studentPresent;
    private int studentSpeakTime;
    private int teacherPresent;
    private int teacherSpeakTime;

    public enum DeviceType {
        MOBILE(1, "mobile"),
        PC(2, "pc");
        
        private final int num;
        private final String value;

        private DeviceType(int num, String value) {
            this.num = num;
            this.value = value;
        }
    }

    public int getStudentPresent() {
        return this.studentPresent;
    }

    public int getTeacherPresent() {
        return this.teacherPresent;
    }

    /**
     * Episode.isLivePlayStart treats any value above 0 as the live stream having begun, so 0 means
     * not started.
     */
    public long getLiveStartTime() {
        return this.liveStartTime;
    }

    public long getLiveEndTime() {
        return this.liveEndTime;
    }
}
