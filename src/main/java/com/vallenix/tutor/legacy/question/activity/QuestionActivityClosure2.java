/*
 * Runnable that makes one activity call and then asks the question list to load the question at
 * the given position.
 */
package com.vallenix.tutor.legacy.question.activity;

import com.zensazo.android.common.app.log.LogUtil;

final class QuestionActivityClosure2 implements Runnable
{
    final QuestionActivity activity;
    final int position;
    
    QuestionActivityClosure2(QuestionActivity questionActivity, int position)
    {
        this.activity = questionActivity;
        this.position = position;
    }

    @Override
    public final void run()
    {
        QuestionActivity.access$13900(activity);
        if (activity.questionList == null)
        {
            return;
        }
        // Any Throwable from loading is logged and swallowed, so it never reaches the thread
        // running this task.
        try
        {
            activity.questionList.loadQuestion(this.position);
        }
        catch (Throwable t)
        {
            LogUtil.error(this, "", t);
        }
    }
}
