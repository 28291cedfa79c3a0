/*
 * Shows questions with their solutions as pages of SolutionPanelFragment inside a ViewPager,
 * backed by a SolutionStore. Question ids come from parseQuestionIds, or from the saved state, or
 * are fetched by a loader through loadQuestionIds. When the loader's data is ready, initPager sets
 * up the adapter. The shared callback answers every fragment's questions by delegating to the
 * abstract hooks that subclasses implement. Page changes are posted to the store's select, a
 * lazily built map tracks per-question done flags, and a cancelled loading dialog cancels loading
 * and closes the screen.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.vallenix.tutor.legacy.common.base.broadcast.BroadcastConfig;
import com.vallenix.tutor.legacy.common.base.broadcast.DialogBroadcastIntent;
import com.vallenix.tutor.legacy.common.base.delegate.ContextDelegate;
import com.vallenix.tutor.legacy.common.base.dialog.BaseDialog;
import com.vallenix.tutor.legacy.common.network.loader.BaseLoaderCallback;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.question.base.BaseActivity;
import com.vallenix.tutor.legacy.question.data.ExerciseType;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;
import com.vallenix.tutor.legacy.question.data.solution.QuestionWithSolution;
import com.vallenix.tutor.legacy.question.fragment.solution.SolutionPanelFragment;
import com.vallenix.tutor.legacy.question.store.SolutionStore;
import com.vallenix.tutor.legacy.question.tracker.ActivityTracker;
import com.vallenix.tutor.legacy.question.ui.question.QuestionPanel;
import com.bramenia.android.legacy.question.R;
import com.zensazo.android.common.app.log.LogUtil;
import com.zensazo.android.common.toast.ToastUtils;
import com.zensazo.android.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析的基类
 */
public abstract class BaseSolutionActivity extends BaseActivity {
    /**
     * Created only in initPager, after ids are known.
     */
    private PageAdapter adapter;
    protected ViewPager viewPager;
    /**
     * Built in onCreate from saved state or parsed ids, or else in the loader's loadData.
     * PageAdapter.getCount reads its size, so it must exist before the adapter is attached.
     */
    protected SolutionStore questionSet;
    /**
     * Scroll pair per page position, stored as {scrollY, scrollX}; created at the first save and
     * held in memory only.
     */
    private SparseArray<int[]> pageRanges;
    /**
     * Keyed by question id with every id starting false; built on demand by getDoneMap.
     */
    protected Map<Long, Boolean> questionDoneMap;
    /**
     * Cached ids; getQuestionIds refills this from the store whenever it is null.
     */
    protected long[] questionIds;

    /**
     * Passed to every SolutionStore built here, so it must hold its final value before onCreate
     * and loadData construct a store.
     */
    protected int questionType;

    protected long loadedId = 0;

    protected ExerciseType exerciseType;
    /**
     * One callback is shared by all solution pages. getItem attaches it to new fragments, and
     * onFragmentCreated attaches it to fragments created by other paths.
     */
    private SolutionPanelFragment.Callback solutionPanelCallback = new SolutionPanelFragment.Callback() {

        // Returned when no scroll pair is stored for a position, so callers always receive a
        // two-element array.
        private final int[] defaultRange = { 0, 0 };

        @Override
        public String getTitle() {
            return getPanelTitle();
        }

        @Override
        public int getTotalCount() {
            return getPageCount();
        }

        @Override
        public void onSelect(int position) {
            questionSet.select(position);
        }

        @Override
        public QuestionWithSolution getQuestion(int position) {
            // May be null when the store has not loaded this position yet; otherwise the
            // subclass's user answer is attached on every fetch.
            QuestionWithSolution question = (QuestionWithSolution) questionSet.get(position);
            if (question != null) {
                checkFalse();
                question.setUserAnswer(getUserAnswer(position));
            }
            return question;
        }

        @Override
        public boolean canPage() {
            return isPagingEnabled();
        }

        @Override
        public boolean isExerciseSubmitted() {
            return isSubmitted();
        }

        @Override
        public QuestionPanel.Mode getMode(int position) {
            return getPanelMode(position);
        }

        @Override
        public boolean isFlagged(int position) {
            return isQuestionFlagged(position);
        }

        @Override
        public boolean canEditAnswer() {
            return isAnswerEditable();
        }

        @Override
        public void setPageRange(int position, int scrollY, int scrollX) {
            if (pageRanges == null) {
                pageRanges = new SparseArray<int[]>();
            }
            pageRanges.put(position, new int[] { scrollY, scrollX });
        }

        @Override
        public int[] getPageRange(int position) {
            if (pageRanges == null) {
                return defaultRange;
            }
            // SparseArray.get with a default returns defaultRange for positions never saved.
            return pageRanges.get(position, defaultRange);
        }

        @Override
        public boolean isDone(int position) {
            // Returns false when no ids are known yet (the map cannot be built) or the id is
            // missing from the map.
            Map<Long, Boolean> doneMap = getDoneMap();
            Boolean result;
            if (doneMap != null && (result = doneMap.get(getQuestionId(position))) != null) {
                return result;
            } else {
                return false;
            }
        }

        @Override
        public boolean isPending(int position) {
            return !isDone(position);
        }

        @Override
        public int getQuestionIndex(int index) {
            return toQuestionIndex(index);
        }

        @Override
        public ExerciseType getExerciseType() {
            return BaseSolutionActivity.this.exerciseType;
        }

        @Override
        public boolean inAnalysisMode() {
            return isAnalysisMode();
        }

        @Override
        public void onVisibilityChanged(int index, boolean visible) {
            // A page becoming visible resets its flag to false, while hiding it leaves the flag
            // unchanged.
            if (visible) {
                Map<Long, Boolean> doneMap = getDoneMap();
                if (doneMap != null) {
                    doneMap.put(getQuestionId(index), false);
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up right after super.onCreate, so the tutor_pager view must already be in the
        // content view by then.
        viewPager = (ViewPager) findViewById(R.id.tutor_pager);

        // Always parsed first; on a restore these ids are replaced by those held in the restored
        // store.
        questionIds = parseQuestionIds(savedInstanceState);
        if (savedInstanceState != null) {
            LogUtil.trace(this);
            // An empty store acts as a shell that restore fills, including its ids.
            questionSet = new SolutionStore(questionType, new long[0], new QuestionWithSolution[0]);
            questionSet.restore(savedInstanceState, QuestionWithSolution[].class);
            questionIds = questionSet.getIds();
        }
        // Fresh start with known ids: the store gets one empty slot per id, to be filled later.
        if (questionSet == null && questionIds != null) {
            questionSet = new SolutionStore(questionType, questionIds, new QuestionWithSolution[questionIds.length]);
        }

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        // Loader id 5 with the saved state as its arguments; the callback shows
        // SolutionActivity.LoadingDialog while it loads.
        getSupportLoaderManager().initLoader(5, savedInstanceState, new BaseLoaderCallback<long[]>() {
            @Override
            protected Class<? extends BaseDialog> getDialogClass() {
                return SolutionActivity.LoadingDialog.class;
            }

            @Override
            protected Object loadData() {
                long[] ids = BaseSolutionActivity.this.loadQuestionIds();
                // finish is called on an empty result and the method returns at once without
                // building the store.
                if (ids == null || ids.length == 0) {
                    ToastUtils.show(getNoQuestionMessage());
                    BaseSolutionActivity.this.finish();
                    return ids;
                }
                // The store is built here only when onCreate could not build one because no ids
                // were available then.
                if (questionSet == null) {
                    questionSet = new SolutionStore(questionType, ids, new QuestionWithSolution[ids.length]);
                }
                // Preloads only an initial page inside the id range; for example, with 3 ids an
                // initial page of 3 skips the preload.
                if (getInitialPage() < ids.length) {
                    questionSet.preload(getInitialPage());
                }
                return ids;
            }

            @Override
            protected void onLoaded(Object result) {
                // Caches the loaded ids so that getQuestionIds and initPager see them.
                long[] ids = (long[]) result;
                questionIds = ids;
            }

            @Override
            protected final void onDataReady() {
                // The pager is set up only here, once the loader reports its data is ready.
                initPager();
            }

            @Override
            protected Object getCachedData() {
                // Returns the ids already known, or null when neither the field nor the store has
                // any.
                if (hasQuestionIds()) {
                    return getQuestionIds();
                } else {
                    return null;
                }
            }

            @Override
            protected ContextDelegate getContextDelegate() {
                return contextDelegate;
            }
        });

    }

    protected boolean hasQuestionIds() {
        return getQuestionIds() != null;
    }

    protected static boolean checkFalse() {
        return false;
    }

    /**
     * Text shown as a toast when loadQuestionIds yields no ids.
     */
    protected static String getNoQuestionMessage() {
        return "已经没有题目了";
    }

    protected boolean isQuestionFlagged(int position) {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.trace(this);
        // Only the store is saved; ids are recovered from it in onCreate.
        if (questionSet != null) {
            questionSet.save(outState);
        }
    }

    @Override
    public void onFragmentCreated(Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragment, bundle);
        LogUtil.trace(this);
        if (fragment instanceof SolutionPanelFragment) {
            ((SolutionPanelFragment) fragment).callback = solutionPanelCallback;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    /**
     * Returns 0 while no store exists, so done-map lookups then use key 0.
     */
    private long getQuestionId(int position) {
        if (questionSet == null) {
            return 0;
        }
        return questionSet.getId(position);
    }

    /**
     * Used both to choose the preload in loadData and as the pager's first item.
     */
    protected int getInitialPage() {
        return 0;
    };

    protected boolean isPagingEnabled() {
        return true;
    }

    protected final void initPager() {
        // No ids means no adapter, so the pager stays empty.
        if (com.zensazo.android.common.util.ArrayUtils.isEmpty(getQuestionIds())) {
            return;
        }

        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);

        // 所有逻辑处理都放到selectQuestion中，不要放到OnPageChangeListener中
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectQuestion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(getInitialPage());
    }

    /**
     * 在此处选定一个题目。
     */
    protected final void selectQuestion(final int index) {
        // Deferred onto the pager's message queue, so the selection runs after the current page
        // change has been dispatched. Any failure is logged instead of propagating.
        viewPager.post(new Runnable() {

            @Override
            public void run() {
                try {
                    questionSet.select(index);
                } catch (Throwable t) {
                    LogUtil.error(this, "", t);
                }
            }
        });

    }

    /**
     * Falls back to the store's ids when the field is null, and returns null only if both are
     * missing.
     */
    protected final long[] getQuestionIds() {
        if (questionIds == null) {
            questionIds = questionSet == null ? null : questionSet.getIds();
        }
        return questionIds;
    }

    @Override
    public final BroadcastConfig getBroadcastConfig() {
        // Subscribes this activity to dialog cancellations on top of the base configuration.
        return super.getBroadcastConfig().addAction("DIALOG_CANCELED", this);
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogBroadcastIntent dismissIntent = new DialogBroadcastIntent(intent);
            // Only cancelling this activity's loading dialog ends loading and closes the screen.
            // Other DIALOG_CANCELED broadcasts are dropped, and only other actions reach super.
            if (dismissIntent.matches(this, SolutionActivity.LoadingDialog.class)) {
                cancelLoading();
                finish();
            }
        } else {
            super.onBroadcast(intent);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Looks the pager up itself so the theme can be applied whether or not onCreate has
        // assigned the field yet.
        if (viewPager == null) {
            viewPager = (ViewPager) this.findViewById(R.id.tutor_pager);
        }
        ThemePlugin.getInstance().setAltBackground(viewPager, R.color.tutor_legacy_bg_window);
    }

    private Map<Long, Boolean> getDoneMap() {
        // Built once from the current ids, every entry starting false. The method keeps returning
        // null until ids exist.
        if (questionDoneMap == null) {
            if (getQuestionIds() == null) {
                return null;
            }
            long[] ids = getQuestionIds();
            questionDoneMap = new HashMap<Long, Boolean>();
            for (int i = 0; i < ids.length; i++) {
                questionDoneMap.put(ids[i], false);
            }
        }
        return questionDoneMap;
    }

    protected abstract long[] parseQuestionIds(Bundle savedInstanceState);

    /**
     * Maps a pager index to the question index shown to the user; identity by default.
     */
    protected int toQuestionIndex(int arrayIndex) {
        return arrayIndex;
    }

    protected abstract QuestionPanel.Mode getPanelMode(int index);

    protected abstract UserAnswer getUserAnswer(int index);

    protected abstract String getPanelTitle();

    protected abstract int getPageCount();

    protected abstract boolean isAnswerEditable();

    protected abstract boolean isSubmitted();

    protected abstract boolean isAnalysisMode();

    protected abstract long[] loadQuestionIds();

    protected final class PageAdapter extends BaseFragmentPagerAdapter {

        public PageAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that carries its position as "arrayIndex".
            SolutionPanelFragment f = new SolutionPanelFragment();
            Bundle args = new Bundle();
            args.putInt("arrayIndex", position);
            f.setArguments(args);
            f.callback = solutionPanelCallback;
            return f;
        }

        @Override
        public int getCount() {
            // The page count follows the store's size, not getPageCount, which only feeds the
            // panel's total.
            return questionSet.size();
        }
    }
}
