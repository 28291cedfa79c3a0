/*
 * Per-episode in-class summary with three integer durations, for student speech, teacher speech
 * and exercises, plus a nested exercise report and episode advice. The durations have setters, but
 * the two nested objects only have getters, so code outside this class cannot replace them through
 * it.
 */
package com.vallenix.tutor.data.course;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;

public class InClassReport extends BaseData {
    private int episodeId;
    /**
     * No unit is applied to the three times; they are stored exactly as given.
     */
    private int studentSpeakTime;
    private int teacherSpeakTime;
    private int exerciseTime;
    private ExerciseReport exerciseReport;
    private EpisodeAdvice episodeAdvice;

    public int getStudentSpeakTime() {
        return studentSpeakTime;
    }

    public void setStudentSpeakTime(int studentSpeakTime) {
        this.studentSpeakTime = studentSpeakTime;
    }

    public int getTeacherSpeakTime() {
        return teacherSpeakTime;
    }

    public void setTeacherSpeakTime(int teacherSpeakTime) {
        this.teacherSpeakTime = teacherSpeakTime;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public ExerciseReport getExerciseReport() {
        return exerciseReport;
    }

    public EpisodeAdvice getEpisodeAdvice() {
        return episodeAdvice;
    }
}
