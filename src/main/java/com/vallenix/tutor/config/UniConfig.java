/*
 * Holds app-wide configuration: the build's package mode, the active course set, feature flags, a
 * tip configuration and service keys. The mode checks and the course-set checks are computed on
 * each read, not stored.
 */
package com.vallenix.tutor.config;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.tutor.common.data.course.CourseSet;

public class UniConfig extends BaseData {

    /**
     * Build flavor; isNotOnline treats only ONLINE as a released build.
     */
    public enum PackageMode {
        DEBUG,
        TEST,
        ONLINE
    }

    private PackageMode mode;

    private CourseSet courseSet;
    private boolean isVallenix;
    private boolean isFree;

    private boolean isMultiQuiz;
    private boolean isMultiCourse;
    private TipConfig tipConfig;
    private boolean isScannable;
    private boolean isKeypointExtendable;
    private boolean showProgressReport;
    /**
     * Each key comes in a normal and a test variant; callers choose which one to read.
     */
    private String bdServiceApiKey;
    private String bdServiceTestApiKey;
    private String weChatAppId;

    private int currentCourseIndex = 0;

    public PackageMode getMode() {
        return mode;
    }

    public boolean isDebug() {
        // A TEST build is neither debug nor online, so isDebug is false and isNotOnline is true. A
        // null mode gives the same pair.
        return getMode() == PackageMode.DEBUG;
    }

    public boolean isNotOnline() {
        return getMode() != PackageMode.ONLINE;
    }

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public boolean isGaokao() {
        // Each course-set check compares the id with a fixed number and dereferences courseSet, so
        // it throws if no course set has been set.
        return courseSet.getId() == 12;
    }

    public boolean isGaozhong() {
        return courseSet.getId() == 42;
    }

    public boolean isChuzhong() {
        return courseSet.getId() == 53;
    }

    public boolean isSikao() {
        return courseSet.getId() == 3;
    }

    public boolean isMultiQuiz() {
        return isMultiQuiz;
    }

    public boolean isMultiCourse() {
        return isMultiCourse;
    }

    public TipConfig getTipConfig() {
        return tipConfig;
    }

    public boolean isScannable() {
        return isScannable;
    }

    public boolean isKeypointExtendable() {
        return isKeypointExtendable;
    }

    public boolean isShowProgressReport() {
        return showProgressReport;
    }

    public String getBdServiceApiKey() {
        return bdServiceApiKey;
    }

    public String getBdServiceTestApiKey() {
        return bdServiceTestApiKey;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isVallenix() {
        return isVallenix;
    }
}
