/*
 * Shows the solution pages for an exercise on top of BaseSolutionActivity. It also lets the user
 * jump between questions through an answer card. parseQuestionIds reads the intent and any saved
 * exercise and report, and loadQuestionIds fills them from ExerciseStore. getQuestionSet then
 * builds the question data once from them, choosing ReportQuestionData when mode is 1. Page count,
 * flags, index mapping and panel modes all read from that question data, so they need the exercise
 * to be loaded first. The question bar opens AnswerCardFragment, and its delegate builds result
 * states from the report. Tapping an item moves the pager and then calls onBackPressed.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.vallenix.tutor.legacy.common.base.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.progress.LoadingProgressDialog;
import com.vallenix.tutor.legacy.question.data.Chapter;
import com.vallenix.tutor.legacy.question.data.Exercise;
import com.vallenix.tutor.legacy.question.data.ExerciseType;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;
import com.vallenix.tutor.legacy.question.data.report.AnswerReport;
import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;
import com.vallenix.tutor.legacy.question.data.solution.QuestionWithSolution;
import com.vallenix.tutor.legacy.question.fragment.solution.AnswerCardFragment;
import com.vallenix.tutor.legacy.question.store.AnswerStorage;
import com.vallenix.tutor.legacy.question.store.ExerciseStore;
import com.vallenix.tutor.legacy.question.store.QuestionData;
import com.vallenix.tutor.legacy.question.store.ReportQuestionData;
import com.vallenix.tutor.legacy.question.ui.navibar.QuestionBar;
import com.vallenix.tutor.legacy.question.ui.navibar.SolutionBar;
import com.vallenix.tutor.legacy.question.ui.question.AnswerItem;
import com.vallenix.tutor.legacy.question.ui.question.QuestionPanel;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.vallenix.tutor.legacy.question.util.SheetTypes;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.app.util.ViewUtils;
import com.zensazo.android.common.json.JsonMapper;

public class SolutionActivity extends BaseSolutionActivity implements BroadcastConfig.BroadcastCallback {
    /**
     * These fields are volatile, so a write made on one thread is seen by reads on another.
     */
    private volatile Exercise exercise;
    private volatile ExerciseReport exerciseReport;
    private volatile QuestionData questionSet2;
    /**
     * mode and questionIndex come from intent extras in parseQuestionIds. A mode of 1 selects
     * report-based question data.
     */
    private int mode;
    private int questionIndex;
    private ViewGroup container;

    @Override
    protected final int getLayoutId() {
        return R.layout.tutor_legacy_activity_solution;
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.container = (ViewGroup)findViewById(R.id.tutor_container_single_fragment);

        SolutionBar questionBar = (SolutionBar)findViewById(R.id.tutor_solution_bar);
        questionBar.setDelegate(this.barDelegate);
    }


	@Override
	public void finish() {
		// The stored exercise id is reset to 0 before the activity closes.
		AnswerStorage.getInstance();
		AnswerStorage.setExerciseId(0L);
		super.finish();
	}

	@Override
    protected final int getInitialPage() {
        return this.questionIndex;
	}

	@Override
	protected final boolean hasQuestionIds() {
		// Ids count as present only when the exercise and the report are both set, not just when
		// the superclass has them.
		return super.hasQuestionIds() && this.exercise != null && this.exerciseReport != null;
	}

	@Override
	protected final long[] loadQuestionIds() {
		ExerciseStore.getInstance();
		this.exercise = ExerciseStore.getExercise(this.loadedId);
		ExerciseStore.getInstance();
		// questionType holds the episode id read from "episode_id", so the report is looked up by
		// episode and type, just as in the report screen.
		this.exerciseReport = ExerciseStore.getExerciseReport(this.questionType, this.exerciseType.getType());
		return getQuestionSet().getQuestionIds();
	}

	@Override
	protected final boolean isSubmitted() {
        // An exercise whose sheet is not a single question is treated as submitted;
        // isPagingEnabled below uses the same test.
        return SheetTypes.isSingleQuestion(this.exercise) == false;
	}

	@Override
	protected final UserAnswer getUserAnswer(int index) {
		if (this.exercise == null) {
			return null;
		}
		return getQuestionSet().getUserAnswer(index);
	}

	@Override
	protected final boolean isAnswerEditable() {
		return true;
	}

	@Override
	protected final QuestionPanel.Mode getPanelMode(int index) {
		QuestionWithSolution questionWithSolution;
		// A question that is not a QuestionWithSolution throws on the cast. It is logged and
		// treated like a missing one, which finishes the activity.
		try {
			questionWithSolution = (QuestionWithSolution) this.questionSet.getQuestion(index);
		} catch (Exception e) {
			LogUtil.error(this, "", e);
			questionWithSolution = null;
		}
		if (questionWithSolution == null) {
			finish();
			return QuestionPanel.Mode.SOLUTION;
		} else if (questionWithSolution.isGiantAnswered()) {
			return QuestionPanel.Mode.SOLUTION_GIANT_ANSWERED;
		} else if (questionWithSolution.isCorrect()) {
			return QuestionPanel.Mode.SOLUTION_RIGHT;
		} else if (questionWithSolution.isWrong()) {
			return QuestionPanel.Mode.SOLUTION_WRONG;
		} else {
			return QuestionPanel.Mode.SOLUTION;
		}
	}

	@Override
	public final String getPanelTitle() {
		if (this.exercise == null) {
			LogUtil.error(this, "", new Exception("exercise is null"));
			return "";
		}
		return this.exercise.getSheet().getName();
	}

	/**
	 * The question data is built lazily and only once; the first call after the exercise is set
	 * fixes whether it is report-based or plain. Until then it returns null, so getPageCount,
	 * isQuestionFlagged, toQuestionIndex and the card delegate need the exercise loaded.
	 */
	private QuestionData getQuestionSet() {
		if (this.questionSet2 == null) {
			if (this.exercise == null) {
				return null;
			}
			if (this.mode == 1) {
				this.questionSet2 = new ReportQuestionData(this.exercise, this.exerciseReport);
			} else {
                this.questionSet2 = new QuestionData(this.exercise);
			}
            this.questionSet2.init();
		}
		return this.questionSet2;
	}

    @Override
    public final int getPageCount() {
        return getQuestionSet().exercise.getSheet().getQuestionCount();
    }

    @Override
	public final boolean isPagingEnabled() {
        return SheetTypes.isSingleQuestion(this.exercise) == false;
	}

	@Override
    protected final boolean isAnalysisMode() {
        return true;
    }

	@Override
    protected final boolean isQuestionFlagged(int position) {
        return getQuestionSet().flags[position];
    }

    @Override
    protected final int toQuestionIndex(int position) {
        return getQuestionSet().getQuestionIndex(position);
    }

	public final int getDoneMap() {
		return this.questionType;
	}

	@Override
	protected final long[] parseQuestionIds(Bundle savedInstanceState) {
		// Extras are read here rather than in onCreate; getInitialPage, loadQuestionIds and
		// getQuestionSet rely on these fields.
		this.loadedId = getIntent().getLongExtra("exerciseId", 0L);
		this.questionType = getIntent().getIntExtra("episode_id", 0);
        this.questionIndex = getIntent().getIntExtra("questionIndex", 0);
        this.mode = getIntent().getIntExtra("mode", 0);
		String type = getIntent().getStringExtra("exercise_type");
		if (type == null || type.isEmpty()) {
			type = ExerciseType.PRECLASS.getType();
		}
		this.exerciseType = ExerciseType.fromValue(type);
		// Each key is restored on its own, matching onSaveInstanceState, which writes each value
		// only when it is non-null.
		if (savedInstanceState != null) {
			try {
				if (savedInstanceState.containsKey("exercise")) {
					this.exercise = JsonMapper.fromJson(savedInstanceState.getString("exercise"), Exercise.class);
				}
                if (savedInstanceState.containsKey("exerciseReport")) {
                    this.exerciseReport = GsonHelper.fromJson(savedInstanceState.getString("exerciseReport"), ExerciseReport.class);
                }
            } catch (Exception e) {
				LogUtil.error(this, "", e);
				finish();
			}
		}
		// It returns null instead of ids; loadQuestionIds is the method here that supplies them.
		return null;
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (exercise != null) {
            outState.putString("exercise", exercise.writeJson());
        }
        if (exerciseReport != null) {
            outState.putString("exerciseReport", GsonHelper.toJson(exerciseReport));
        }
    }


	public static class SolutionProgressDialog extends LoadingProgressDialog {}

    @Override
    public final void onFragmentCreated(Fragment fragment, Bundle arguments) {
        // Answer cards get the shared delegate; every other fragment goes to the superclass,
        // unlike ReportActivity, which always calls super first.
        if (fragment instanceof AnswerCardFragment) {
            AnswerCardFragment.AnswerCardDelegate delegate = this.callback;
            ((AnswerCardFragment) fragment).setDelegate(delegate);
        } else {
            super.onFragmentCreated(fragment, arguments);
        }
    }

    private AnswerItem.ResultAnswerState[] answerItems;

    private AnswerCardFragment.AnswerCardDelegate callback = new AnswerCardFragment.AnswerCardDelegate() {
        // A click is accepted once, then blocked until onShow runs again, so repeated taps move
        // the pager only once.
        private boolean clickable = true;

        @Override
        public final void onItemClick(int position) {
            if (clickable) {
                clickable = false;
                LogUtil.trace(SolutionActivity.this);
                viewPager.setCurrentItem(position);
                SolutionActivity.this.onBackPressed();
            }
        }

        @Override
        public final void onShow() {
            clickable = true;
            ViewUtils.update(SolutionActivity.this.container, 1);
        }

        @Override
        public final Chapter[] getChapters() {
            return SolutionActivity.this.getQuestionSet().chapters;
        }

        @Override
        public final Exercise getExercise() {
            return exercise;
        }

        @Override
        public final boolean dismiss() {
            FragmentTransaction beginTransaction = SolutionActivity.this.getSupportFragmentManager().beginTransaction();
            beginTransaction.setCustomAnimations(0, R.anim.view_out_top_down, 0, 0);
            // The card is found by the same tag used when it is added in onAnswerCardClick and
            // removed with the view_out_top_down exit animation.
            beginTransaction.remove(SolutionActivity.this.getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.class.getCanonicalName()));
            beginTransaction.commit();
            return true;
        }

        @Override
        public final AnswerItem.AnswerState getAnswerState(int position) {
            // Answer states are built once from the report and reused
            if (SolutionActivity.this.answerItems == null) {
                // States are indexed by page. Each page is mapped through toQuestionIndex before
                // the report lookup; for example, if page 0 maps to question 3, it takes
                // answers[3].
                SolutionActivity.this.answerItems = new AnswerItem.ResultAnswerState[SolutionActivity.this.getQuestionSet().getQuestionIds().length];
                for (int page = 0; page < SolutionActivity.this.answerItems.length; page++) {
                    int index = SolutionActivity.this.toQuestionIndex(page);
                    SolutionActivity.this.answerItems[page] = new AnswerItem.ResultAnswerState(index);
                    AnswerReport answerReport = exerciseReport.getAnswers()[index];
                    // The result codes match ReportActivity's: 10 for null or unanswered, 1 for
                    // correct, 12 for giant-answered, and otherwise -1.
                    int result = -1;
                    if (answerReport == null || AnswerTypes.isUnanswered(answerReport.getStatus())) {
                        result = 10;
                    } else if (answerReport.isCorrect()) {
                        result = 1;
                    } else if (answerReport.isGiantAnswered()) {
                        result = 12;
                    }
                    SolutionActivity.this.answerItems[page].result = result;
                }
            }
            SolutionActivity.this.answerItems[position].marked = false;
            return SolutionActivity.this.answerItems[position];
        }

        @Override
        public final boolean isSolution() {
            return true;
        }
    };

    private QuestionBar.QuestionBarDelegate barDelegate = new QuestionBar.QuestionBarDelegate() {
        @Override
        public final void onBackClick() {
            SolutionActivity.this.onBackPressed();
        }

        @Override
        public final void onAnswerCardClick() {
            // The tag check keeps a second card from being stacked while one is already shown.
            if (SolutionActivity.this.getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.class.getCanonicalName()) == null) {
                AnswerCardFragment answerCard = new AnswerCardFragment();
                answerCard.setDelegate(callback);
                FragmentTransaction beginTransaction = SolutionActivity.this.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(R.id.tutor_container_single_fragment, answerCard, AnswerCardFragment.class.getCanonicalName());
                beginTransaction.commit();
            }
        }

        @Override
        public final void onTimeClick() {
        }
    };
}
