/*
 * Names the phases of a tutorial episode, each with a status tip for display; phases without a tip
 * carry an empty string.
 */
package com.vallenix.tutor.data.episode;

public enum TutorialEpisodePhase {
    needCounsellingContent(""),
    needFinishPreExercise("需要完成课前练习"),
    needPreparation(""),
    waitRoom(""),
    waitTeacher("可以进入教室"),
    waitStudent("可以进入教室"),
    inRoom("正在上课"),
    postExerciseUnfinished("需要完成课后练习"),
    postExerciseFinished(""),
    nothing(""),
    failure("课程异常");

    private String statusTip;

    TutorialEpisodePhase(String statusTip) {
        this.statusTip = statusTip;
    }

    public final String getStatusTip() {
        return statusTip;
    }

    /**
     * Uses valueOf, so the input must match a constant name exactly, for example "inRoom". An
     * unknown name throws IllegalArgumentException and null throws NullPointerException, and both
     * are caught and mapped to nothing.
     */
    public static TutorialEpisodePhase fromString(String value) {
        TutorialEpisodePhase status;
        try {
            status = TutorialEpisodePhase.valueOf(value);
        } catch (Exception e) {
            status = nothing;
        }
        return status;
    }
}
