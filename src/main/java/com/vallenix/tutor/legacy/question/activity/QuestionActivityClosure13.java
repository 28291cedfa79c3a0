/*
 * Background task that fetches the exercise for the activity's episode, merges answers from a
 * stored copy, then builds the question pager. loadInBackground runs first and writes straight
 * into the activity's fields. onFinish then reads activity.exercise and takes one of three paths:
 * the failure path, the submitted path, or pager setup followed by starting the timer.
 * restoreResult hands back the existing exercise when the activity's check allows it.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.support.v4.view.ViewPager;

import com.vallenix.tutor.legacy.common.base.dialog.DialogManager;
import com.vallenix.tutor.legacy.common.network.task.ProgressAsyncTask;
import com.vallenix.tutor.legacy.common.progress.BaseProgressDialog;
import com.vallenix.tutor.legacy.question.data.Exercise;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;
import com.vallenix.tutor.legacy.question.data.solution.QuestionWithSolution;
import com.vallenix.tutor.legacy.question.datasource.ExerciseStorage;
import com.vallenix.tutor.legacy.question.ui.question.QuestionPagerAdapter;
import com.bramenia.android.common.util.ToastUtil;
import com.zensazo.android.common.app.UiThreadHelper;

/**
 * 获取练习任务
 */
final class QuestionActivityClosure13 extends ProgressAsyncTask
{
    /**
     * Shared with the activity: every step reads and writes the activity's fields directly rather
     * than keeping state of its own.
     */
    final QuestionActivity activity;
    
    QuestionActivityClosure13(QuestionActivity questionActivity)
    {
        this.activity = questionActivity;
    }
    
    @Override
    public final void setResult(Object result)
    {
        // The result ends up in activity.exercise, which is what onFinish reads.
        activity.exercise = (Exercise) result;
    }
    
    @Override
    public final DialogManager getDialogManager()
    {
        return activity.dialogManager;
    }

    @Override
    public final Class<? extends BaseProgressDialog> getProgressDialogClass()
    {
        return QuestionActivity.PlainProgressDialog.class;
    }

    @Override
    public final void onFinish()
    {
        // Null here covers both a failed fetch and an exercise cleared in loadInBackground.
        if (activity.exercise == null)
        {
            QuestionActivity.access$14900(activity);
            ToastUtil.show("获取练习失败");
            QuestionActivity.access$12700(activity);
            return;
        }
        
        // A submitted exercise skips pager setup and the timer entirely.
        if (activity.exercise.isSubmitted())
        {
            QuestionActivity.access$13600(activity, true);
            return;
        }
        
        activity.pagerAdapter = 
                new QuestionPagerAdapter(activity.getSupportFragmentManager(), activity.exerciseId, activity.pagerProvider);
        activity.pager.setAdapter(activity.pagerAdapter);
        activity.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public final void onPageSelected(int page)
                {
                    // Leaving a question page triggers a call for the page just left;
                    // lastPageIndex still holds the previous page because it is updated last.
                    if (page != activity.lastPageIndex && activity.pagerAdapter.isQuestionPage(activity.lastPageIndex))
                    {
                        QuestionActivity.access$13700(activity, activity.lastPageIndex);
                    }
                    if (activity.pagerAdapter.isQuestionPage(page))
                    {
                        int questionIndex = activity.pagerAdapter.getQuestionIndex(page);
                        // The question-specific call is made only when the question list exists
                        // and the question at that index is already present.
                        if ((activity.questionList != null
                                ? (QuestionWithSolution) activity.questionList.getQuestion(questionIndex)
                                : null) != null)
                        {
                            QuestionActivity.access$13800(activity, questionIndex);
                        }
                    }
                    else
                    {
                        activity.pagerAdapter.onOtherPageSelected(page);
                        QuestionActivity.access$13900(activity);
                    }
                    activity.lastPageIndex = page;
                }
                
                @Override
                public final void onPageScrolled(int pageIndex, float arg1, int arg2)
                {
                }
                
                @Override
                public final void onPageScrollStateChanged(int state)
                {
                }
            });
        // Resumes just after the last answered question. If the helper returns 4, questionIndex is
        // 5 and the page is the one after question 4's position; a result of -1 gives page 0.
        int questionIndex = activity.findLastAnsweredIndex() + 1;
        int selectedPage = (questionIndex == 0 ? 0 : activity.pagerAdapter.getPositionOfQuestion(questionIndex - 1) + 1);
        activity.pager.setCurrentItem(selectedPage);
        // Setting a pager that is already on page 0 to page 0 does not fire onPageSelected, so the
        // first page's handling is done here directly.
        if (selectedPage == 0)
        {
            if (activity.pagerAdapter.isQuestionPage(0))
            {
                QuestionActivity.access$13800(activity, 0);
            }
            else
            {
                QuestionActivity.access$13900(activity);
            }
        }
        activity.timeHelper.startTiming(activity.exercise, true);
    }
    
    @Override
    public final Object restoreResult()
    {
        if (QuestionActivity.access$13500(activity))
        {
            return activity.exercise;
        }
        return null;
    }

    @Override
    public final Object loadInBackground()
    {
        // Runs off the UI thread; a null exercise is reported by posting the failure steps to the
        // UI thread and returning null.
        Exercise exercise = activity.exerciseSubmitter.getExercise(activity.episodeId, activity.exerciseType, activity.episode.getEpisodeCategory());
        if (exercise == null)
        {
            activity.exercise = null;
            UiThreadHelper.post(new Runnable()
            {
                @Override
                public final void run()
                {
                    QuestionActivity.access$14700(activity);
                    ToastUtil.show("获取练习失败");
                    QuestionActivity.access$12700(activity);
                }
            });
            return null;
        }
        
        activity.exerciseId = exercise.getId();
    
        QuestionActivity.access$12800();
        ExerciseStorage.save(exercise, true);

        QuestionActivity.access$13000();
        Exercise oldExercise = ExerciseStorage.load(activity.exerciseId);
        activity.exercise = exercise;
        // if the old copy is newer, copy user answers to the new one.
        if (oldExercise != null && oldExercise.getUpdatedTime() >= exercise.getUpdatedTime())
        {
            // Answers are keyed by question index, so each stored answer replaces any answer for
            // the same question and is also queued in pendingAnswers.
            for (UserAnswer userAnswer : oldExercise.getUserAnswers().values())
            {
                activity.exercise.getUserAnswers().put(userAnswer.getQuestionIndex(), userAnswer);
                activity.pendingAnswers.put(userAnswer.getQuestionIndex(), userAnswer);
            }
        }
        QuestionActivity.access$12600(activity);
        
        // Without a question list the task returns null, even though activity.exercise is already
        // set.
        if (activity.questionList == null)
        {
            return null;
        }
        activity.questionList.update(QuestionActivity.access$13300(activity));

        return activity.exercise;
    }
}
