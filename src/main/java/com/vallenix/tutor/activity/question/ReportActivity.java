/*
 * Shows the result report for one exercise. onCreate reads the exercise id, episode id, origin and
 * exercise type from the launching intent and takes the exercise from ExerciseCache. If the
 * activity is being recreated, it replaces the exercise and report with the JSON saved in
 * onSaveInstanceState. It then hands the saved state and a ReportLoaderCallbacks for this activity
 * to the support loader manager under id 4. Per-answer result states are built lazily from the
 * report the first time getAnswerState is called. Cancelling the ReportDialogs loading dialog
 * closes the activity through the DIALOG_CANCELED broadcast.
 */
package com.vallenix.tutor.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.activity.base.BaseCourseActivity;
import com.vallenix.tutor.common.helper.ExerciseReportJson;
import com.vallenix.tutor.data.other.ExerciseType;
import com.vallenix.tutor.data.zensazo.question.Exercise;
import com.vallenix.tutor.data.zensazo.question.report.AnswerReport;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseReport;
import com.vallenix.tutor.exercise.ExerciseCache;
import com.vallenix.tutor.module.common.ReportDialogs;
import com.vallenix.tutor.module.common.ReportFragment;
import com.vallenix.tutor.ui.question.AnswerItem;
import com.vallenix.tutor.util.StringUtils;

public class ReportActivity extends BaseCourseActivity implements BroadcastConfig.BroadcastCallback {
    long exerciseId;
    int episodeId;
    Exercise exercise;
    ExerciseReport exerciseReport;
    int from;
    ExerciseType exerciseType;
    AnswerItem.ResultAnswerState[] answerItems;
    String reportKey;
    /**
     * Shared with every ReportFragment, including ones the framework recreates, through
     * onRestoreFragmentState.
     */
    public ReportFragment.Listener reportListener = new ReportActionListener(this);

    /**
     * Builds the whole state array on the first call and reuses it afterwards, so exerciseReport
     * must be set by then and index must be below its answer count. Every call clears the selected
     * flag of the returned entry.
     */
    static AnswerItem.ResultAnswerState getAnswerState(ReportActivity activity, int index) {
        if (activity.answerItems == null) {
            AnswerReport[] answers = activity.exerciseReport.getAnswers();
            int length = answers.length;
            activity.answerItems = new AnswerItem.ResultAnswerState[length];
            for (int i = 0; i < length; i++) {
                activity.answerItems[i] = new AnswerItem.ResultAnswerState(i);
                AnswerReport report = answers[i];
                // 1: correct, 12: giant answered, -1: wrong, 10: not answered
                int state = report != null && !StringUtils.isBlank(report.getStatus())
                        ? report.isCorrect() ? 1 : report.isGiantAnswered() ? 12 : -1 : 10;
                activity.answerItems[i].state = state;
            }
        }
        activity.answerItems[index].selected = false;
        return activity.answerItems[index];
    }

    static ExerciseCache getExerciseCache() {
        return ExerciseCache.getInstance();
    }

    static ExerciseCache getReportCache() {
        return ExerciseCache.getInstance();
    }

    static boolean isDataLoaded(ReportActivity activity) {
        return activity.exercise != null && activity.exerciseReport != null;
    }

    @Override
    protected int getWindowBgResId() {
        return TutorResources.color.tutor_bg_report;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent activityIntent = getIntent();
        // Missing extras fall back to 0 for exerciseId and episode_id and to -1 for from.
        this.exerciseId = activityIntent.getLongExtra("exerciseId", 0L);
        this.episodeId = activityIntent.getIntExtra("episode_id", 0);
        this.from = activityIntent.getIntExtra("from", -1);
        String exerciseTypeValue = activityIntent.getStringExtra("exercise_type");
        // A missing or empty exercise_type is treated as PRECLASS.
        this.exerciseType = ExerciseType.fromValue(exerciseTypeValue == null || exerciseTypeValue.isEmpty() ? ExerciseType.PRECLASS.getType() : exerciseTypeValue);
        // Only POSTCLASS uses the after-exercise key; every other type uses the pre-exercise key.
        this.reportKey = this.exerciseType == ExerciseType.POSTCLASS ? "afterExercisereport" : "preExercisereport";
        ExerciseCache.getInstance();
        this.exercise = ExerciseCache.getExercise(this.activity, this.exerciseId);
        ExerciseCache.getInstance();
        this.exerciseType.getType();
        this.exerciseReport = null;
        // Restore is keyed on "exercise" alone. This is consistent because onSaveInstanceState
        // writes both entries or neither.
        if (savedInstanceState != null && savedInstanceState.containsKey("exercise")) {
            try {
                this.exercise = JsonMapper.parseJsonObject(savedInstanceState.getString("exercise"), Exercise.class);
                this.exerciseReport = ExerciseReportJson.fromJson(savedInstanceState.getString("exerciseReport"), ExerciseReport.class);
            } catch (Exception e) {
                // Any parse failure ends the activity. The loader setup below still runs in this
                // call.
                finish();
            }
        }
        getSupportLoaderManager().a(4, savedInstanceState, new ReportLoaderCallbacks(this));
    }

    @Override
    public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState) {
        super.onRestoreFragmentState(fragment, savedInstanceState);
        if (fragment instanceof ReportFragment) {
            ReportFragment.Listener listener = this.reportListener;
            ((ReportFragment) fragment).listener = listener;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved together or not at all, because onCreate parses the report
        // whenever the exercise key is present.
        if (this.exercise != null && this.exerciseReport != null) {
            outState.putString("exercise", this.exercise.writeJson());
            outState.putString("exerciseReport", ExerciseReportJson.toJson(this.exerciseReport));
        }
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        return super.onCreateBroadcastConfig().addConfig("DIALOG_CANCELED", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // A DIALOG_CANCELED broadcast from any other dialog is consumed here and not passed to the
        // base class.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogCancelIntent dialogCanceledIntent = new DialogCancelIntent(intent);
            if (dialogCanceledIntent.match(this, ReportDialogs.LoadingDialog.class)) {
                finish();
                return;
            }
            return;
        }
        super.onBroadcast(intent);
    }
}
