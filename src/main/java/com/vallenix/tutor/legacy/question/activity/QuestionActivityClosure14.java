/*
 * Runnable that maps a pager position to a question index and resolves that question's answer slot
 * through an activity helper. It then gets or creates the UserAnswer for that slot and passes it,
 * with the current exercise, to another activity helper.
 */
package com.vallenix.tutor.legacy.question.activity;

import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;

final class QuestionActivityClosure14 implements Runnable
{
    final QuestionActivity activity;
    final int position;
    
    QuestionActivityClosure14(QuestionActivity questionActivity, int position)
    {
        this.activity = questionActivity;
        this.position = position;
    }

    @Override
    public final void run()
    {
        if (activity.questionList == null)
        {
            return;
        }
        int questionIndex = activity.pagerAdapter.getQuestionIndex(position);
        // Positions beyond the question count are ignored, and nothing happens at all when no
        // question list exists.
        if (questionIndex < activity.questionList.getCount())
        {
            int answerIndex = QuestionActivity.access$6500(activity, questionIndex);
            UserAnswer answer = activity.getOrCreateUserAnswer(answerIndex);
            QuestionActivity.access$6200(activity, answer, activity.exercise);
        }
    }
}
