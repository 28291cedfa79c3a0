/*
 * Groups the figures for one class: student speaking time, teacher speaking time and exercise
 * time, plus an episode id, a nested exercise report and episode advice. The three time figures
 * have getters and setters, while the report and advice have getters only and episodeId has no
 * accessor here.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;

public class InClassReport extends BaseData {
    /**
     * Plain ints with no unit or range enforced by this class.
     */
    private int studentSpeakTime;
    private int teacherSpeakTime;
    private int exerciseTime;
    private ExerciseReport exerciseReport;
    private EpisodeAdvice episodeAdvice;
    private int episodeId;


    public int getStudentSpeakTime() {
        return this.studentSpeakTime;
    }


    public void setStudentSpeakTime(int studentSpeakTime) {
        this.studentSpeakTime = studentSpeakTime;
    }


    public int getTeacherSpeakTime() {
        return this.teacherSpeakTime;
    }


    public void setTeacherSpeakTime(int teacherSpeakTime) {
        this.teacherSpeakTime = teacherSpeakTime;
    }


    public int getExerciseTime() {
        return this.exerciseTime;
    }


    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }


    public ExerciseReport getExerciseReport() {
        return this.exerciseReport;
    }


    public EpisodeAdvice getEpisodeAdvice() {
        return this.episodeAdvice;
    }

}
