/*
 * Records one live class: whether the student and the teacher attended (as ints), the live start
 * and end times, each side's speaking time, and the student's device type. Getters exist only for
 * the two attendance values and the two live times.
 */
package com.vallenix.tutor.common.data;

/**
 * 课时上课信息
 */
public class EpisodeLiveInfo extends BaseData {
    /**
     * Pairs each device with a number and a key. The enum exposes neither value through a method,
     * so only the constant itself is usable.
     */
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

    private int id;

    /**
     * 学生是否出席
     */
    private int studentPresent;

    /**
     * 老师是否出席
     */
    private int teacherPresent;

    /**
     * 直播上课开始时间
     */
    private long liveStartTime;

    /**
     * 直播上课结束时间
     */
    private long liveEndTime;

    /**
     * 学生发言时间
     */
    private int studentSpeakTime;

    /**
     * 老师发言时间
     */
    private int teacherSpeakTime;

    /**
     * 学生设备类型
     */
    private DeviceType studentDeviceType;

    public int getStudentPresent() {
        return studentPresent;
    }

    public int getTeacherPresent() {
        return teacherPresent;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }
}
