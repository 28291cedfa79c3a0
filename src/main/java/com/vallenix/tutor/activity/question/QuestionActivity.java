/*
 * Runs the screen where a learner answers an exercise's questions. It reads the episode and
 * exercise type from the launching intent, restores the exercise, page index and timer state from
 * saved state, then hands off to ExerciseLoaderCallbacks. Each answer lives in the exercise's own
 * answer map and is also copied into userAnswers, the map that submitExercise sends. Every change
 * passes through getOrCreateUserAnswer and saveAnswer before a background save task runs. The
 * nested dialogs report back through local broadcasts, which onBroadcast sorts by dialog class to
 * submit, finish, resume the timer or update the pending-submit flags.
 */
package com.vallenix.tutor.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogButtonClickIntent;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.util.KeyboardUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.activity.base.BaseCourseActivity;
import com.vallenix.tutor.broadcast.intent.GotQuestionIntent;
import com.vallenix.tutor.broadcast.intent.KeypointIntent;
import com.vallenix.tutor.common.netapi.RequestParams;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.constant.ExerciseStatus;
import com.vallenix.tutor.data.course.SubmitExercise;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.other.ExerciseType;
import com.vallenix.tutor.data.zensazo.question.Answer;
import com.vallenix.tutor.data.zensazo.question.Exercise;
import com.vallenix.tutor.data.zensazo.question.Question;
import com.vallenix.tutor.data.zensazo.question.UserAnswer;
import com.vallenix.tutor.data.zensazo.question.solution.QuestionWithSolution;
import com.vallenix.tutor.exercise.ExerciseCache;
import com.vallenix.tutor.exercise.ExerciseRecords;
import com.vallenix.tutor.exercise.QuestionHelper;
import com.vallenix.tutor.exercise.QuestionSolutionSet;
import com.vallenix.tutor.exercise.TutorSettings;
import com.vallenix.tutor.helper.notificationcheker.TutorNotificationChecker;
import com.vallenix.tutor.module.dialog.ConfirmDialog;
import com.vallenix.tutor.module.dialog.MessageDialog;
import com.vallenix.tutor.module.question.PreExerciseFragment;
import com.vallenix.tutor.module.question.QuestionFragment;
import com.vallenix.tutor.module.tip.TipFactory;
import com.vallenix.tutor.module.tip.TipFragment;
import com.vallenix.tutor.network.ApiClient;
import com.vallenix.tutor.ui.bar.QuestionBar;
import com.vallenix.tutor.ui.question.AnswerItem;
import com.vallenix.tutor.ui.question.QuestionPagerAdapter;
import com.vallenix.tutor.ui.question.ResumeTimerDialog;
import com.vallenix.tutor.ui.question.scratch.ScratchFragment;
import com.vallenix.tutor.util.AnswerStatusUtil;
import com.vallenix.tutor.util.ExerciseUtil;
import com.vallenix.tutor.util.ImageDialogs;
import com.vallenix.tutor.util.InputMethodHelper;
import com.vallenix.tutor.util.UserAnswerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 作答答题界面, 及有关的对话界面.
 */
public class QuestionActivity extends BaseCourseActivity implements BroadcastConfig.BroadcastCallback
{
	/**
	 * Looked up in onCreate right after super.onCreate; the pager may also be found earlier by
	 * applyTheme.
	 */
	QuestionBar questionBar;
	ViewGroup fragmentContainer;
	ViewGroup tipContainer;
	ViewPager pager;

	/**
	 * Built on first use by getQuestionHelper and then reused, so it reflects whatever exercise
	 * was set at that moment.
	 */
	private QuestionHelper questionHelper;

	QuestionPagerAdapter pagerAdapter;

	/**
	 * Made by initSolutionSet; while it is null, getQuestionType returns 1 and recordPageTime
	 * returns at once.
	 */
	QuestionSolutionSet solutionSet;

	Exercise exercise;

	/** 当前收集的作答 */
	final Map<Integer, UserAnswer> userAnswers = new HashMap<Integer, UserAnswer>();

	/**
	 * Each listener holds this activity. They are given to new fragments when those are created,
	 * and again in onRestoreFragmentState for restored fragments.
	 */
	PreExerciseFragment.Listener preExerciseListener = new PreExerciseFragmentListener(this);

	PreExerciseFragment.Listener exerciseListener = new ExerciseFragmentListener(this);

	TipFragment.Listener tipDialogListener = new TipListener(this);

	ScratchFragment.Listener scratchListener = new ScratchListener(this);

	QuestionTimer questionTimer;

	private QuestionBar.QuestionBarDelegate questionBarDelegate = new ActivityQuestionBarDelegate(this);

	private long lastPauseTime = 0;

	QuestionFragment.Listener questionPageListener = new QuestionPageListener(this);

	QuestionPagerAdapter.PagerDataSource pageListener = new QuestionPagerDataSource(this);

	private QuestionTimer.QuestionTimerListener timerListener = new TimerListener(this);

	/**
	 * Built on first call to getAnswerItemState, one entry per question id, and reused after that.
	 */
	SparseArray<int[]> answerPageIndexes;

	AnswerItem.AnswerMarkedState[] answerItems;

	/**
	 * Kept across recreation under the "last_page_index" key.
	 */
	int lastPageIndex;

	ApiClient apiClient;

	/**
	 * Set by updateAnswer. Cancelling the exit warning copies this into pendingSubmit.
	 */
	boolean answerChanged;

	/**
	 * Set true by updateAnswer and cleared when the exit warning is confirmed.
	 */
	boolean pendingSubmit;

	Episode episode;

	/**
	 * Taken from the episode, but the "episode_id" intent extra overrides it when present.
	 */
	int episodeId;

	/**
	 * Taken from the restored exercise. Used in the submit URL and when removing the exercise
	 * record.
	 */
	long exerciseId;

	ExerciseType exerciseType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		questionBar = (QuestionBar) findViewById(TutorResources.id.tutor_bar_question);
		fragmentContainer = (ViewGroup) findViewById(TutorResources.id.tutor_container_single_fragment);
		tipContainer = (ViewGroup) findViewById(TutorResources.id.tutor_container_tip);
		pager = (ViewPager) findViewById(TutorResources.id.tutor_pager);

		// The timer gets its listener here, before onResume can start it.
		questionTimer = new QuestionTimer(questionBar);
		questionTimer.listener = timerListener;

		apiClient = new ApiClient(this);

		try
		{
			// The bundle is keyed by the Bundle class name and the episode by the Episode class
			// name. Any failure in this block is caught, which leaves the fields after the failing
			// step at their defaults.
			Bundle bundle = getIntent().getBundleExtra(Bundle.class.getName());
			episode = (Episode) bundle.getSerializable(Episode.class.getName());
			episodeId = episode.id;
			String type = getIntent().getStringExtra("exercise_type");
			// A missing or empty "exercise_type" falls back to PRECLASS. For example, "" gives
			// ExerciseType.PRECLASS.
			exerciseType = ExerciseType.fromValue((type == null || type.isEmpty()) ? ExerciseType.PRECLASS.getType()
					: type);
			courseId = 0;
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		
		// This runs even when the block above failed, so the extra alone can supply the episode
		// id.
		if(getIntent().hasExtra("episode_id"))
		{
			episodeId = getIntent().getIntExtra("episode_id", 0);
		}

		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey("last_page_index"))
			{
				lastPageIndex = savedInstanceState.getInt("last_page_index");
			}
			if (savedInstanceState.containsKey("question_timer"))
			{
				// Only time and startTime are copied into the timer's existing state object. That
				// keeps the same object that onActivityResult synchronizes on.
				QuestionTimer.QuestionTimerState timerState = JsonMapper.readValue(savedInstanceState.getString("question_timer"),
						QuestionTimer.QuestionTimerState.class);
				questionTimer.state.time = timerState.time;
				questionTimer.state.startTime = timerState.startTime;
			}

			// If parsing fails, the exception is ignored, exercise stays null and exerciseId keeps
			// its earlier value.
			if (savedInstanceState.containsKey("exercise"))
			{
				try
				{
					exercise = JsonMapper.parseJsonObject(savedInstanceState.getString("exercise"), Exercise.class);
					exerciseId = exercise.getId();
				}
				catch (Exception e)
				{
					/** ignore */
				}
			}
		}

		questionBar.setDelegate(questionBarDelegate);
		// Placed after all the restore steps, so the fields set above are already in place when
		// this call runs.
		getSupportLoaderManager().a(3, savedInstanceState,
				new ExerciseLoaderCallbacks(this));
	}

	@Override
	public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState)
	{
		super.onRestoreFragmentState(fragment, savedInstanceState);
		// Restored fragments come back without listeners, so each kind is wired up again here.
		if (fragment instanceof QuestionFragment)
		{
			((QuestionFragment) fragment).listener = questionPageListener;
		}
		else if (fragment instanceof PreExerciseFragment)
		{
			// DefaultQuestionFragment is a PreExerciseFragment, so it must be tested inside this
			// branch. It gets exerciseListener and is marked ready at once; any other
			// PreExerciseFragment gets preExerciseListener.
			if (fragment instanceof DefaultQuestionFragment)
			{
				((PreExerciseFragment) fragment).setListener(exerciseListener);
				exerciseListener.onReady();
			}
			else
			{
				((PreExerciseFragment) fragment).setListener(preExerciseListener);
			}
		}
		else if (fragment instanceof ScratchFragment)
		{
			// The scratch pad gets its listener back before scratchListener is told it was
			// restored.
			ScratchFragment.setListener((ScratchFragment) fragment, scratchListener);
			scratchListener.onRestored();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		UIUtils.setScreenOnFlag(this);
		// Pairs with questionTimer.pause() in onPause, just as the screen-on flag set here is
		// cleared there.
		questionTimer.start(exercise, false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (exercise != null)
		{
			outState.putString("exercise", exercise.writeJson());
			if (solutionSet != null)
			{
				solutionSet.saveToBundle(outState);
			}
		}
		// These keys match the ones onCreate reads back.
		outState.putInt("last_page_index", lastPageIndex);
		outState.putString("question_timer", JsonMapper.writeValue(questionTimer.state));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		InputMethodHelper.hide(this);
		KeyboardUtils.hideSoftKeyboard(this, questionBar);
		// The timer is paused before recordPageTime reads getElapsedTime, the same order
		// submitExercise uses.
		questionTimer.pause();
		lastPauseTime = System.currentTimeMillis();
		if (exercise != null)
		{
			// Page time is recorded only when both an exercise and an adapter exist;
			// recordPageTime also checks solutionSet and pager.
			if (pagerAdapter != null)
			{
				recordPageTime();
			}
		}
		UIUtils.clearScreenOnFlag(this);
	}

	@Override
	protected void onDestroy()
	{
		UbbSelectorPair.getInstance(this).release();
		super.onDestroy();
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful result for request code 14 is handled. It carries "life_time" in
		// milliseconds, or 0 when the extra is missing.
		if (resultCode == RESULT_OK && (requestCode == 14))
		{
			long lifeTime = data.getLongExtra("life_time", 0L);
			QuestionTimer.Record record = questionTimer.record;
			// Locking on the timer state keeps the record's active flag and the offset consistent
			// with each other.
			synchronized (questionTimer.state)
			{
				if (!record.active)
				{
					// While the record is inactive, the time is stored as pending instead of being
					// added.
					record.pendingLifeTime = lifeTime;
				}
				else
				{
					// Seconds come from integer division: 2500 ms adds 2 seconds, yet the full
					// 2500 ms is taken off lifeTimeOffset.
					record.addLifeSeconds((int) (lifeTime / 1000L));
					questionTimer.lifeTimeOffset = questionTimer.lifeTimeOffset - lifeTime;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shown by submitExercise. When the user cancels it, onBroadcast cancels the outstanding
	 * requests.
	 */
	public static class SendingAnswersDialog extends FbProgressDialogFragment
	{
		@Override
		protected String getMessage()
		{
			return ResourceUtils.getString(R.string.tutor_sending_answers);
		}
	}

	/**
	 * Like BlankLoadingDialog and SavingAnswerDialog, cancelling it finishes the activity.
	 */
	public static class CreatingExerciseDialog extends MessageDialog
	{

		@Override
		protected String getMessage()
		{
			return ResourceUtils.getString(TutorResources.string.tutor_creating_intelligence_exercise);
		}
	}

	public static class SavingAnswerDialog extends MessageDialog
	{
		@Override
		protected String getMessage()
		{
			return "正在保存答案";
		}
	}

	/**
	 * Has no message of its own; cancelling it finishes the activity.
	 */
	public static class BlankLoadingDialog extends MessageDialog
	{

	}

	@Override
	protected int getLayoutId()
	{
		return TutorResources.layout.tutor_activity_question;
	}

	/**
	 * Marker subclass: onRestoreFragmentState uses it to pick exerciseListener over
	 * preExerciseListener.
	 */
	public static final class DefaultQuestionFragment extends PreExerciseFragment
	{

	}

	public String preExerciseTag = "preExercise";

	/**
	 * Confirming this dialog calls submitExercise.
	 */
	public static class SubmitConfirmDialog extends ConfirmDialog
	{

		@Override
		protected final String getContent()
		{
			return ResourceUtils.getString(R.string.tutor_alert_submit_exercise_message);
		}

		@Override
		protected final String getConfirmText()
		{
			return ResourceUtils.getString(R.string.tutor_do_submit_exercise);
		}
	}

	/**
	 * Shown by onExerciseSubmitted when the exercise was already submitted. Its button calls
	 * finishAndNotify, and getCancelText returns null.
	 */
	public static class AlreadySubmittedDialog extends ConfirmDialog
	{
		@Override
		protected final String getContent()
		{
			return ResourceUtils.getString(R.string.tutor_exercise_already_submited_somewhere);
		}

		@Override
		protected final String getCancelText()
		{
			return null;
		}
	}

	/**
	 * Confirming clears pendingSubmit and finishes. Cancelling sets pendingSubmit to
	 * answerChanged.
	 */
	public static class ExitWarningDialog extends ConfirmDialog
	{
		@Override
		protected final String getContent()
		{
			return ResourceUtils.getString(TutorResources.string.tutor_tip_question_exit_warning);
		}
	}

	@Override
	public BroadcastConfig onCreateBroadcastConfig()
	{
		// Subscribes to six actions. "update.answer" and "do_collection" are not matched in
		// onBroadcast, so they go to the superclass.
		return super
				.onCreateBroadcastConfig()
				.addConfig("DIALOG_CANCELED", this)
				.addConfig("DIALOG_BUTTON_CLICKED", this)
				.addConfig("got.question", this)
				.addConfig("update.answer", this)
				.addConfig("do_collection", this)
				.addConfig("last.blank.key.enter", this);
	}

	@Override
	public void onBroadcast(Intent intent)
	{
		if (intent.getAction().equals("DIALOG_CANCELED"))
		{
			DialogCancelIntent ci = new DialogCancelIntent(intent);
			// When the user gives up waiting, the pending submit request is cancelled.
			if (ci.match(this, SendingAnswersDialog.class))
			{ // 用户放弃等待
				cancelRequests();
			}
			else if (ci.match(this, BlankLoadingDialog.class)
					|| ci.match(this, CreatingExerciseDialog.class)
					|| ci.match(this, SavingAnswerDialog.class))
			{
				// Calls the superclass finish directly, skipping finishAndNotify and its
				// notifications.
				super.finish();
			}
			else if (ci.match(this, ExitWarningDialog.class))
			{
				pendingSubmit = answerChanged;
			}
			else if (ci.match(this, ResumeTimerDialog.class))
			{
				questionTimer.resume();
			}
		}
		else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED"))
		{
			DialogButtonClickIntent ci = new DialogButtonClickIntent(intent);
			if (ci.match(this, SubmitConfirmDialog.class))
			{
				submitExercise();
			}
			else if (ci.match(this, AlreadySubmittedDialog.class))
			{
				finishAndNotify();
			}
			else if (ci.match(this, ExitWarningDialog.class))
			{
				pendingSubmit = false;
				finish();
			}
			else if (ci.match(this, ResumeTimerDialog.class))
			{
				questionTimer.resume();
			}
		}
		else if (intent.getAction().equals("got.question"))
		{
			GotQuestionIntent gqi = new GotQuestionIntent(intent);
			// 仅处理当前题目的事件
			if (gqi.getQuestionId() == getCurrentQuestionId())
			{
				onGotQuestion(gqi.getQuestionId());
			}
		}
		else if (intent.getAction().equals("last.blank.key.enter"))
		{
			// 最后一个填空键回车，直接跳到下一题
			goToNextPage();
		}
		else
		{
			super.onBroadcast(intent);
		}
	}

	@Override
	public void onBackPressed()
	{
		// The page is paused and its answer saved before the superclass handles back.
		pauseCurrentPage();
		InputMethodHelper.hide(this);
		saveCurrentPage();
		super.onBackPressed();
	}

	final void onGotQuestion(int questionId)
	{
		if (solutionSet != null)
		{
			QuestionWithSolution question = (QuestionWithSolution) solutionSet.get(questionId);
			// The multi-choice tip appears only once. It is marked as shown right after it is
			// added, so later questions skip it.
			if (question != null && UserAnswerUtil.isMultiChoiceType(question.getType()))
			{
				if (!TutorSettings.getInstance().isMultiChoiceTipShown())
				{
					TipFragment fragment = TipFactory.create(TutorResources.drawable.tutor_tip_multi_choice_question);
					fragment.listener = tipDialogListener;
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.a(tipContainer.getId(), fragment, TipFragment.class.getSimpleName());
					ft.b();
					TutorSettings.getInstance().markMultiChoiceTipShown();
				}
			}
		}
		UbbSelectorPair.getInstance(this).setPopupViewClickListener(new PopupViewClickListener(this));
		// Posted to the pager so the question is shown on a later pass of the UI thread, not
		// during this broadcast.
		pager.post(new ShowQuestionRunnable(this, questionId));
	}

	final int getCurrentQuestionId()
	{
		// Returns 0 until the pager and adapter both exist.
		if (pagerAdapter != null && pager != null)
		{
			return pagerAdapter.getQuestionIndex(pager.getCurrentItem());
		}
		return 0;
	}

	final int getQuestionId(int index)
	{
		return getQuestionHelper().getQuestionIndex(index);
	}

	final int getQuestionType(int index)
	{
		// Falls back to type 1 when the solution set is not ready or has no entry at that index.
		if (solutionSet == null)
		{
			return 1;
		}
		Question q = (Question) solutionSet.get(index);
		if (q == null)
		{
			return 1;
		}
		return q.getType();
	}

	final long[] getQuestionIds2()
	{
		QuestionHelper helper = getQuestionHelper();
		if (helper == null)
			return null;
		return helper.getQuestionIds();
	}

	final QuestionHelper getQuestionHelper()
	{
		// Built once from the current exercise, and init runs only then. Returns null while there
		// is no exercise.
		if (questionHelper == null)
		{
			if (exercise == null)
				return null;
			questionHelper = new QuestionHelper(this.exercise);
			questionHelper.init();
		}
		return questionHelper;
	}

	final UserAnswer getUserAnswer(int id)
	{
		UserAnswer answer = exercise.getUserAnswers().get(id);
		return answer;
	}

	final int findLastAnsweredIndex()
	{
		// Scans every question and keeps the highest index marked done, or -1 if none is. For
		// example, done answers at 0 and 2 out of 4 give 2.
		int lastAnswered = -1;
		for (int i = 0; i < getQuestionIds2().length; i++)
		{
			UserAnswer a = getUserAnswer(getQuestionId(i));
			if (a != null && a.isDone())
			{
				lastAnswered = i;
			}
		}
		return lastAnswered;
	}

	final void finishAndNotify()
	{
		// The update broadcast, image dialogs and notification check all happen before the
		// activity closes.
		mContextDelegate.sendLocalBroadcast("update.exercise");
		ImageDialogs.show(this, courseId, episodeId, exerciseId, exerciseType.getType());
		TutorNotificationChecker.setNeedCheck(true);
		super.finish();
	}

	final void saveAnswer(final UserAnswer answer, final Exercise exercise)
	{

		// The exercise's answer map is the lock shared with getOrCreateUserAnswer and
		// updateAnswer. Java locks are reentrant, so updateAnswer can call in here while holding
		// it.
		synchronized (exercise.getUserAnswers())
		{
			answer.setTime(answer.getTime() + questionTimer.getElapsedTime());
			// The updated time is moved by the time delta stored in TutorSettings.
			exercise.setUpdatedTime(System.currentTimeMillis() + TutorSettings.getInstance().getTimeDelta());
			userAnswers.put(answer.getQuestionIndex(), answer);
			// Saves go through a single-thread pool, so they run one at a time in the order they
			// were queued.
			mContextDelegate.execTaskInSingleThreadPool(new SaveExerciseTask(this, exercise));
		}
	}

	final UserAnswer getOrCreateUserAnswer(int index)
	{
		synchronized (exercise.getUserAnswers())
		{
			UserAnswer userAnswer = getUserAnswer(index);
			// A new answer is made only when hasAnswer reports none. Its status comes from the
			// question type, and its question id from the sheet at the same index. It starts with
			// time 0 and is stored under that index.
			if (!UserAnswerUtil.hasAnswer(userAnswer))
			{
				int type = getQuestionType(index);
				int answerStatus = AnswerStatusUtil.getAnswerType(type);
				long questionId = exercise.getSheet().getQuestionIds()[index];
				userAnswer = new UserAnswer(answerStatus, questionId, index);
				exercise.getUserAnswers().put(index, userAnswer);
				userAnswer.setTime(0);
			}
			return userAnswer;
		}
	}

	private void recordPageTime()
	{
		if (solutionSet == null || pager == null || pagerAdapter == null)
		{
			return;
		}

		// A chapter page charges its time to the page after it, and the answer card page to the
		// page before it, so time always goes to a neighbouring page.
		int pageIndex = pager.getCurrentItem();
		if (pagerAdapter.isChapterPage(pageIndex))
		{
			++pageIndex;
		}
		else if (pagerAdapter.isAnswerCardPage(pageIndex))
		{
			--pageIndex;
		}
		int questionIndex = pagerAdapter.getQuestionIndex(pageIndex);
		// Guards against an index at or beyond the number of questions in the solution set.
		if (questionIndex < solutionSet.getCount())
		{
			UserAnswer userAnswer = getOrCreateUserAnswer(getQuestionId(questionIndex));

			userAnswer.setTime(userAnswer.getTime() + questionTimer.getElapsedTime());

			userAnswers.put(userAnswer.getQuestionIndex(), userAnswer);
		}
	}

	final void submitExercise()
	{
		// Pausing and recording first puts the latest page time into userAnswers before it is
		// sent.
		questionTimer.pause();
		recordPageTime();

		// Kept so onSubmitFailed can roll the status back if the request fails.
		final int oldStatus = exercise.getStatus();
		if (ExerciseUtil.hasKeypoint(exercise))
		{
			mContextDelegate.sendLocalBroadcast(new KeypointIntent(exercise.getSheet().getKeypointId()));
		}

		SubmitExercise submitExercise = new SubmitExercise();
		submitExercise.id = exercise.getId();
		submitExercise.currentTime = exercise.getUpdatedTime();
		// Sends the next version number with status COMMITTED.
		submitExercise.version = exercise.getVersion() + 1;
		submitExercise.status = ExerciseStatus.COMMITTED.getStatus();
		// Holds only the answers that saveAnswer or recordPageTime put here during this activity's
		// life.
		submitExercise.userAnswers = userAnswers;

		getContextDelegate().showDialog(SendingAnswersDialog.class);
		
		SubmitExerciseCallback callback = new SubmitExerciseCallback(this, this, oldStatus, submitExercise);
		RequestParams params = RequestParams.create();
		params.setBody(submitExercise);
		// The URL is built from episodeId, "exercises", exerciseId and "submit".
		apiClient.request(1, ApiClient.buildUrl(Integer.valueOf(this.episodeId), "exercises", Long.valueOf(this.exerciseId), "submit"),
				params, callback);
	}

	final void goToNextPage()
	{
		int nextIndex = pager.getCurrentItem() + 1;
		// Does nothing on the last page: with 5 pages and current page 4, nextIndex is 5 and fails
		// the check.
		if (nextIndex < pagerAdapter.getCount())
		{
			pager.post(new GoToPageRunnable(this, nextIndex));
		}
	}

	final void pauseCurrentPage()
	{
		if (pagerAdapter != null && pager != null)
		{
			Fragment page = pagerAdapter.getPage(pager, pager.getCurrentItem());
			// Only question pages are paused; chapter and answer card pages are left as they are.
			if (page instanceof QuestionFragment)
			{
				((QuestionFragment) page).pause();
			}
		}
	}
	
	final void saveCurrentPage()
	{
		if (pager != null && pagerAdapter != null)
		{
			int index = pager.getCurrentItem();
			int id = pagerAdapter.getQuestionIndex(index);
			// A negative index means the current page is not a question, so nothing is saved.
			if (id >= 0)
			{
				UserAnswer answer = getOrCreateUserAnswer(getQuestionId(id));
				
				saveAnswer(answer, exercise);
			}
		}
	}

	@Override
	public void applyTheme()
	{
		// Finds the pager itself when it has not been assigned yet.
		if (pager == null)
			pager = (ViewPager) findViewById(TutorResources.id.tutor_pager);
		getThemePlugin().applyBackgroundColor(pager, TutorResources.color.tutor_bg_window);
	}

	final void initSolutionSet()
	{
		// Built only once. The solutions array starts empty and is sized to the question ids;
		// nothing is built while there is no helper.
		if (solutionSet == null)
		{
			long[] questionIds = getQuestionIds2();
			if (questionIds != null)
			{
				QuestionWithSolution[] solutions = new QuestionWithSolution[questionIds.length];
				solutionSet = new QuestionSolutionSet(courseId, episodeId, exerciseId, false, questionIds, solutions);
			}
		}
	}

	/** 最后作答题目的下一题; 已是最后一题时返回该题 */
	final int getResumeIndex()
	{
		int lastAnswered = findLastAnsweredIndex();
		// With 5 questions: last answered 2 gives 3, last answered 4 stays 4, and none answered
		// (-1) gives 0.
		return lastAnswered < getQuestionIds2().length - 1 ? lastAnswered + 1 : lastAnswered;
	}

	final boolean hasExercise()
	{
		return exercise != null;
	}

	final void updateQuestionBar()
	{
		// 0 is View.VISIBLE, so a hidden bar is not updated.
		if (questionBar.getVisibility() == 0 && pager != null && pagerAdapter != null)
		{
			int currentItem = pager.getCurrentItem();
			questionBar.update(pagerAdapter.getPageType(currentItem), !pagerAdapter.isAnswerCardPage(currentItem));
		}
	}

	final AnswerItem.AnswerMarkedState getAnswerItemState(int position)
	{
		// The state is 1 for a done answer, -1 for an unfinished non-objective question, and 0
		// otherwise. The marked flag is reset on every call.
		int state = 0;
		if (answerItems == null)
		{
			int length = getQuestionIds2().length;
			answerItems = new AnswerItem.AnswerMarkedState[length];
			for (int i = 0; i < length; i++)
			{
				answerItems[i] = new AnswerItem.AnswerMarkedState(getQuestionId(i));
			}
		}
		answerItems[position].marked = false;
		int questionIndex = getQuestionId(position);
		UserAnswer answer = getUserAnswer(questionIndex);
		if (answer != null && answer.isDone())
		{
			state = 1;
		}
		else if (!UserAnswerUtil.isObjectiveType(getQuestionType(questionIndex)))
		{
			state = -1;
		}
		answerItems[position].state = state;
		return answerItems[position];
	}

	final void updateAnswer(int index, Answer answer)
	{
		synchronized (exercise.getUserAnswers())
		{
			UserAnswer userAnswer = getOrCreateUserAnswer(index);
			// A new answer whose type differs from the saved one throws and leaves the stored
			// answer unchanged.
			if (answer.getType() != userAnswer.getAnswer().getType())
			{
				throw new RuntimeException("answer type not match the saved data");
			}
			userAnswer.setAnswer(answer);
			// The answer is flagged overtime once the exercise's total time passes the sheet's
			// time limit.
			if (exercise.getTotalTime() > exercise.getSheet().getTime())
			{
				userAnswer.setOverTime(true);
			}
			saveAnswer(userAnswer, exercise);
			// The broadcast is sent synchronously, before the background save is queued and the
			// flags are set.
			mContextDelegate.sendLocalBroadcastSync("update.answer");
			mContextDelegate.execTaskInSingleThreadPool(new SaveAnswerTask(this));
			answerChanged = true;
			pendingSubmit = true;
		}
	}

	final void removeFragment(Class<?> fragmentClass)
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.a(R.anim.tutor_view_out_top_down);
		// The fragment is found by its class's simple name, the tag used when such fragments are
		// added here.
		ft.a(getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()));
		ft.a();
	}

	final long getQuestionIdAt(int index)
	{
		return getQuestionIds2()[index];
	}

	final void goToNextPageIfNeeded(int index)
	{
		int type = getQuestionType(getQuestionId(index));
		// Only single-choice and true/false questions move on to the next page by themselves after
		// an answer.
		if (UserAnswerUtil.isSingleChoiceType(type) || UserAnswerUtil.isTrueOrFalseType(type))
		{
			goToNextPage();
		}
	}

	final void pauseAndSavePage(int position)
	{
		((QuestionFragment) pagerAdapter.getPage(pager, position)).pause();
		mContextDelegate.execTaskInSingleThreadPool(new PageSaveTask(this, position));
	}

	final void onSubmitFailed(int oldStatus)
	{
		UIUtils.toast(this, TutorResources.string.tutor_tip_submit_exercise_failed, false);
		if (exercise != null)
		{
			// Puts back the status from before the submit and writes the exercise to the cache
			// again.
			exercise.setStatus(oldStatus);
			ExerciseCache.getInstance();
			ExerciseCache.save(courseId, exercise, false);
		}
	}

	final void showScratchFragment()
	{
		InputMethodHelper.hide(this);
		// The tag lookup stops a second scratch pad from being added; the scratch tip also appears
		// only once.
		if (getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null)
		{
			ScratchFragment fragment = new ScratchFragment();
			ScratchFragment.setListener(fragment, scratchListener);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.a(TutorResources.id.tutor_container_single_fragment, fragment,
					ScratchFragment.class.getSimpleName());
			ft.a();
		}
		if (!TutorSettings.getInstance().isScratchTipShown())
		{
			TipFragment tipFragment = TipFactory.create(TutorResources.drawable.tutor_tip_scratch_question);
			tipFragment.listener = tipDialogListener;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.a(tipContainer.getId(), tipFragment, TipFragment.class.getSimpleName());
			ft.b();
			TutorSettings.getInstance().markScratchTipShown();
		}
	}

	final void showDefaultQuestionFragment()
	{
		InputMethodHelper.hide(this);
		// Tagged with the PreExerciseFragment simple name, the same tag the lookup checks, so only
		// one is added.
		if (getSupportFragmentManager().findFragmentByTag(PreExerciseFragment.class.getSimpleName()) == null)
		{
			PreExerciseFragment fragment = new DefaultQuestionFragment();
			fragment.setListener(exerciseListener);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.a(TutorResources.id.tutor_container_single_fragment, fragment, PreExerciseFragment.class.getSimpleName());
			ft.a();
		}
	}

	final void onExerciseSubmitted(boolean alreadySubmitted)
	{
		ExerciseRecords.getInstance();
		// The exercise record is removed in both cases, before choosing between the dialog and
		// finishing.
		ExerciseRecords.remove(exerciseId);
		if (alreadySubmitted)
		{
			mContextDelegate.showDialog(AlreadySubmittedDialog.class);
		}
		else
		{
			finishAndNotify();
		}
	}
}
