/*
 * Shows the result report for one exercise and opens the solution screen from it. onCreate reads
 * the exercise id, episode id and type from the intent, takes the exercise from ExerciseStore, and
 * replaces the exercise and report with the saved JSON copies when restoring. A loader fetches the
 * report, stores it in exerciseReport, and adds one ReportFragment. That fragment reaches back
 * through reportCallback for the report, per-question answer states and clicks, and each click
 * opens SolutionNavigator with the same episode, exercise and type. Cancelling the progress dialog
 * closes the activity.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.os.Bundle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.vallenix.tutor.legacy.common.base.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.base.broadcast.DialogIntent;
import com.vallenix.tutor.legacy.common.base.delegate.ActivityDelegate;
import com.vallenix.tutor.legacy.common.base.dialog.BaseDialogFragment;
import com.vallenix.tutor.legacy.common.network.loader.ApiLoaderCallback;
import com.vallenix.tutor.legacy.common.progress.BaseProgressDialog;
import com.vallenix.tutor.legacy.question.base.BaseActivity;
import com.vallenix.tutor.legacy.question.data.Exercise;
import com.vallenix.tutor.legacy.question.data.ExerciseType;
import com.vallenix.tutor.legacy.question.data.report.AnswerReport;
import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;
import com.vallenix.tutor.legacy.question.fragment.report.BaseReportFragment;
import com.vallenix.tutor.legacy.question.fragment.report.ReportFragment;
import com.vallenix.tutor.legacy.question.store.ExerciseStore;
import com.vallenix.tutor.legacy.question.ui.question.AnswerItem;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.vallenix.tutor.legacy.question.util.SolutionNavigator;
import com.vallenix.tutor.support.stat.StatLogger;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.json.JsonMapper;

public class ReportActivity extends BaseActivity implements BroadcastConfig.BroadcastCallback {
    /**
     * The exercise and report are read by the loader and the callback and written to the saved
     * state; both must be set before the report can be shown or saved.
     */
    Exercise exercise;
    ExerciseReport exerciseReport;
    ExerciseType exerciseType;
    int episodeId;
    long exerciseId;
    private String eventPrefix;

    public static class ReportProgressDialog extends BaseProgressDialog {
    }

    /**
     * Fragments created after a restore are found by tag in showResult and never pass through it,
     * so they get reportCallback here.
     */
    @Override
    public final void onFragmentCreated(Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragment, bundle);
        if (fragment instanceof BaseReportFragment) {
            BaseReportFragment.ReportCallback callback = this.reportCallback;
            ((BaseReportFragment) fragment).setCallback(callback);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.exerciseId = getIntent().getLongExtra("exerciseId", 0L);
        this.episodeId = getIntent().getIntExtra("episode_id", 0);
        String stringExtra = getIntent().getStringExtra("exercise_type");
        // A missing or empty type falls back to PRECLASS, so exerciseType is never looked up from
        // an empty value.
        if (stringExtra == null || stringExtra.isEmpty()) {
            stringExtra = ExerciseType.PRECLASS.getType();
        }
        this.exerciseType = ExerciseType.fromValue(stringExtra);
        // Only POSTCLASS uses the "after" prefix; PRECLASS and every other type log under
        // "preExercisereport".
        this.eventPrefix = this.exerciseType == ExerciseType.POSTCLASS ? "afterExercisereport" : "preExercisereport";
        ExerciseStore.getInstance();
        this.exercise = ExerciseStore.getExercise(this.exerciseId);
        // Saved JSON replaces the store's copy. If parsing throws, finish() is requested, but the
        // loader below is still set up.
        if (bundle != null && bundle.containsKey("exercise")) {
            try {
                this.exercise = JsonMapper.fromJson(bundle.getString("exercise"), Exercise.class);
                this.exerciseReport = GsonHelper.fromJson(bundle.getString("exerciseReport"), ExerciseReport.class);
            } catch (Exception e) {
                LogUtil.error(this, "", e);
                finish();
            }
        }
        getSupportLoaderManager().initLoader(4, bundle, new ApiLoaderCallback() {
            @Override
            protected final Class<? extends BaseDialogFragment> getProgressDialogClass() {
                return ReportProgressDialog.class;
            }

            @Override
            protected final ActivityDelegate getActivityDelegate() {
                return ReportActivity.this.activityDelegate;
            }

            @Override
            protected final void showResult() {
                // The tag check adds only one ReportFragment, even when showResult runs again or
                // the fragment manager restored one. commitAllowingStateLoss lets the add go
                // through after the state has been saved.
                if (ReportActivity.this.getSupportFragmentManager().findFragmentByTag(BaseReportFragment.class.getCanonicalName()) == null) {
                    BaseReportFragment reportFragment = new ReportFragment();
                    reportFragment.setCallback(ReportActivity.this.reportCallback);
                    FragmentTransaction beginTransaction = ReportActivity.this.getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(android.R.id.content, reportFragment, BaseReportFragment.class.getCanonicalName());
                    beginTransaction.commitAllowingStateLoss();
                }
            }

            @Override
            protected final void onDataLoaded(Object data) {
                ExerciseReport exerciseReport2 = (ExerciseReport) data;
                ReportActivity.this.exerciseReport = exerciseReport2;
            }

            @Override
            protected final ExerciseReport loadData() {
                ReportActivity reportActivity = ReportActivity.this;
                ExerciseStore.getInstance();
                // The exercise is read again from the store here, in case the copy taken in
                // onCreate was null.
                reportActivity.exercise = ExerciseStore.getExercise(ReportActivity.this.exerciseId);
                ExerciseStore.getInstance();
                return ExerciseStore.getExerciseReport(ReportActivity.this.episodeId, ReportActivity.this.exerciseType.getType());
            }

            @Override
            protected final ExerciseReport getCachedData() {
                // A cached report counts only when the exercise is also present. That is true
                // after a restore from the bundle or after an earlier load.
                if (ReportActivity.this.exercise == null || ReportActivity.this.exerciseReport == null) {
                    return null;
                }
                return ReportActivity.this.exerciseReport;
            }
        });
    }

    @Override
    public final BroadcastConfig createBroadcastConfig() {
        return super.createBroadcastConfig().register("DIALOG_CANCELED", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        // A cancel broadcast closes the activity only when it matches this activity's
        // ReportProgressDialog; all other broadcasts go to the superclass.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            if (new DialogIntent(intent).matches(this, ReportProgressDialog.class)) {
                finish();
            }
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    protected final int getBackgroundResId() {
        return R.color.tutor_legacy_bg_report;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    private AnswerItem.ResultAnswerState[] answerItems;

    /**
     * Both values are written only as a pair, so a restore finds either both keys or neither.
     * onCreate checks only "exercise" before it reads both.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (!(this.exercise == null || this.exerciseReport == null)) {
            bundle.putString("exercise", this.exercise.writeJson());
            bundle.putString("exerciseReport", GsonHelper.toJson(this.exerciseReport));
        }
    }

    /**
     * All navigation passes the episode id, exercise id and type string. The wrong-answer analysis
     * differs from the other entries only in passing 1 as the last argument.
     */
    public BaseReportFragment.ReportCallback reportCallback = new BaseReportFragment.ReportCallback() {
        @Override
        public final void onQuestionClick(int index) {
            SolutionNavigator.openSolution(ReportActivity.this, ReportActivity.this.episodeId, ReportActivity.this.exerciseId, ReportActivity.this.exerciseType.getType(), index, 0);
        }

        @Override
        public final void onAnalyzeWrongClick() {
            StatLogger.log(ReportActivity.this.eventPrefix, "analyzeWrong");
            SolutionNavigator.openSolution(ReportActivity.this, ReportActivity.this.episodeId, ReportActivity.this.exerciseId, ReportActivity.this.exerciseType.getType(), 0, 1);
        }

        @Override
        public final void onAnalyzeAllClick() {
            StatLogger.log(ReportActivity.this.eventPrefix, "analysisAll");
            SolutionNavigator.openSolution(ReportActivity.this, ReportActivity.this.episodeId, ReportActivity.this.exerciseId, ReportActivity.this.exerciseType.getType(), 0, 0);
        }

        @Override
        public final ExerciseReport getExerciseReport() {
            return ReportActivity.this.exerciseReport;
        }

        @Override
        public final AnswerItem.AnswerState getAnswerState(int index) {
            // Answer states are built once from the report and reused
            if (ReportActivity.this.answerItems == null) {
                // This needs exerciseReport to be loaded. Positions follow the report's answers
                // array, so index must be below answers.length.
                AnswerReport[] answers = ReportActivity.this.exerciseReport.getAnswers();
                ReportActivity.this.answerItems = new AnswerItem.ResultAnswerState[answers.length];
                for (int position = 0; position < answers.length; position++) {
                    ReportActivity.this.answerItems[position] = new AnswerItem.ResultAnswerState(position);
                    AnswerReport answerReport = answers[position];
                    // A null or unanswered entry gets 10, a correct one 1, a giant-answered one
                    // 12, and any other keeps -1. The checks run in that order, so a correct
                    // answer is never tested for giant-answered.
                    int result = -1;
                    if (answerReport == null || AnswerTypes.isUnanswered(answerReport.getStatus())) {
                        result = 10;
                    } else if (answerReport.isCorrect()) {
                        result = 1;
                    } else if (answerReport.isGiantAnswered()) {
                        result = 12;
                    }
                    ReportActivity.this.answerItems[position].result = result;
                }
            }
            // marked is cleared on every call, even though the states are reused.
            ReportActivity.this.answerItems[index].marked = false;
            return ReportActivity.this.answerItems[index];
        }
    };
}
