/*
 * Shows the worked solution of each question in an exercise, one question at a time, by filling in
 * the hooks of BaseSolutionActivity. readInitialState takes ids, start question, mode and exercise
 * type from the intent and restores the exercise and report JSON. loadExercise then reloads both
 * from ExerciseCache and returns the question ids. A QuestionHelper is created lazily from the
 * exercise; mode 1 uses an ExerciseHelper that also gets the report. From there it answers
 * per-question lookups such as sheet index, answered flag and user answer. Scratch and solution
 * fragments share one container and are added only when absent, a one-time tip can be shown over
 * the root, and finishing clears the session's exercise id.
 */
package com.vallenix.tutor.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.activity.base.BaseActivity;
import com.vallenix.tutor.common.helper.ExerciseReportJson;
import com.vallenix.tutor.data.other.ExerciseType;
import com.vallenix.tutor.data.zensazo.question.Exercise;
import com.vallenix.tutor.data.zensazo.question.Sheet;
import com.vallenix.tutor.data.zensazo.question.UserAnswer;
import com.vallenix.tutor.data.zensazo.question.report.AnswerReport;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseReport;
import com.vallenix.tutor.data.zensazo.question.solution.QuestionWithSolution;
import com.vallenix.tutor.exercise.ExerciseCache;
import com.vallenix.tutor.exercise.ExerciseHelper;
import com.vallenix.tutor.exercise.ExercisePreferences;
import com.vallenix.tutor.exercise.ExerciseSession;
import com.vallenix.tutor.exercise.QuestionHelper;
import com.vallenix.tutor.module.common.TipFactory;
import com.vallenix.tutor.module.common.TipFragment;
import com.vallenix.tutor.module.dialog.ProgressDialogFragment;
import com.vallenix.tutor.module.solution.SolutionFragment;
import com.vallenix.tutor.ui.bar.QuestionBar;
import com.vallenix.tutor.ui.bar.SolutionBar;
import com.vallenix.tutor.ui.question.AnswerItem;
import com.vallenix.tutor.ui.question.QuestionPanel;
import com.vallenix.tutor.ui.question.scratch.ScratchFragment;
import com.vallenix.tutor.util.ActivityUtils;
import com.vallenix.tutor.util.ExerciseUtil;
import com.vallenix.tutor.util.StringUtils;

public class SolutionActivity extends BaseSolutionActivity implements BroadcastConfig.BroadcastCallback {
    private volatile QuestionHelper questionHelper;
    volatile Exercise exercise;
    volatile ExerciseReport exerciseReport;
    AnswerItem.ResultAnswerState[] answerItems;
    private int questionIndex;
    private int mode;
    ViewGroup container;
    ScratchFragment.Listener scratchListener = new SolutionScratchListener(this);
    SolutionFragment.Listener fragmentListener = new SolutionFragmentListener(this);
    private QuestionBar.QuestionBarDelegate questionBarDelegate = new SolutionBarListener(this);

    /**
     * Sized by the helper's question ids, so the exercise must be loaded; the report must also be
     * set. Each entry carries the sheet index, not the question index. For example, if question 0
     * maps to sheet index 3, its state is read from answers[3]. The array is built once, and each
     * call clears the selected flag of the returned entry.
     */
    static AnswerItem.ResultAnswerState getAnswerState(SolutionActivity activity, int index) {
        if (activity.answerItems == null) {
            activity.answerItems = new AnswerItem.ResultAnswerState[activity.getQuestionHelper().getQuestionIds().length];
            for (int i = 0; i < activity.answerItems.length; i++) {
                int sheetIndex = activity.getSheetIndex(i);
                activity.answerItems[i] = new AnswerItem.ResultAnswerState(sheetIndex);
                AnswerReport report = activity.exerciseReport.getAnswers()[sheetIndex];
                // 1: correct, 12: giant answered, -1: wrong, 10: not answered
                int state = report != null && !StringUtils.isBlank(report.getStatus())
                        ? report.isCorrect() ? 1 : report.isGiantAnswered() ? 12 : -1 : 10;
                activity.answerItems[i].state = state;
            }
        }
        activity.answerItems[index].selected = false;
        return activity.answerItems[index];
    }

    /**
     * Finds the fragment by its simple class name, the same tag used when the scratch and solution
     * fragments are added.
     */
    static void removeFragment(SolutionActivity activity, Class fragmentClass) {
        android.support.v4.app.ag transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.a(R.anim.tutor_view_out_top_down);
        transaction.a(activity.getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()));
        transaction.a();
    }

    /**
     * Hides the keyboard first so it does not cover the scratch area.
     */
    static void showScratchFragment(SolutionActivity activity) {
        ActivityUtils.hideSoftInput(activity);
        // Checking the tag keeps repeated calls from stacking scratch fragments in the container.
        if (activity.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null) {
            ScratchFragment scratchFragment = new ScratchFragment();
            ScratchFragment.setListener(scratchFragment, activity.scratchListener);
            android.support.v4.app.ag transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.a(TutorResources.id.tutor_container_single_fragment, scratchFragment,
                    ScratchFragment.class.getSimpleName());
            transaction.a();
        }
        // The scratch tip is shown only once
        if (!ExercisePreferences.getInstance().isScratchTipShown()) {
            TipFragment tipFragment = TipFactory.create(TutorResources.drawable.tutor_tip_scratch_question);
            // The tip container is created on demand and fills the root (-1 is MATCH_PARENT for
            // both sizes). Reusing an existing one avoids adding a second view with the same id.
            if (activity.findViewById(TutorResources.id.tutor_container_tip) == null) {
                ViewGroup root = (ViewGroup) activity.findViewById(TutorResources.id.tutor_container_root);
                FrameLayout tipContainer = new FrameLayout(activity);
                tipContainer.setId(TutorResources.id.tutor_container_tip);
                root.addView(tipContainer, new FrameLayout.LayoutParams(-1, -1));
            }
            tipFragment.pageName = activity.pageName;
            android.support.v4.app.ag transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.a(TutorResources.id.tutor_container_tip, tipFragment, TipFragment.class.getSimpleName());
            transaction.b();
            // The flag is set right after the tip is queued, so later calls skip the tip even if
            // it was never seen.
            ExercisePreferences.getInstance().setScratchTipShown();
        }
    }

    static BaseActivity asBaseActivity(SolutionActivity activity) {
        return activity;
    }

    static void showSolutionFragment(SolutionActivity activity) {
        // Added only if no SolutionFragment with this tag exists, so calling again does nothing.
        if (activity.getSupportFragmentManager().findFragmentByTag(SolutionFragment.class.getSimpleName()) == null) {
            SolutionFragment solutionFragment = new SolutionFragment();
            solutionFragment.setListener(activity.fragmentListener);
            android.support.v4.app.ag transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.a(TutorResources.id.tutor_container_single_fragment, solutionFragment,
                    SolutionFragment.class.getSimpleName());
            transaction.a();
        }
    }

    static BaseActivity getHostActivity(SolutionActivity activity) {
        return activity;
    }

    @Override
    protected int getLayoutId() {
        return TutorResources.layout.tutor_activity_solution;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = (ViewGroup) findViewById(TutorResources.id.tutor_container_single_fragment);
        QuestionBar.QuestionBarDelegate questionBar = this.questionBarDelegate;
        // Solution bar actions are routed to SolutionBarListener for this activity.
        getSolutionBar().setDelegate(questionBar);
    }

    @Override
    public void finish() {
        ExerciseSession.getInstance();
        // Runs on every way out, including the cancel-dialog path and a failed state restore, so
        // the session no longer points at this exercise.
        ExerciseSession.setExerciseId(0L);
        super.finish();
    }

    @Override
    public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState) {
        // A recreated SolutionFragment gets the activity's listener back and skips the base
        // handling. Every other fragment goes to the base class.
        if (fragment instanceof SolutionFragment) {
            SolutionFragment.Listener listener = this.fragmentListener;
            ((SolutionFragment) fragment).setListener(listener);
            return;
        }
        super.onRestoreFragmentState(fragment, savedInstanceState);
    }

    @Override
    protected final int getQuestionIndex() {
        return this.questionIndex;
    }

    @Override
    protected final boolean isLoaded() {
        // Loading counts as done only when the base class agrees and both the exercise and the
        // report are present.
        return super.isLoaded() && this.exercise != null && this.exerciseReport != null;
    }

    @Override
    protected final int getSheetIndex(int questionIndex) {
        return getQuestionHelper().getSheetIndex(questionIndex);
    }

    @Override
    protected final boolean isAnswered(int index) {
        // Requires the exercise to be set, since getQuestionHelper returns null without it.
        return getQuestionHelper().answered[index];
    }

    @Override
    public final boolean hasExercise() {
        return !ExerciseUtil.isEmpty(this.exercise);
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        return super.onCreateBroadcastConfig().addConfig("DIALOG_CANCELED", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogCancelIntent dialogCanceledIntent = new DialogCancelIntent(intent);
            if (dialogCanceledIntent.match(this, CancelDialog.class)) {
                cancelRequests();
                finish();
                return;
            }
            return;
        }
        super.onBroadcast(intent);
    }

    public static class CancelDialog extends ProgressDialogFragment {
    }

    @Override
    protected final long[] loadExercise() {
        ExerciseCache.getInstance();
        this.exercise = ExerciseCache.getExercise(this.activity, this.exerciseId);
        ExerciseCache.getInstance();
        // Overwrites any exercise and report restored from saved state with the cached ones. The
        // report is looked up by episode id and the type string. The cache must hold the exercise,
        // or there is no helper to give the ids.
        this.exerciseReport = ExerciseCache.getExerciseReport(this.episodeId, this.exerciseType.getType());
        QuestionHelper helper = getQuestionHelper();
        return helper.getQuestionIds();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is saved on its own, and readInitialState checks each key separately to
        // match.
        if (this.exercise != null) {
            outState.putString("exercise", this.exercise.writeJson());
        }
        if (this.exerciseReport != null) {
            outState.putString("exerciseReport", ExerciseReportJson.toJson(this.exerciseReport));
        }
    }

    @Override
    protected final long[] readInitialState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.exerciseId = intent.getLongExtra("exerciseId", 0L);
        this.episodeId = intent.getIntExtra("episode_id", 0);
        // Missing extras give 0 for ids, start question and mode.
        this.questionIndex = intent.getIntExtra("questionIndex", 0);
        this.mode = intent.getIntExtra("mode", 0);
        String exerciseTypeValue = intent.getStringExtra("exercise_type");
        // A missing or empty exercise_type falls back to PRECLASS, as in ReportActivity.
        this.exerciseType = ExerciseType.fromValue((exerciseTypeValue == null || exerciseTypeValue.isEmpty()) ? ExerciseType.PRECLASS.getType() : exerciseTypeValue);
        try {
            if (savedInstanceState != null && savedInstanceState.containsKey("exercise")) {
                this.exercise = JsonMapper.parseJsonObject(savedInstanceState.getString("exercise"), Exercise.class);
            }
            if (savedInstanceState != null && savedInstanceState.containsKey("exerciseReport")) {
                this.exerciseReport = ExerciseReportJson.fromJson(savedInstanceState.getString("exerciseReport"), ExerciseReport.class);
            }
            // Returns null on both success and failure; the ids come from loadExercise instead.
            return null;
        } catch (JsonException e) {
            finish();
            return null;
        }
    }

    @Override
    protected final QuestionPanel.Mode getQuestionMode(int index) {
        QuestionPanel.Mode mode;
        QuestionWithSolution solution = null;
        try {
            // Uses the base class's helper. Any failure to fetch or cast the question is treated
            // the same as a missing one.
            solution = (QuestionWithSolution) this.helper.getQuestion(index);
        } catch (Exception e) {
        }
        if (solution == null) {
            // A missing question ends the activity but still returns a usable mode.
            finish();
            return QuestionPanel.Mode.SOLUTION;
        } else if (solution.isGiantAnswered()) {
            mode = QuestionPanel.Mode.SOLUTION_GIANT_ANSWERED;
        } else {
            boolean isCorrect = solution.isCorrect();
            QuestionPanel.Mode mode2 = QuestionPanel.Mode.SOLUTION;
            if (isCorrect) {
                mode2 = QuestionPanel.Mode.SOLUTION_RIGHT;
            } else if (solution.isWrong()) {
                mode2 = QuestionPanel.Mode.SOLUTION_WRONG;
            }
            mode = mode2;
        }
        return mode;
    }

    @Override
    protected final void refreshSolutionBar() {
        getSolutionBar().uncheckCollect();
    }

    @Override
    public final String getSheetName() {
        if (this.exercise == null) {
            new Exception("exercise is null");
        }
        // Returns an empty name instead of failing when no exercise is loaded.
        if (this.exercise != null) {
            return this.exercise.getSheet().getName();
        }
        return "";
    }

    @Override
    public final int getSheetQuestionCount() {
        // Counts questions on the helper's exercise sheet, so the exercise must already be loaded.
        return getQuestionHelper().exercise.getSheet().getQuestionCount();
    }

    @Override
    protected final boolean isSolutionEnabled() {
        return true;
    }

    @Override
    protected final boolean isCheckable() {
        return true;
    }

    @Override
    protected final boolean hasExerciseData() {
        return !ExerciseUtil.isEmpty(this.exercise);
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        if (this.exercise == null) {
            return null;
        }
        return getQuestionHelper().getUserAnswer(index);
    }

    @Override
    protected final boolean isPracticeSheet() {
        Sheet sheet;
        // True when the exercise or its sheet is missing, or when the sheet type is anything other
        // than 2. Only a sheet of type 2 gives false.
        return this.exercise == null || (sheet = ExerciseUtil.getSheet(this.exercise)) == null || sheet.getType() != 2;
    }

    /**
     * Returns null until the exercise is set. After that it builds the helper once and calls init
     * once, so the mode and exercise in effect at the first successful call decide the helper
     * type.
     */
    final QuestionHelper getQuestionHelper() {
        if (this.questionHelper == null) {
            if (this.exercise == null) {
                return null;
            }
            // Mode 1 builds an ExerciseHelper, which is also given the report. Any other mode uses
            // a plain QuestionHelper built from the exercise alone.
            if (this.mode == 1) {
                this.questionHelper = new ExerciseHelper(this.exercise, this.exerciseReport);
            } else {
                this.questionHelper = new QuestionHelper(this.exercise);
            }
            this.questionHelper.init();
        }
        return this.questionHelper;
    }

    private SolutionBar getSolutionBar() {
        return (SolutionBar) findViewById(TutorResources.id.tutor_solution_bar);
    }

    public final int getEpisodeId() {
        return this.episodeId;
    }
}
