/*
 * Runs the exercise-answering screen: a ViewPager shows questions and an answer-card page, and
 * each answer the user gives is written into the Exercise's user-answer map, queued in
 * pendingAnswers, saved through ExerciseStore and finally sent by ExerciseApi on submit. The
 * Exercise is the shared root, and the AnswerSheet and QuestionList are built lazily from it, so
 * most helpers need it to be set first (restored in onCreate or supplied once loader 3 runs). The
 * anonymous delegates connect the fragments to this state: answerCallback serves question pages,
 * pagerListener serves the in-pager answer card, and singleFragmentListener serves the overlay
 * card. Dialog outcomes and the blank-enter key come back as broadcasts handled in onBroadcast,
 * and QuestionTimeHelper adds elapsed seconds to whichever answer is being saved.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.vallenix.tutor.api.base.BaseResponse;
import com.vallenix.tutor.api.base.NetApiException;
import com.vallenix.tutor.api.callback.ApiCallback;
import com.vallenix.tutor.app.TutorNotificationChecker;
import com.vallenix.tutor.legacy.common.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.broadcast.BroadcastIntent;
import com.vallenix.tutor.legacy.common.broadcast.DialogButtonClickIntent;
import com.vallenix.tutor.legacy.common.broadcast.DialogCancelIntent;
import com.vallenix.tutor.legacy.common.pref.PrefStore;
import com.vallenix.tutor.legacy.common.progress.ProgressDialogFragment;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.question.api.ExerciseApi;
import com.vallenix.tutor.legacy.question.base.BaseActivity;
import com.vallenix.tutor.legacy.question.constant.ExerciseStatus;
import com.vallenix.tutor.legacy.question.data.Chapter;
import com.vallenix.tutor.legacy.question.data.Exercise;
import com.vallenix.tutor.legacy.question.data.ExerciseType;
import com.vallenix.tutor.legacy.question.data.Question;
import com.vallenix.tutor.legacy.question.data.SubmitExercise;
import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.data.answer.ChoiceAnswer;
import com.vallenix.tutor.legacy.question.data.answer.ImageAnswer;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;
import com.vallenix.tutor.legacy.question.data.solution.QuestionWithSolution;
import com.vallenix.tutor.legacy.question.dialog.AlertDialogFragment;
import com.vallenix.tutor.legacy.question.fragment.AnswerCardFragment;
import com.vallenix.tutor.legacy.question.fragment.BaseAnswerCardFragment;
import com.vallenix.tutor.legacy.question.fragment.ImageTipFragment;
import com.vallenix.tutor.legacy.question.fragment.QuestionFragment;
import com.vallenix.tutor.legacy.question.fragment.TipFragment;
import com.vallenix.tutor.legacy.question.store.AnswerSheet;
import com.vallenix.tutor.legacy.question.store.BaseQuestionList;
import com.vallenix.tutor.legacy.question.store.ExcludeStore;
import com.vallenix.tutor.legacy.question.store.ExerciseStore;
import com.vallenix.tutor.legacy.question.store.QuestionList;
import com.vallenix.tutor.legacy.question.store.TipStore;
import com.vallenix.tutor.legacy.question.ui.navibar.QuestionBar;
import com.vallenix.tutor.legacy.question.ui.question.AnswerItem;
import com.vallenix.tutor.legacy.question.ui.question.QuestionPagerAdapter;
import com.vallenix.tutor.legacy.question.ui.question.QuestionTimeDialog;
import com.vallenix.tutor.legacy.question.util.ActivityTracker;
import com.vallenix.tutor.legacy.question.util.ChoiceUtils;
import com.vallenix.tutor.legacy.question.util.ExerciseReportLauncher;
import com.vallenix.tutor.legacy.question.util.ExerciseUtils;
import com.vallenix.tutor.legacy.question.util.QuestionTypeUtils;
import com.vallenix.tutor.legacy.question.util.QuestionUtils;
import com.vallenix.tutor.support.analytics.EventLogger;
import com.bramenia.android.common.util.ArrayUtil;
import com.bramenia.android.common.util.IntArrayUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtil;
import com.bramenia.android.tutor.res.R;
import com.bramenia.tutor.model.common.episode.Episode;
import com.zensazo.android.common.app.util.KeyboardUtils;
import com.zensazo.android.common.app.util.LogUtils;
import com.zensazo.android.common.app.util.ViewUtils;
import com.zensazo.android.common.json.JsonMapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implements BroadcastHandler so that the dialog cancel and button events, plus the
 * "last.blank.key.enter" action registered in registerListeners, reach onBroadcast.
 */
public class QuestionActivity extends BaseActivity implements BroadcastConfig.BroadcastHandler {
    /**
     * Taken from the Episode in the intent bundle, then replaced by the "episode_id" extra when
     * that extra is present.
     */
    int episodeId;
    Episode episode;
    QuestionPagerAdapter pagerAdapter;
    /**
     * Event category passed to EventLogger; pagerListener.getExercise switches it to
     * "afterExercise" for POSTCLASS exercises and back to "preExercise" otherwise.
     */
    public String analyticsPrefix = "preExercise";
    Exercise exercise;
    /** key: question index, value: user answer */
    final Map<Integer, UserAnswer> pendingAnswers = new HashMap<Integer, UserAnswer>();
    /**
     * Set by saveAnswerAt; when the exit warning is cancelled, hasPendingUpload is reset to this
     * value.
     */
    private boolean hasUnsavedAnswers;
    /**
     * Set by saveAnswerAt and cleared when the exit warning is confirmed just before finish.
     */
    private boolean hasPendingUpload;
    ExerciseApi exerciseSubmitter;
    ExerciseType exerciseType;
    /**
     * Key for ExcludeStore lookups and the id passed to ExerciseApi.submitExercise; onCreate
     * assigns it from the restored exercise.
     */
    long exerciseId;
    /**
     * Per-page [start, end] pairs stored by setCustomRange. It is created on first write, and
     * getCustomRange returns the shared {0, 0} pair for positions with nothing stored.
     */
    private SparseArray<int[]> pageRanges;
    QuestionBar questionBar;
    ViewPager pager;
    QuestionTimeHelper timeHelper;
    /**
     * Answer-card state objects, one per question in display order. They are created on the first
     * bindAnswerState call and then reused, with their status rewritten on each call.
     */
    private AnswerItem.StatusAnswerState[] answerItems;
    private ViewGroup singleFragmentContainer;
    ViewGroup tipContainer;
    /**
     * Built once from the exercise by getAnswerSheet and cached; stays null while the exercise is
     * null.
     */
    private AnswerSheet answerSheet;
    /**
     * Survives recreation through the "last_page_index" entry written in onSaveInstanceState.
     */
    int lastPageIndex;
    /**
     * Created by ensureQuestionList from the sheet's question ids; each getter here casts its
     * entries to Question or QuestionWithSolution.
     */
    QuestionList questionList;

    /**
     * Delegate for the answer card that sits inside the pager; there the sheet reports itself as
     * neither closable nor cancelable.
     */
    private AnswerCardFragment.Delegate pagerListener = new AnswerCardFragment.Delegate() {
        @Override
        public void onPageChosen(int questionIndex) {
            if (pagerAdapter == null || pager == null) {
                return;
            }
            // Pager positions and question indices differ because the adapter also holds
            // non-question pages, so the adapter translates one into the other.
            int position = pagerAdapter.getPositionOfQuestion(questionIndex);
            pager.setCurrentItem(position);
        }

        @Override
        public void onSheetShown() {
        }

        @Override
        public Chapter[] getChapters() {
            return getAnswerSheet().chapters;
        }

        @Override
        public Exercise getExercise() {
            if (exercise != null) {
                // Each call re-applies the current exerciseType to the exercise and recomputes
                // analyticsPrefix, so the prefix follows the type only once the answer card has
                // asked for the exercise.
                exercise.setExerciseType(exerciseType);
                analyticsPrefix = exerciseType == ExerciseType.POSTCLASS ? "afterExercise" : "preExercise";
            }
            return exercise;
        }

        @Override
        public void onSubmit() {
            EventLogger.logEvent(analyticsPrefix, "submit");
            // When every question is done the submit starts at once. Otherwise SubmitConfirmDialog
            // asks first, and its button click returns through onBroadcast to submitExercise.
            if (exercise.isAllQuestionsDone()) {
                submitExercise();
            } else {
                router.showDialog(SubmitConfirmDialog.class, null);
            }
        }

        @Override
        public boolean isSheetClosable() {
            return false;
        }

        @Override
        public AnswerItem.AnswerState getAnswerState(int index) {
            return bindAnswerState(index);
        }

        @Override
        public boolean isSheetCancelable() {
            return false;
        }
    };

    /**
     * Confirmation shown when submitting with questions still open; onBroadcast maps its button to
     * submitExercise.
     */
    public static class SubmitConfirmDialog extends AlertDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_legacy_alert_submit_exercise_message);
        }

        @Override
        protected String getConfirmText() {
            return ResourceUtils.getString(R.string.tutor_legacy_do_submit_exercise);
        }
    }

    /**
     * Delegate for the overlay answer card in singleFragmentContainer. It forwards data and submit
     * calls to pagerListener, but it is closable and cancelable and manages its own container.
     */
    private AnswerCardFragment.Delegate singleFragmentListener = new AnswerCardFragment.Delegate() {
        @Override
        public void onPageChosen(int index) {
            // Goes through onBackPressed, which saves the current page's fragment state and
            // answer, before jumping to the chosen question.
            onBackPressed();
            pagerListener.onPageChosen(index);
        }

        @Override
        public void onSheetShown() {
            // Reveals the container that showAnswerCard adds the overlay card into.
            ViewUtils.showContainer(singleFragmentContainer, 1);
        }

        @Override
        public Chapter[] getChapters() {
            return pagerListener.getChapters();
        }

        @Override
        public Exercise getExercise() {
            return pagerListener.getExercise();
        }

        @Override
        public boolean isSheetClosable() {
            // Closing removes the overlay card fragment itself through its tag, then reports that
            // the close was handled.
            removeAnswerCard(AnswerCardFragment.class);
            return true;
        }

        @Override
        public void onSubmit() {
            pagerListener.onSubmit();
        }

        @Override
        public AnswerItem.AnswerState getAnswerState(int index) {
            return pagerListener.getAnswerState(index);
        }

        @Override
        public boolean isSheetCancelable() {
            return true;
        }
    };

    /**
     * Delegate for the one-time tip overlay added by showTipIfNeeded into tipContainer.
     */
    TipFragment.Delegate tipListener = new TipFragment.Delegate() {
        @Override
        public void onTipShown() {
            ViewUtils.showContainer(tipContainer, 3);
        }

        @Override
        public boolean onTipDismissed() {
            FragmentActivity activity = QuestionActivity.this;
            String tag = TipFragment.class.getCanonicalName();
            // The tip leaves with a fade-out; the tag matches the one used when showTipIfNeeded
            // added it.
            int exitAnimation = R.anim.view_out_alpha;
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(0, exitAnimation, 0, 0);
                transaction.remove(fragmentManager.findFragmentByTag(tag));
                transaction.commit();
            }
            return true;
        }
    };
    /**
     * Handles the question bar's back, answer-card and timer buttons.
     */
    private QuestionBar.QuestionBarDelegate barDelegate = new QuestionBar.QuestionBarDelegate() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onAnswerCardClick() {
            EventLogger.logEvent(analyticsPrefix, "answersCard");
            // Saves the visible question fragment's input before the card reads answer states, so
            // the card reflects the latest edits.
            saveCurrentFragmentState();
            showAnswerCard();
        }

        @Override
        public void onTimeClick() {
            EventLogger.logEvent(analyticsPrefix, "timer");
            // The ticker stays paused while the time dialog is open; onBroadcast resumes it on
            // either cancel or button click of QuestionTimeDialog.
            timeHelper.ticker.pause();
            // Total starts at the question count and drops by one for each unfinished question
            // that needs no answer, while every done answer counts as finished. Example: 5
            // questions, 2 done, 1 open but not required and 2 open and required gives total 4 and
            // finished 2.
            int questionCount = getQuestionIds2().length;
            int total = questionCount;
            int finished = 0;
            for (int i = 0; i < questionCount; i++) {
                int index = toQuestionIndex(i);
                UserAnswer answer = getUserAnswer(index);
                if (answer != null && answer.isDone()) {
                    finished++;
                } else if (!QuestionUtils.isAnswerRequired(getQuestionType(index))) {
                    total--;
                }
            }
            router.showDialog(QuestionTimeDialog.class, QuestionTimeDialog.newInstance(total, finished));
        }
    };
    /**
     * Data source and event sink for question fragments; onFragmentCreated and pagerProvider both
     * hand out this one instance.
     */
    private QuestionFragment.QuestionSource answerCallback = new QuestionFragment.QuestionSource() {
        // Shared {0, 0} pair returned for every page without a stored custom range.
        private final int[] defaultRange = new int[]{0, 0};

        /**
         * 回答/修改答案
         * @param posOnPage View position on ViewPager
         * @param answer user answer related to the question
         */
        @Override
        public void onAnswerChanged(int posOnPage, Answer answer) {
            // The page position is mapped through the answer sheet to the question index before
            // the answer is stored.
            int index = toQuestionIndex(posOnPage);
            saveAnswerAt(index, answer);
            // Only a completed answer can move the pager forward, and afterAnswer further limits
            // that to single-choice and true/false questions.
            if (answer.isDone()) {
                afterAnswer(posOnPage);
            }
        }

        @Override
        public void onExcludedChoices(int posOnPage, Set<Integer> excludedChoices) {
            // Replaces this question's exclusion set inside its material's map; when the store
            // returns no map for the material, nothing is written.
            long questionId = getQuestionId(posOnPage);
            int materialId = getQuestion(posOnPage).getMaterial().getId();
            Map<Long, Set<Integer>> excludeMap = ExcludeStore.getInstance().loadExcludeMap(exerciseId, materialId);
            if (excludeMap != null) {
                excludeMap.put(questionId, excludedChoices);
                ExcludeStore.getInstance().saveExcludeMap(exerciseId, materialId, excludeMap);
            }
        }

        /**
         * 答案中选择某个选项时的回调
         * @param posOnPage View position on ViewPager
         * @param choice choice id
         */
        @Override
        public void onChoiceExcluded(int posOnPage, int choice) {
            if (questionList == null) {
                return;
            }

            // Negative choice values are ignored, as are non-choice questions below.
            if (choice < 0) {
                return;
            }
            int index = toQuestionIndex(posOnPage);
            int type = getQuestionType(index);
            if (!QuestionUtils.isChoiceType(type)) {
                // only choice questions support excluding choices
                return;
            }

            // Exclusions are stored per exercise and material id, as a map from question id to
            // excluded choice values.
            int materialId = getQuestion(posOnPage).getMaterial().getId();
            Map<Long, Set<Integer>> excludeMap = ExcludeStore.getInstance().loadExcludeMap(exerciseId, materialId);
            if (excludeMap == null) {
                excludeMap = new HashMap<Long, Set<Integer>>();
            }

            // user excluded the choice, find questions associated with the material id that haven't answered this choice,
            Set<Long> excludeQuestionIds = new HashSet<Long>();
            int qCount = questionList.size();
            for (int i = 0; i < qCount; i++) {
                QuestionWithSolution question = (QuestionWithSolution) questionList.get(i);
                if (question == null) {
                    continue;
                }
                if (question.getId() == getQuestionId(posOnPage)) {
                    // if current question, skip
                    continue;
                }
                if (question.getMaterial() == null || question.getMaterial().getId() != materialId) {
                    continue;
                }
                // The per-question set read here is checked on its own, separately from the
                // material map being edited, so a choice already excluded there is left untouched.
                Set<Integer> excludeSet = ExcludeStore.getInstance().loadExcludeSet(exerciseId, question.getId());
                if (excludeSet.contains(choice)) {
                    // if already in exclusion set, skip
                    continue;
                }
                UserAnswer userAnswer = getAnswerSheet().getAnswer(i);
                // An unanswered question contributes an empty choice list; answered questions are
                // cast to ChoiceAnswer and their choice string is parsed into ints.
                ChoiceAnswer choiceAnswer = (ChoiceAnswer) (QuestionUtils.hasAnswer(userAnswer) ? userAnswer.getAnswer() : null);
                int[] choices = choiceAnswer == null ? new int[0] : ChoiceUtils.parseChoices(choiceAnswer.getChoice());
                if (IntArrayUtils.contains(choices, choice)) {
                    // if already answered with this choice, skip
                    continue;
                }

                Set<Integer> qExcludeSet;
                // A question with no entry gets a new set, which is only put into the map if the
                // choice is actually added.
                if (excludeMap.containsKey(question.getId())) {
                    qExcludeSet = excludeMap.get(question.getId());
                } else {
                    qExcludeSet = new HashSet<Integer>();
                }
                if (!qExcludeSet.contains(choice)) {
                    qExcludeSet.add(choice);
                    excludeQuestionIds.add(question.getId());
                    excludeMap.put(question.getId(), qExcludeSet);
                }
            }

            // The store is written and "update.auto.exclude" is broadcast, with the changed
            // question ids under "arrayIndex", only when at least one question changed. Example:
            // questions 10, 11 and 12 share a material and the user excludes choice 2 on 10; 11
            // was answered with 2 and is skipped, so 12 alone gets 2 and the payload is {12}.
            if (excludeQuestionIds.size() > 0) {
                ExcludeStore.getInstance().saveExcludeMap(exerciseId, materialId, excludeMap);
                BroadcastIntent message = new BroadcastIntent("update.auto.exclude");
                message.intent.putExtra("arrayIndex", ArrayUtil.toLongArray(excludeQuestionIds));
                router.sendBroadcast(message);
            }
        }

        // Reverses onChoiceExcluded for the other questions of the same material, but only when
        // none of them has chosen this choice.
        @Override
        public void onChoiceRestored(int posOnPage, int choice) {
            if (questionList == null) {
                return;
            }

            if (choice < 0) {
                return;
            }
            int index = toQuestionIndex(posOnPage);
            int type = getQuestionType(index);
            if (!QuestionUtils.isChoiceType(type)) {
                // only choice questions support excluding choices
                return;
            }

            int materialId = getQuestion(posOnPage).getMaterial().getId();
            Map<Long, Set<Integer>> excludeMap = ExcludeStore.getInstance().loadExcludeMap(exerciseId, materialId);
            if (excludeMap == null) {
                excludeMap = new HashMap<Long, Set<Integer>>();
            }

            // keep the exclusions if another question of the same material has chosen this choice
            Set<Long> excludeQuestionIds = new HashSet<Long>();
            int qCount = questionList.size();
            // The first pass returns early without any change if another question of the material
            // includes the choice in its answer, which keeps the existing exclusions.
            for (int i = 0; i < qCount; i++) {
                QuestionWithSolution question = (QuestionWithSolution) questionList.get(i);
                if (question == null) {
                    continue;
                }
                if (question.getId() == getQuestionId(posOnPage)) {
                    // if current question, skip
                    continue;
                }
                if (question.getMaterial() == null || question.getMaterial().getId() != materialId) {
                    continue;
                }
                UserAnswer userAnswer = getAnswerSheet().getAnswer(i);
                Answer answer = QuestionUtils.hasAnswer(userAnswer) ? userAnswer.getAnswer() : null;
                ChoiceAnswer choiceAnswer = (ChoiceAnswer) answer;
                int[] choices = choiceAnswer == null ? new int[0] : ChoiceUtils.parseChoices(choiceAnswer.getChoice());
                if (IntArrayUtils.contains(choices, choice)) {
                    return;
                }
            }
            // The second pass removes the choice from each sibling's stored set and records which
            // siblings changed, for the broadcast below.
            for (int i = 0; i < qCount; i++) {
                QuestionWithSolution question = (QuestionWithSolution) questionList.get(i);
                if (question == null) {
                    continue;
                }
                if (question.getId() == getQuestionId(posOnPage)) {
                    // if current question, skip
                    continue;
                }
                if (question.getMaterial() == null || question.getMaterial().getId() != materialId) {
                    continue;
                }
                Set<Integer> qExcludeSet = excludeMap.containsKey(question.getId()) ? excludeMap.get(question.getId()) : null;
                if (qExcludeSet != null && qExcludeSet.contains(choice)) {
                    qExcludeSet.remove(choice);
                    excludeMap.put(question.getId(), qExcludeSet);
                    excludeQuestionIds.add(question.getId());
                }
            }
            if (excludeQuestionIds.size() > 0) {
                ExcludeStore.getInstance().saveExcludeMap(exerciseId, materialId, excludeMap);
                BroadcastIntent message = new BroadcastIntent("update.auto.exclude");
                message.intent.putExtra("arrayIndex", ArrayUtil.toLongArray(excludeQuestionIds));
                router.sendBroadcast(message);
            }
        }

        // Sets the current question's exclusions to the union of the choices the other questions
        // of the same material have answered, replacing whatever set it had. Example: siblings
        // answered with {0} and {0, 2}, so the stored set becomes {0, 2}.
        @Override
        public void onExcludeAllChoices(int posOnPage) {
            if (questionList == null) {
                return;
            }
            int index = toQuestionIndex(posOnPage);
            int type = getQuestionType(index);
            if (!QuestionUtils.isChoiceType(type)) {
                // only choice questions support excluding choices
                return;
            }

            int materialId = getQuestion(posOnPage).getMaterial().getId();
            Map<Long, Set<Integer>> excludeMap = ExcludeStore.getInstance().loadExcludeMap(exerciseId, materialId);
            if (excludeMap == null) {
                excludeMap = new HashMap<Long, Set<Integer>>();
            }

            Set<Integer> visitedChoices = new HashSet<Integer>();
            int qCount = questionList.size();
            for (int i = 0; i < qCount; i++) {
                QuestionWithSolution question = (QuestionWithSolution) questionList.get(i);
                if (question == null) {
                    continue;
                }
                if (question.getId() == getQuestionId(posOnPage)) {
                    // if current question, skip
                    continue;
                }
                if (question.getMaterial() == null || question.getMaterial().getId() != materialId) {
                    continue;
                }
                UserAnswer userAnswer = getAnswerSheet().getAnswer(i);
                Answer answer = QuestionUtils.hasAnswer(userAnswer) ? userAnswer.getAnswer() : null;
                ChoiceAnswer choiceAnswer = (ChoiceAnswer) answer;
                int[] choices = choiceAnswer == null ? new int[0] : ChoiceUtils.parseChoices(choiceAnswer.getChoice());
                for (int j = 0; j < choices.length; j++) {
                    if (!visitedChoices.contains(choices[j])) {
                        visitedChoices.add(choices[j]);
                    }
                }
            }

            // Unlike the two handlers above, this always saves and broadcasts, and its payload
            // holds the page position rather than question ids.
            excludeMap.put(getQuestionId(posOnPage), visitedChoices);
            ExcludeStore.getInstance().saveExcludeMap(exerciseId, materialId, excludeMap);
            BroadcastIntent message = new BroadcastIntent("update.auto.exclude");
            message.intent.putExtra("arrayIndex", new long[] {posOnPage});
            router.sendBroadcast(message);
        }

        @Override
        public int getQuestionCount() {
            return findCurrentQuestionIndex();
        }

        @Override
        public QuestionWithSolution getQuestion(int posOnPager) {
            // Builds the question list on demand; returns null while no answer sheet exists.
            ensureQuestionList();
            if (questionList == null) {
                return null;
            }
            return (QuestionWithSolution) questionList.get(posOnPager);
        }

        @Override
        public void removeQuestion(int posOnPage) {
            if (questionList == null) {
                return;
            }
            questionList.remove(posOnPage);
        }

        @Override
        public AnswerSheet getAnswerSheet() {
            return QuestionActivity.this.getAnswerSheet();
        }

        @Override
        public ExerciseType getExerciseType() {
            return exerciseType;
        }

        @Override
        public boolean isRealExercise() {
            // ExerciseUtils.isMock decides this; a mock exercise reports false.
            return !ExerciseUtils.isMock(exercise);
        }

        @Override
        public int[] getCustomRange(int position) {
            if (pageRanges == null) {
                return defaultRange;
            }
            return pageRanges.get(position, defaultRange);
        }

        @Override
        public void setCustomRange(int position, int startIndex, int endIndex) {
            // The array is created on first use, and each call stores a new pair that replaces any
            // earlier pair for that position.
            if (pageRanges == null) {
                pageRanges = new SparseArray<int[]>();
            }
            pageRanges.put(position, new int[]{startIndex, endIndex});
        }

        @Override
        public boolean isChapterAt(int position) {
            // The position indexes the sheet's chapter flag array directly, so it must be inside
            // that array.
            return getAnswerSheet().isChapterFlags[position];
        }
    };
    /**
     * Gives the pager adapter the shared question callback, the in-pager answer-card delegate and
     * the lazily built answer sheet.
     */
    QuestionPagerAdapter.PagerDataSource pagerProvider = new QuestionPagerAdapter.PagerDataSource() {
        @Override
        public QuestionFragment.QuestionSource getQuestionSource() {
            return answerCallback;
        }

        @Override
        public BaseAnswerCardFragment.AnswerCardData getAnswerCardData() {
            return pagerListener;
        }

        @Override
        public AnswerSheet getQuestionData() {
            return getAnswerSheet();
        }
    };
    private QuestionTimeHelper.TickListener timeListener = new QuestionTimeHelper.TickListener() {
        @Override
        public void onTick(int toalSeconds) {
            // Each tick passes the running total in seconds to the bar's clock text.
            questionBar.setTimeText(toalSeconds);
        }
    };

    /**
     * Moves on to the next page after certain question types are answered.
     * @param postiion View position on ViewPager
     */
    private void afterAnswer(int postiion) {
        // Only single-choice and true/false questions advance automatically; other types stay on
        // their page after an answer.
        int questionType = getQuestionType(toQuestionIndex(postiion));
        if (QuestionUtils.isSingleChoice(questionType) || QuestionUtils.isTrueOrFalse(questionType)) {
            goToNextPage();
        }
    }

    private long getQuestionId(int position) {
        // Indexes the id array with the position directly, without the toQuestionIndex mapping.
        return getQuestionIds2()[position];
    }

    /**
     * Question index of the current page, or 0 without a pager.
     */
    private int findCurrentQuestionIndex() {
        if (pagerAdapter == null || pager == null) {
            return 0;
        }
        int psiotion = pager.getCurrentItem();
        int questionIndex = pagerAdapter.getQuestionIndex(psiotion);
        return questionIndex;
    }

    private void ensureQuestionList() {
        // Does nothing once built or while the sheet has no ids; otherwise the solutions array
        // starts as all nulls, one slot per id.
        if (questionList == null) {
            long[] ids = getQuestionIds2();
            if (ids != null) {
                QuestionWithSolution[] solutions = new QuestionWithSolution[ids.length];
                questionList = new QuestionList(episodeId, ids, solutions);
            }
        }
    }

    /**
     * A separate subclass lets onFragmentCreated tell the overlay card apart from the pager card
     * and give it singleFragmentListener.
     */
    public static final class SingleAnswerCardFragment extends AnswerCardFragment {
    }

    /**
     * Has no cancel text; onBroadcast sends its button click to finishAndExit.
     */
    public static class AlreadySubmittedDialog extends AlertDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_legacy_exercise_already_submitted_somewhere);
        }

        @Override
        protected String getCancelText() {
            return null;
        }
    }

    /**
     * Confirming finishes the screen with hasPendingUpload cleared; cancelling copies
     * hasUnsavedAnswers into it.
     */
    public static class ExitWarningDialog extends AlertDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_tip_question_exit_warning);
        }
    }

    /**
     * Shown during submitExercise; cancelling it makes onBroadcast call cancelSubmit.
     */
    public static class SubmittingDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_legacy_sending_answers);
        }
    }

    /**
     * Cancelling this, CreatingExerciseDialog or SavingDialog calls Activity.finish directly
     * through super.finish.
     */
    public static class LoadingDialog extends ProgressDialogFragment {
    }

    public static class CreatingExerciseDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return ResourceUtils.getString(R.string.tutor_creating_intelligence_exercise);
        }
    }

    public static class SavingDialog extends ProgressDialogFragment {
        @Override
        protected String getMessage() {
            return "正在保存答案";
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tutor_legacy_activity_question;
    }

    @Override
    public void applyTheme() {
        // Looks up the pager itself if the field is not assigned yet.
        if (pager == null) {
            pager = (ViewPager) findViewById(R.id.tutor_pager);
        }
        ThemePlugin.getInstance().setAltBackground(pager, R.color.tutor_legacy_bg_window);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionBar = (QuestionBar) findViewById(R.id.tutor_bar_question);
        singleFragmentContainer = (ViewGroup) findViewById(R.id.tutor_container_single_fragment);
        tipContainer = (ViewGroup) findViewById(R.id.tutor_container_tip);
        pager = (ViewPager) findViewById(R.id.tutor_pager);
        timeHelper = new QuestionTimeHelper(questionBar);
        timeHelper.listener = timeListener;
        exerciseSubmitter = new ExerciseApi(this);

        // A missing bundle or episode is only logged. Fields assigned after the failing step keep
        // their defaults, for example exerciseType stays null if the episode lookup throws.
        try {
            Bundle bundle = getIntent().getBundleExtra(Bundle.class.getName());
            episode = (Episode) bundle.getSerializable(Episode.class.getName());
            episodeId = episode.id;
            String type = getIntent().getStringExtra("exercise_type");
            // A null or empty "exercise_type" extra falls back to PRECLASS.
            type = type == null || type.isEmpty() ? ExerciseType.PRECLASS.getType() : type;
            exerciseType = ExerciseType.fromValue(type);
        } catch (Exception e) {
            LogUtils.log(QuestionActivity.this, e.getMessage());
        }
        // The explicit extra wins over episode.id and defaults to 0 when it cannot be read as an
        // int.
        if (getIntent().hasExtra("episode_id")) {
            episodeId = getIntent().getIntExtra("episode_id", 0);
        }

        QuestionBar.QuestionBarDelegate barDelegate = QuestionActivity.this.barDelegate;
        // On recreation the page index, timer and exercise are restored, so getAnswerSheet and the
        // helpers that depend on it can work before any reload.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("last_page_index")) {
                lastPageIndex = savedInstanceState.getInt("last_page_index");
            }
            if (savedInstanceState.containsKey("question_timer")) {
                QuestionTimeHelper.SaveData data = JsonMapper.fromJson(savedInstanceState.getString("question_timer"),
                        QuestionTimeHelper.SaveData.class);
                // Only the two timer fields are copied into the saveData object timeHelper already
                // holds, instead of replacing that object.
                timeHelper.saveData.currentShowTime = data.currentShowTime;
                timeHelper.saveData.pauseTimeStamp = data.pauseTimeStamp;
            }
            if (savedInstanceState.containsKey("exercise")) {
                try {
                    exercise = JsonMapper.fromJson(savedInstanceState.getString("exercise"), Exercise.class);
                    exerciseId = exercise.getId();
                } catch (Exception e) {
                    LogUtils.log(QuestionActivity.this, "", e);
                }
            }
        }
        questionBar.setDelegate(barDelegate);

        // Starts loader 3 with the saved state and a callback object holding this activity; the
        // delegates are ready before this line runs.
        getSupportLoaderManager().initLoader(3, savedInstanceState, new QuestionActivityClosure13(this));
    }

    @Override
    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
        super.onFragmentCreated(fragment, savedInstanceState);
        // Fragments recreated by the FragmentManager get their delegates here, because the
        // delegates are plain fields rather than saved state.
        if (fragment instanceof QuestionFragment) {
            ((QuestionFragment) fragment).questionSource = answerCallback;
        } else if (fragment instanceof AnswerCardFragment) {
            // The overlay subclass gets the closable delegate and its container is shown at once;
            // any other answer card is the pager page and gets pagerListener.
            if (fragment instanceof QuestionActivity.SingleAnswerCardFragment) {
                // because this is a single fragment so we delegate the listener to
                // the single fragment
                ((AnswerCardFragment) fragment).setDelegate(singleFragmentListener);
                singleFragmentListener.onSheetShown();
            } else {
                AnswerCardFragment.Delegate listener = pagerListener;
                ((AnswerCardFragment) fragment).setDelegate(listener);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
        LogUtils.log(this, "resume time");
        // Restarts timing on each resume; the exercise may still be null here.
        timeHelper.startTiming(exercise, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The exercise JSON and the question-list state are written only when an exercise exists,
        // while the page index and timer are always written.
        if (exercise != null) {
            outState.putString("exercise", exercise.writeJson());
            if (questionList != null) {
                ((BaseQuestionList) questionList).saveInstanceState(outState);
            }
        }
        outState.putInt("last_page_index", lastPageIndex);
        outState.putString("question_timer", JsonMapper.toJson(timeHelper.saveData));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticker and, once the exercise and pager are ready, adds the elapsed seconds to
        // the current question's answer.
        KeyboardUtils.hideSoftInput(this, questionBar);
        LogUtils.log(this, "stop time");
        timeHelper.stopTicking();
        if (exercise != null && pagerAdapter != null) {
            saveCurrentTime();
        }
        ActivityTracker.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request 14 shifts the clock by "life_time" milliseconds. If the
        // ticker is stopped the value waits in pendingTime; otherwise the ticker moves by whole
        // seconds and startTime moves back. Example: 4500 ms adjusts the ticker by 4 and startTime
        // by 4500.
        if (resultCode == Activity.RESULT_OK && requestCode == 14) {
            // shift the timer by the time reported from the started screen
            long timeAdjust = data.getLongExtra("life_time", 0L);
            QuestionTimeHelper.Ticker ticker = timeHelper.ticker;
            // Adjustments hold the saveData lock so the ticker state and startTime change
            // together.
            synchronized (timeHelper.saveData) {
                if (!ticker.running) {
                    ticker.pendingTime = timeAdjust;
                } else {
                    ticker.adjust((int) (timeAdjust / 1000L));
                    timeHelper.startTime = timeHelper.startTime - timeAdjust;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Dialog results are matched by dialog class; anything unhandled falls through to the base
        // handler.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogCancelIntent event = new DialogCancelIntent(intent);
            if (event.matches(this, SubmittingDialog.class)) {
                cancelSubmit();
            } else if (event.matches(this, LoadingDialog.class)
                    || event.matches(this, CreatingExerciseDialog.class)
                    || event.matches(this, SavingDialog.class)) {
                super.finish();
            } else if (event.matches(this, ExitWarningDialog.class)) {
                hasPendingUpload = hasUnsavedAnswers;
            } else if (event.matches(this, QuestionTimeDialog.class)) {
                timeHelper.resume();
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickIntent event = new DialogButtonClickIntent(intent);
            if (event.matches(this, SubmitConfirmDialog.class)) {
                submitExercise();
            } else if (event.matches(this, AlreadySubmittedDialog.class)) {
                finishAndExit();
            } else if (event.matches(this, ExitWarningDialog.class)) {
                hasPendingUpload = false;
                finish();
            } else if (event.matches(this, QuestionTimeDialog.class)) {
                timeHelper.resume();
            }
        } else if (intent.getAction().equals("last.blank.key.enter")) {
            goToNextPage();
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the visible fragment's input, then stores the current question's answer with its
        // elapsed time, creating an empty answer if needed, before the default back handling.
        saveCurrentFragmentState();
        if (pager != null && pagerAdapter != null) {
            int position = pager.getCurrentItem();
            int questionIndex = pagerAdapter.getQuestionIndex(position);
            if (questionIndex >= 0) {
                // The adapter's question index is mapped again through the answer sheet here.
                UserAnswer answer = getOrCreateUserAnswer(toQuestionIndex(questionIndex));
                saveAnswer(answer, exercise);
            }
        }
        super.onBackPressed();
    }

    private int toQuestionIndex(int index) {
        // Maps a display-order index to the sheet's question index, so it needs a loaded exercise;
        // getAnswerSheet returns null without one.
        AnswerSheet answerSheet = getAnswerSheet();
        return answerSheet.mapIndex(index);
    }

    private int getQuestionType(int index) {
        if (questionList == null) {
            // The value 1 is returned both when the list is not built and when the entry is null.
            return 1;
        }
        Question question = (Question) questionList.get(index);
        if (question == null) {
            return 1;
        }
        return question.getType();
    }

    final long[] getQuestionIds2() {
        // Null while there is no exercise. onTimeClick, findLastAnsweredIndex and bindAnswerState
        // read its length directly, so they depend on a loaded exercise.
        AnswerSheet answerSheet = getAnswerSheet();
        if (answerSheet == null) {
            return null;
        }
        return answerSheet.getQuestionIds();
    }

    private AnswerSheet getAnswerSheet() {
        if (answerSheet == null) {
            if (exercise == null) {
                return null;
            }
            // Built once and loaded immediately; later calls return the cached sheet.
            answerSheet = new AnswerSheet(exercise);
            answerSheet.load();
        }
        return answerSheet;
    }

    private UserAnswer getUserAnswer(int index) {
        // Returns null when no answer is stored for that question index.
        return exercise.getUserAnswers().get(index);
    }

    final int findLastAnsweredIndex() {
        // Returns the display position of the last done answer, or -1 if none is done. Example: of
        // 4 questions, positions 0 and 2 are done, giving 2.
        int length = getQuestionIds2().length;
        int lastAnsweredIndex = -1;
        for (int i = 0; i < length; i++) {
            int index = toQuestionIndex(i);
            UserAnswer answer = getUserAnswer(index);
            if (answer != null && answer.isDone()) {
                lastAnsweredIndex = i;
            }
        }
        return lastAnsweredIndex;
    }

    /**
     * Opens the exercise report and closes this screen.
     */
    final void finishAndExit() {
        // Opens the report, sets the notification-check flag, then closes through Activity.finish.
        ExerciseReportLauncher.launch(this, episodeId, exerciseId, exerciseType.getType());
        TutorNotificationChecker.setNeedCheck(true);
        super.finish();
    }

    private void saveAnswer(final UserAnswer userAnswer, final Exercise exercise) {
        // Under the answers-map lock, adds the elapsed seconds, stamps the exercise's update time
        // and queues the answer for submit; the write to ExerciseStore is posted to run later
        // through the router.
        synchronized (exercise.getUserAnswers()) {
            userAnswer.setTime(userAnswer.getTime() + timeHelper.getElapsedSeconds());
            exercise.setUpdatedTime(System.currentTimeMillis());
            pendingAnswers.put(userAnswer.getQuestionIndex(), userAnswer);
            router.post(new Runnable() {
                @Override
                public void run() {
                    if (exercise != null) {
                        ExerciseStore.getInstance();
                        ExerciseStore.save(exercise, false);
                    }
                }
            });
        }
    }

    /**
     * Returns the user answer at the given question index, creating an empty one when none is present.
     * @param questionIndex the question index in question array.
     */
    final UserAnswer getOrCreateUserAnswer(int questionIndex) {
        // Java monitors are reentrant, so saveAnswerAt can call this while already holding the
        // same lock. A new answer gets its answer type from the question type, its question id
        // from the sheet at the same index, and a time of 0.
        synchronized (exercise.getUserAnswers()) {
            UserAnswer answer = getUserAnswer(questionIndex);
            if (!QuestionUtils.hasAnswer(answer)) {
                int qt = getQuestionType(questionIndex);
                int t = QuestionTypeUtils.toAnswerType(qt);
                long id = exercise.getSheet().getQuestionIds()[questionIndex];
                answer = new UserAnswer(t, id, questionIndex);
                exercise.getUserAnswers().put(questionIndex, answer);
                answer.setTime(0);
            }
            return answer;
        }
    }

    private void saveCurrentTime() {
        if (questionList == null || pager == null || pagerAdapter == null) {
            return;
        }
        // Chooses which page's question gets the elapsed seconds. A question page counts
        // as it stands and the answer card page one behind; any other page is used as it stands.
        int realIndex;
        int index = pager.getCurrentItem();
        // Example: on an answer-card page at pager position 5, the time goes to the question at
        // position 4.
        if (pagerAdapter.isQuestionPage(index)) {
            realIndex = index;
        } else if (pagerAdapter.isAnswerCardPage(index)) {
            realIndex = index - 1;
        } else {
            realIndex = index;
        }
        int questionIndex = pagerAdapter.getQuestionIndex(realIndex);
        // Only queues the answer in pendingAnswers; unlike saveAnswer, it does not write to
        // ExerciseStore.
        if (questionIndex < questionList.size()) {
            UserAnswer answer = getOrCreateUserAnswer(toQuestionIndex(questionIndex));
            answer.setTime(answer.getTime() + timeHelper.getElapsedSeconds());
            pendingAnswers.put(answer.getQuestionIndex(), answer);
        }
    }

    private void submitExercise() {
        timeHelper.stopTicking();
        saveCurrentTime();
        // The status before submitting is kept so onSubmitFailed can restore it and save it
        // locally.
        final int status = exercise.getStatus();
        final SubmitExercise submit = new SubmitExercise();
        submit.id = exercise.getId();
        submit.currentTime = exercise.getUpdatedTime();
        // The submit carries the next version number, the COMMITTED status and the pendingAnswers
        // map itself as the answer payload.
        submit.version = exercise.getVersion() + 1;
        submit.status = ExerciseStatus.COMMITTED.getStatus();
        submit.userAnswers = pendingAnswers;
        getRouter().showDialog(SubmittingDialog.class, null);
        ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>(this) {
            @Override
            public void onSuccess(Request<BaseResponse> req, BaseResponse rsp) {
                getRouter().dismissDialog(SubmittingDialog.class);
                // Success needs both a response and response data; anything else takes the failure
                // path.
                boolean success = rsp != null && rsp.data != null;
                if (success) {
                    pendingAnswers.clear();
                    ToastUtil.show(R.string.tutor_tip_submit_exercise_success);
                    ExcludeStore.getInstance().clear(exerciseId);
                    if (submit.userAnswers != null)
                        for (UserAnswer userAnswer : submit.userAnswers.values()) {
                            if (userAnswer.getAnswer() instanceof ImageAnswer) {
                                ((ImageAnswer) userAnswer.getAnswer()).clearImageCache();
                            }
                        }
                    finishAndExit();
                } else {
                    onSubmitFailed(status);
                }
            }

            @Override
            public void onError(Request<BaseResponse> req, NetApiException error) {
                getRouter().dismissDialog(SubmittingDialog.class);
                // HTTP 409 goes to onSubmitResult(false), which clears the exclusions and exits to
                // the report; other errors are logged and handled as a failed submit.
                if (error.statusCode == 409) {
                    onSubmitResult(false);
                } else {
                    LogUtils.log(this, "", error);
                    onSubmitFailed(status);
                }
            }
        };
        exerciseSubmitter.submitExercise(exerciseId, episodeId, submit, callback);
    }

    @Override
    public BroadcastConfig registerListeners() {
        // These three actions are what onBroadcast handles before delegating to the base class.
        return super.registerListeners().addConfig("DIALOG_CANCELED", this).addConfig("DIALOG_BUTTON_CLICKED", this).addConfig("last.blank.key.enter", this);
    }

    private void goToNextPage() {
        // Does nothing on the last page. The move is posted to the pager so it runs after the
        // current event has finished.
        final int next = pager.getCurrentItem() + 1;
        if (next < pagerAdapter.getCount()) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(next, true);
                }
            });
        }
    }

    private void saveCurrentFragmentState() {
        if (pagerAdapter == null || pager == null) {
            return;
        }
        // Only question fragments have input to save; other page types are ignored.
        Fragment fragment = pagerAdapter.getPageAt(pager, pager.getCurrentItem());
        if (fragment instanceof QuestionFragment) {
            ((QuestionFragment) fragment).saveState();
        }
    }

    private AnswerItem.StatusAnswerState bindAnswerState(int index) {
        // The cache is built with one state per display position, each holding its mapped question
        // index.
        if (answerItems == null) {
            int questionCount = getQuestionIds2().length;
            answerItems = new AnswerItem.StatusAnswerState[questionCount];
            for (int i = 0; i < questionCount; i++) {
                int seqIndex = toQuestionIndex(i);
                answerItems[i] = new AnswerItem.StatusAnswerState(seqIndex);
            }
        }

        AnswerItem.StatusAnswerState answerItem = answerItems[index];
        answerItem.marked = false;

        int seqIndex = toQuestionIndex(index);
        UserAnswer userAnswer = getUserAnswer(seqIndex);
        // Status 1 means done, -1 means open but not required, and 0 means open and required. The
        // marked flag is cleared on every call.
        int status = 0;
        if (userAnswer != null && userAnswer.isDone()) {
            status = 1;
        } else {
            int type = getQuestionType(seqIndex);
            if (!QuestionUtils.isAnswerRequired(type)) {
                // this question doesn't need to be answered, then the user don't need to submit it
                status = -1;
            }
        }
        answerItem.status = status;
        return answerItems[index];
    }

    private void removeAnswerCard(Class cls) {
        // Removal uses the canonical-name tag and a top-down exit animation; callers pass
        // AnswerCardFragment.class, matching the tag set in showAnswerCard.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.view_out_top_down, 0, 0);
        transaction.remove(getSupportFragmentManager().findFragmentByTag(cls.getCanonicalName()));
        transaction.commit();
    }

    private void showAnswerCard() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.class.getCanonicalName());
        // Adds the overlay card only when no fragment with that tag exists, so repeated taps
        // cannot stack cards.
        if (f == null) {
            AnswerCardFragment fragment = new SingleAnswerCardFragment();
            fragment.setDelegate(singleFragmentListener);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.tutor_container_single_fragment, fragment, AnswerCardFragment.class.getCanonicalName());
            ft.commit();
        }
    }

    private void saveAnswerAt(int questionIndex, Answer answer) {
        synchronized (exercise.getUserAnswers()) {
            UserAnswer userAnswer = getOrCreateUserAnswer(questionIndex);
            // The new answer must match the answer type stored for that question, otherwise a
            // RuntimeException is thrown.
            if (answer.getType() != userAnswer.getAnswer().getType()) {
                throw new RuntimeException("answer type not match the saved data");
            }

            userAnswer.setAnswer(answer);

            // The overtime flag is set once the exercise's total time exceeds the sheet's time
            // limit; it is never cleared here.
            if (exercise.getTotalTime() > exercise.getSheet().getTime()) {
                userAnswer.setOverTime(true);
            }

            saveAnswer(userAnswer, exercise);
            // Sends "update.answer" synchronously, posts a follow-up task, and marks that there
            // are unsaved answers and a pending upload.
            router.sendBroadcastNow(new BroadcastIntent("update.answer"));
            router.post(new QuestionActivityClosure4(this));
            hasUnsavedAnswers = true;
            hasPendingUpload = true;
        }
    }

    private void onSubmitResult(boolean canResubmit) {
        // Clears the exercise's exclusions on both paths; true shows AlreadySubmittedDialog, false
        // goes straight to the report.
        ExcludeStore.getInstance().clear(exerciseId);
        if (canResubmit) {
            QuestionActivity.this.router.showDialog(AlreadySubmittedDialog.class, null);
        } else {
            finishAndExit();
        }
    }

    private void showTipIfNeeded(int questionIndex) {
        if (questionList != null) {
            QuestionWithSolution question = (QuestionWithSolution) questionList.get(questionIndex);
            if (question != null && QuestionUtils.isMultiChoice(question.getType())) {
                TipStore.getInstance();
                TipStore.getPreferences();
                // The multi-choice tip is shown once: the "tip.question" key in
                // "preference.common" records that it was shown, and the commit allows state loss.
                if (!PrefStore.getPreferences("preference.common").contains("tip.question")) {
                    TipFragment fragment = ImageTipFragment.newInstance(R.drawable.tutor_tip_multi_choice_question);
                    fragment.delegate = tipListener;
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(tipContainer.getId(), fragment, TipFragment.class.getCanonicalName());
                    ft.commitAllowingStateLoss();
                    TipStore.getInstance();
                    TipStore.getPreferences();
                    PrefStore.getPreferences("preference.common").edit().putBoolean("tip.question", true).apply();
                }
            }
        }
        // Runs whether or not a tip was shown, posting a task for this question index to the
        // pager.
        pager.post(new QuestionActivityClosure2(this, questionIndex));
    }

    private void onSubmitFailed(int status) {
        // Shows the failure toast, puts back the status saved before submitting and writes the
        // exercise to ExerciseStore.
        ToastUtil.show(R.string.tutor_tip_submit_exercise_failed);
        if (exercise != null) {
            exercise.setStatus(status);
            ExerciseStore.getInstance();
            ExerciseStore.save(exercise, false);
        }
    }

    private void superFinish() {
        // Exposes Activity.finish for the static accessor below.
        super.finish();
    }

    // Accessors used by the closure classes kept in separate files.

    static void access$6200(QuestionActivity activity, UserAnswer answer, Exercise exercise) {
        // Lets callers outside the instance use saveAnswer, with its time update and queued store
        // write.
        activity.saveAnswer(answer, exercise);
    }

    static void access$12700(QuestionActivity activity) {
        activity.superFinish();
    }

    static ExerciseStore access$12800() {
        return ExerciseStore.getInstance();
    }

    static ExerciseStore access$13000() {
        return ExerciseStore.getInstance();
    }

    /**
     * Returns the index after the last answered one, capped at the last index. Example: with 10
     * questions, last answered 3 gives 4, last answered 9 gives 9, and none answered (-1) gives 0.
     */
    static int access$13300(QuestionActivity activity) {
        int lastAnsweredIndex = activity.findLastAnsweredIndex();
        if (lastAnsweredIndex < activity.getQuestionIds2().length - 1) {
            lastAnsweredIndex++;
            return lastAnsweredIndex;
        }
        return lastAnsweredIndex;
    }

    static boolean access$13500(QuestionActivity activity) {
        // Reports whether an exercise is present.
        return activity.exercise != null;
    }

    /**
     * Casts the page at this position to QuestionFragment and saves its state, then posts a
     * follow-up task for the position.
     */
    static void access$13700(QuestionActivity activity, int position) {
        ((QuestionFragment) activity.pagerAdapter.getPageAt(activity.pager, position)).saveState();
        activity.router.post(new QuestionActivityClosure14(activity, position));
    }

    static void access$13800(QuestionActivity activity, int questionIndex) {
        activity.showTipIfNeeded(questionIndex);
    }

    static void access$13900(QuestionActivity activity) {
        // While the bar is visible and the pager is ready, the answer-card button shows on every
        // page except the answer-card page.
        if (activity.questionBar.getVisibility() == View.VISIBLE && activity.pager != null && activity.pagerAdapter != null) {
            int currentItem = activity.pager.getCurrentItem();
            activity.questionBar.showAnswerCard(!activity.pagerAdapter.isAnswerCardPage(currentItem));
        }
    }

    static ExerciseStore access$14200() {
        return ExerciseStore.getInstance();
    }

    static BaseActivity access$14700(QuestionActivity activity) {
        // Returns the activity typed as BaseActivity.
        return activity;
    }

    static BaseActivity access$14900(QuestionActivity activity) {
        return activity;
    }
}
