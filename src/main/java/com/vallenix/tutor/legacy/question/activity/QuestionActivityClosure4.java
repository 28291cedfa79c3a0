/*
 * Runnable that stores the activity's current exercise through ExerciseStorage with a false flag,
 * and does nothing while no exercise is set.
 */
package com.vallenix.tutor.legacy.question.activity;

import com.vallenix.tutor.legacy.question.datasource.ExerciseStorage;

final class QuestionActivityClosure4 implements Runnable
{
    final QuestionActivity activity;
    
    QuestionActivityClosure4(QuestionActivity questionActivity)
    {
        this.activity = questionActivity;
    }

    @Override
    public final void run()
    {
        if (activity.exercise != null)
        {
            QuestionActivity.access$14200();
            ExerciseStorage.save(activity.exercise, false);
        }
    }
}
