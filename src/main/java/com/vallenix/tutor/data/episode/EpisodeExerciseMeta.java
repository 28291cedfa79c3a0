/*
 * Describes one exercise attached to an episode. The two status checks compare the raw status
 * string with ExerciseState values, so a null status makes both false.
 */
package com.vallenix.tutor.data.episode;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.course.ExerciseState;

public class EpisodeExerciseMeta extends BaseData {
    public long exerciseId;
    public double difficulty;
    public int questionCount;
    public String status;
    public int elapsedTime;

    public boolean donotNeedExercise() {
        return TextUtils.equals(status, ExerciseState.OMITTED.getValue());
    }

    public boolean isCompleted() {
        return TextUtils.equals(status, ExerciseState.EXERCISE_SUBMITTED.getValue());
    }
}
