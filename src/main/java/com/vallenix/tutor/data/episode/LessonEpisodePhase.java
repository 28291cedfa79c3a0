/*
 * Phases of a lesson episode, each with a Chinese status tip for display. episodeContentNeeded and
 * unknown carry empty tips.
 */
package com.vallenix.tutor.data.episode;

public enum LessonEpisodePhase
{
    episodeContentNeeded(""),

    roomNotReady("还没到上课时间"),

    roomOpened("可以进入教室"),

    postExerciseUnfinished("需要完成课后练习"),

    completed("课后练习已完成"),

    completeWithoutPostExercise("课程已结束"),

    failed("课程异常"),

    unknown("");

    private String statusTip;

    private LessonEpisodePhase(String statusTip)
    {
        this.statusTip = statusTip;
    }

    /**
     * Matches the name exactly and case-sensitively. A null or unrecognised string makes valueOf
     * throw, and the catch turns that into unknown, so callers never get null.
     */
    public static LessonEpisodePhase fromString(String phase)
    {
        try {
            return LessonEpisodePhase.valueOf(phase);
        }
        catch (Exception e) {
            return unknown;
        }
    }

    public final String getStatusTip()
    {
        return this.statusTip;
    }
}
