/*
 * Progress stages of an episode and their display tips. fromString turns a server string into a
 * stage, and getStatusTip picks a Chinese tip for a stage, varying several tips by whether the
 * global AppSettings.packageType is teacher or student.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.helper.PackageHelper$PackageType;

import unnamed.AppSettings;

public enum Episode$EpisodePhase {
    /**
     * 需要设置辅导内容
     */
    needCounsellingContent,

    /**
     * 课前练习未完成
     */
    needFinishPreExercise,
    /**
     * 需要备课
     */
    needPreparation,

    /**
     * 等待上课
     */
    waitRoom,

    /**
     * 等待老师
     */
    waitTeacher,

    /**
     * 等待学生
     */
    waitStudent,

    /**
     * 正在上课
     */
    inRoom,

    /**
     * 课后练习未完成
     */
    postExerciseUnfinished,

    /**
     * 课后练习已完成
     */
    postExerciseFinished,

    /**
     * 不需要课后练习
     */
    nothing,

    /**
     * 失败...
     */
    failure;

    /**
     * Any failure of valueOf, such as an unknown name or a null string, falls back to nothing;
     * e.g. fromString("inRoom") gives inRoom and fromString("done") gives nothing.
     */
    public static Episode$EpisodePhase fromString(String status) {
        Episode$EpisodePhase phase = nothing;
        try {
            phase = valueOf(status);
        } catch (Exception e) {}
        return phase;
    }

    public static String getStatusTip(Episode$EpisodePhase status) {
        String tip = "";
        PackageHelper$PackageType packageType = AppSettings.packageType;
        // Switching on a null status throws NullPointerException, so callers must pass a stage.
        switch (status) {
            case nothing: {
                tip = "不需要课后练习";
                break;
            }
            case failure: {
                tip = "没有上课";
                break;
            }
            case postExerciseFinished: {
                tip = "课后练习已完成";
                break;
            }
            case postExerciseUnfinished: {
                tip = packageType == PackageHelper$PackageType.teacher ? "课后练习未完成" : "需要完成课后练习";
                break;
            }
            case needCounsellingContent: {
                tip = packageType == PackageHelper$PackageType.teacher ? "需要设置辅导内容" : "等待设置辅导内容";
                break;
            }
            // waitRoom has no break outside the if: for the student package it stops at 等待上课, and
            // for any other package it falls into the next case, giving 准备上课 for teacher and
            // 可以进入教室 otherwise.
            case waitRoom: {
                if (packageType == PackageHelper$PackageType.student) {
                    tip = "等待上课";
                    break;
                }
            }
            case waitTeacher:
            case waitStudent: {
                tip = packageType == PackageHelper$PackageType.teacher ? "准备上课" : "可以进入教室";
                break;
            }
            case needPreparation: {
                tip = "需要备课";
                break;
            }
            case needFinishPreExercise: {
                tip = packageType == PackageHelper$PackageType.teacher ? "等待学生完成课前练习" : "需要完成课前练习";
                break;
            }
            case inRoom: {
                tip = "正在上课";
                break;
            }
            // Every constant has its own case, so this branch is only a guard that keeps the tip
            // empty.
            default: {
                tip = "";
                break;
            }
        }
        return tip;
    }
}
