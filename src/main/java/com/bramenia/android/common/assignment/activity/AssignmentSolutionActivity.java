/*
 * Shows the solutions of one assignment sheet in a pager that it inherits from the base browse
 * activity. It reads the episode id, sheet id, starting question index and title from its launch
 * intent. The base class drives the paging, and this subclass supplies the layout, sheet id,
 * fragments, pager positions and counts, and answer reports. Answer reports are loaded into a
 * cached list when the loading dialog is dismissed and then read by index. Page visibility
 * callbacks are forwarded to the shared media recorder, keyed by the sheet id.
 */
package com.bramenia.android.common.assignment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentConfig;
import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.activity.base.BaseQuestionIdBrowseActivity;
import com.bramenia.android.common.assignment.data.AssignmentAnswerReport;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.bramenia.android.common.assignment.fragment.SolutionFragment;
import com.bramenia.android.common.assignment.fragment.SolutionFragmentConfig;
import com.bramenia.android.common.assignment.helper.QuestionInfoHelper;
import com.bramenia.android.common.assignment.listener.PageVisibilityListener;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

public class AssignmentSolutionActivity
        extends BaseQuestionIdBrowseActivity implements PageVisibilityListener {

    private static final String TAG = AssignmentSolutionActivity.class.getCanonicalName();
    /**
     * Extra keys are built from the canonical class name, and onSaveInstanceState and restoreState
     * reuse the same keys; the question index uses the plain "question_index" key instead.
     */
    private static final String EXTRA_EPISODE_ID = TAG + ".episode.id";
    private static final String EXTRA_SHEET_ID = TAG + ".sheet.id";
    private static final String EXTRA_TITLE = TAG + ".title";

    /**
     * Holds -1 when the launch intent carried no sheet id.
     */
    private long sheetId;
    private int episodeId;
    /**
     * Starting question index from the intent; getCurrentIndex uses it only while the base index
     * is not positive.
     */
    private int questionIndex;

    // 缓存 answerReport 信息
	private List<AssignmentAnswerReport> assignmentAnswerReports;

    /**
     * Returned from getEmptyView for the base pager to use.
     */
    @ViewId(resName = "voice_play_tip")
    private View voicePlayTipView;

    @ViewId(resName = "nav_left")
    private View navLeftView;

    @ViewId(resName = "nav_title")
    private TextView navTitleView;

    private String title;


    /**
     * onCreate calls finish when either id reads back as -1, so callers must pass real episode and
     * sheet ids.
     */
    public static void launch(@NonNull Context context, int episodeId, long sheetId, int questionIndex, String title) {
		Intent intent = new Intent(context, AssignmentSolutionActivity.class);
		intent.putExtra(EXTRA_EPISODE_ID, episodeId);
		intent.putExtra(EXTRA_SHEET_ID, sheetId);
		intent.putExtra("question_index", questionIndex);
		intent.putExtra(EXTRA_TITLE, title);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A default of -1 marks a missing id, which is checked just below; a missing question
        // index defaults to 0.
        episodeId = getIntent().getIntExtra(EXTRA_EPISODE_ID, -1);
        sheetId = getIntent().getLongExtra(EXTRA_SHEET_ID, -1);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        questionIndex = getIntent().getIntExtra("question_index", 0);

		if (episodeId == -1 || sheetId == -1) {
			finish();
		}

        // A missing title is shown as an empty string rather than passing null to the view.
        navTitleView.setText(title != null ? title : "");
        navLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return AssignmentResources.layout.tutor_assignment_activity_solution;
    }

    @Override
    protected final long getAssignmentId() {
        return sheetId;
    }

    @Override
    @WorkerThread
    protected final void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The reports are fetched only after the base dismissal runs, so getAnswerReport and
        // getMarking see a null list until this point.
        assignmentAnswerReports = QuestionInfoHelper.getAnswerReports(episodeId, sheetId);

    }

    @Override
    protected final int getCurrentIndex() {
        // A base index of 0 or less falls back to the launch index: a base index of 0 with a
        // launch index of 3 gives 3, while a base index of 2 gives 2.
        int index = super.getCurrentIndex();
        return index > 0 ? index : questionIndex;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt(EXTRA_EPISODE_ID, this.episodeId);
        outState.putLong(EXTRA_SHEET_ID, this.sheetId);
    }

    @Override
	protected final void restoreState(Bundle bundle) {
		// With a null bundle the ids read from the intent are kept; the ids are restored before
		// the base restore runs.
		if (bundle != null) {
			this.episodeId = bundle.getInt(EXTRA_EPISODE_ID);
			this.sheetId = bundle.getLong(EXTRA_SHEET_ID);
		}
		super.restoreState(bundle);
	}

    @Override
    protected final void onOtherFragmentAttached(Fragment fragment) {
        // 将父 fragment 的数据传给 solutionFragmentConfig
        if (fragment instanceof SolutionFragmentConfig) {
            SolutionFragmentConfig solutionFragmentConfig = (SolutionFragmentConfig) fragment;
            // This cast assumes that every SolutionFragmentConfig attached here is nested inside a
            // SolutionFragment, whose sharedData it then shares.
            SolutionFragment solutionFragment = (SolutionFragment) fragment.getParentFragment();
            solutionFragmentConfig.setSharedData(solutionFragment.sharedData);
            if (answerListener != null) {
                solutionFragmentConfig.setAnswerListener(answerListener);
            }
        }
    }

    @Override
    protected final Fragment createFragment(int battalionIndex, boolean alignTop, SolutionFragmentConfig.ScrollInfo scrollInfo, long questionId) {
        // The answer listener is set here at creation and again in onOtherFragmentAttached, so
        // both new and reattached fragments get it.
        SolutionFragmentConfig solutionFragmentConfig = SolutionFragmentConfig.newInstance(battalionIndex, alignTop, scrollInfo, questionId);
        if (answerListener != null) {
            solutionFragmentConfig.setAnswerListener(answerListener);
        }
        return solutionFragmentConfig;
    }

    @Override
	protected final int toPagerPosition(int questionIndex) {
		// The helper returns a (position, count) pair for the sheet; when it returns null, the
		// base mapping is used instead.
		Pair<Integer, Integer> pagerPositionAndCount = QuestionInfoHelper.getPagerPositionAndCount(sheetId, questionIndex);
		return pagerPositionAndCount != null ? pagerPositionAndCount.first : super.toPagerPosition(questionIndex);
	}

	@Override
	protected final int getItemCount(int battalionIndex) {
		// Reads the count half of the same helper pair, keyed by battalionIndex, and falls back to
		// the base count when the pair is null.
		Pair<Integer, Integer> pagerPositionAndCount = QuestionInfoHelper.getPagerPositionAndCount(sheetId, battalionIndex);
		return pagerPositionAndCount != null ? pagerPositionAndCount.second : super.getItemCount(battalionIndex);
	}

    @Override
    protected final AssignmentAnswerReport getAnswerReport(int awesomeIndex) {
        // Null is passed as the fallback value for the lookup into the cached list.
        return CollectionUtils.get(assignmentAnswerReports, awesomeIndex, null);
    }

    @Override
    protected final AssignmentMarking getMarking(int awesomeIndex) {
        // Looks up the report twice and yields null when no report is available.
        return getAnswerReport(awesomeIndex) != null ? getAnswerReport(awesomeIndex).getAssignmentMarking() : null;
    }

    @Override
    protected final View getEmptyView() {
        return voicePlayTipView;
    }

    @Override
    public final void onPageVisible() {
        // Tells the shared media recorder that this sheet's solution page became visible;
        // onPageHidden sends the matching hidden call.
        AssignmentConfig.getInstance().mediaRecorder.onSolutionShown(sheetId);
    }

    @Override
    public final void onPageHidden() {
        AssignmentConfig.getInstance().mediaRecorder.onSolutionHidden(sheetId);
    }
}
