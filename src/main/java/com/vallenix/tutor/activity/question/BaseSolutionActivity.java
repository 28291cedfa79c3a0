/*
 * Base for screens that page through question solutions. A pager shows one SolutionFragment per
 * question id, backed by a QuestionSolutionSet that holds the ids and the solutions loaded so far.
 * Subclasses supply the ids, sheet details and answer state through abstract methods. onCreate
 * restores or builds the set and starts a loader, and initPager then attaches the adapter. All
 * pages share one SolutionFragment.Callback, and audio goes through a bound MediaPlayService that
 * is detached or paused on page resets, on stop and on destroy.
 */
package com.vallenix.tutor.activity.question;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogButtonClickIntent;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.misc.FbFragmentPagerAdapter;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ui.FbViewPager;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.vallenix.tutor.TutorResIds;
import com.vallenix.tutor.activity.base.AppStateMonitor;
import com.vallenix.tutor.activity.base.BaseActivity;
import com.vallenix.tutor.activity.base.BaseCourseActivity;
import com.vallenix.tutor.data.other.ExerciseType;
import com.vallenix.tutor.data.zensazo.question.UserAnswer;
import com.vallenix.tutor.data.zensazo.question.solution.QuestionWithSolution;
import com.vallenix.tutor.logic.QuestionSolutionSet;
import com.vallenix.tutor.module.common.tip.TipFragment;
import com.vallenix.tutor.module.dialog.ConfirmDialogFragment;
import com.vallenix.tutor.module.question.SolutionFragment;
import com.vallenix.tutor.service.MediaPlayService;
import com.vallenix.tutor.ubb.UbbSelectionManager;
import com.vallenix.tutor.ui.question.QuestionPanel;
import com.vallenix.tutor.ui.question.SolutionView;
import com.vallenix.tutor.util.InputMethodHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSolutionActivity extends BaseCourseActivity {
    /**
     * Ids of the paged questions. They come from the subclass at create, are replaced by the
     * restored set after recreation, or are filled lazily from dataPrefetcher in getQuestionIds.
     */
    protected long[] questionIds;
    protected FbViewPager viewPager;
    protected ExerciseType exerciseType;
    protected QuestionSolutionSet dataPrefetcher;
    /**
     * Built lazily by getAnsweredMap with every question id mapped to false.
     */
    protected Map<Long, Boolean> answeredMap;
    private SolutionPagerAdapter pagerAdapter;
    protected long episodeId = 0;
    protected int sheetId;
    MediaPlayService mediaPlayService;
    /**
     * Set to true when the positive button of MobileNetworkDialog is clicked.
     */
    private boolean mobileDataConfirmed;
    SparseArray<int[]> pageRanges;
    ServiceConnection serviceConnection = new MediaServiceConnection(this);
    /**
     * One callback shared by every SolutionFragment. New pages get it in getItem and restored
     * pages get it in onRestoreFragmentState.
     */
    private SolutionFragment.Callback solutionCallback = new SolutionFragmentCallback(this);
    TipFragment tipListener = new SolutionTipListener(this);

    // Helpers used by the page, service and dialog callbacks of this activity.
    static void releaseMediaControl(BaseSolutionActivity activity) {
        activity.stopMediaPlayback(false);
    }

    /**
     * Returns true only when the map exists and holds Boolean true for that index's question id. A
     * missing map, a missing key or false all give false.
     */
    static boolean isMarkedAnswered(BaseSolutionActivity activity, int arrayIndex) {
        Map<Long, Boolean> map = activity.getAnsweredMap();
        if (map != null) {
            Boolean answered = map.get(activity.getQuestionId(arrayIndex));
            if (answered != null && answered) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the mark to false. When there are no question ids the map is null and nothing
     * changes.
     */
    static void clearAnsweredMark(BaseSolutionActivity activity, int arrayIndex) {
        Map<Long, Boolean> map = activity.getAnsweredMap();
        if (map != null) {
            map.put(activity.getQuestionId(arrayIndex), false);
        }
    }

    static void bindMediaService(BaseSolutionActivity activity) {
        // Binds with serviceConnection, the same connection that onDestroy unbinds.
        activity.bindService(new Intent(activity, MediaPlayService.class), activity.serviceConnection, 1);
    }

    static ViewGroup getTipContainer(BaseSolutionActivity activity) {
        return (ViewGroup) activity.findViewById(TutorResIds.id.tutor_container_tip);
    }

    static BaseActivity getBaseActivity(BaseSolutionActivity activity) {
        return activity;
    }

    static BaseActivity getHostActivity(BaseSolutionActivity activity) {
        return activity;
    }

    /**
     * Confirmation shown before audio plays on a mobile network. onBroadcast handles its positive
     * button.
     */
    public static class MobileNetworkDialog extends ConfirmDialogFragment {
        @Override
        protected final String getDialogMessage() {
            return "在2G/3G网络下播放音频会带来流量消耗，要播放吗？";
        }

        @Override
        protected final String getPositiveButtonText() {
            return "播放";
        }
    }

    protected abstract boolean hasExerciseData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewPager = (FbViewPager) findViewById(TutorResIds.id.tutor_pager);
        // The subclass supplies ids first. With saved state they are replaced below by the ids
        // restored into the set.
        this.questionIds = loadQuestionIds(savedInstanceState);
        if (savedInstanceState != null) {
            // An empty set is filled from the bundle while its lock is held. rebuildIndex runs
            // after the ids are replaced so lookups match the new array. A key missing from the
            // bundle leaves the corresponding empty array.
            this.dataPrefetcher = new QuestionSolutionSet(this.courseId, this.sheetId, this.episodeId, isPracticeSheet(), new long[0], new QuestionWithSolution[0]);
            QuestionSolutionSet questionSolutionSet = this.dataPrefetcher;
            questionSolutionSet.lock.lock();
            try {
                if (savedInstanceState.containsKey("DataPrefetcher.ids")) {
                    questionSolutionSet.ids = JsonMapper.readValue(savedInstanceState.getString("DataPrefetcher.ids"), long[].class);
                    questionSolutionSet.rebuildIndex();
                }
                if (savedInstanceState.containsKey("DataPrefetcher.datas")) {
                    questionSolutionSet.datas = JsonMapper.readValue(savedInstanceState.getString("DataPrefetcher.datas"), QuestionWithSolution[].class);
                }
            } finally {
                questionSolutionSet.lock.unlock();
            }
            this.questionIds = this.dataPrefetcher.getIds();
        }
        // Without saved state the set starts with the subclass ids and one empty solution slot per
        // id. If the ids are null too, no set is made and getQuestionId returns 0.
        if (this.dataPrefetcher == null && this.questionIds != null) {
            this.dataPrefetcher = new QuestionSolutionSet(this.courseId, this.sheetId, this.episodeId, isPracticeSheet(), this.questionIds, new QuestionWithSolution[this.questionIds.length]);
        }
        // Keeps one page on each side of the current page alive.
        this.viewPager.setOffscreenPageLimit(1);
        getSupportLoaderManager().a(5, savedInstanceState, new SolutionLoaderCallbacks(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.dataPrefetcher != null) {
            // onCreate reads the DataPrefetcher.ids and DataPrefetcher.datas keys back from this
            // bundle.
            this.dataPrefetcher.saveState(outState);
        }
    }

    @Override
    public void onRestoreFragmentState(Fragment fragment, Bundle savedInstanceState) {
        super.onRestoreFragmentState(fragment, savedInstanceState);
        if (fragment instanceof SolutionFragment) {
            SolutionFragment solutionFragment = (SolutionFragment) fragment;
            // Restored fragments are not created through getItem, so they get the shared callback
            // here instead.
            solutionFragment.callback = this.solutionCallback;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIUtils.setScreenOnFlag(this);
        // The solution flag on the shared selector pair is set only while this screen is resumed
        // and is cleared again in onPause.
        UbbSelectorPair.getInstance(this).setIsSolution(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodHelper.hideSoftInput(this);
        UbbSelectorPair.getInstance(this).setIsSolution(false);
        UIUtils.clearScreenOnFlag(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Audio pauses on stop only when the app monitor reports the app is in the background, not
        // on every stop of this activity.
        if (this.mediaPlayService != null && AppStateMonitor.getInstance().isInBackground()) {
            this.mediaPlayService.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The selector pair is released before super.onDestroy. The service is paused and unbound
        // only if one is connected.
        UbbSelectorPair.getInstance(this).release();
        super.onDestroy();
        if (this.mediaPlayService != null) {
            this.mediaPlayService.pause();
            unbindService(this.serviceConnection);
        }
    }

    protected final long getQuestionId(int arrayIndex) {
        // Returns 0 when no set exists.
        return this.dataPrefetcher == null ? 0 : this.dataPrefetcher.getId(arrayIndex);
    }

    protected boolean isAnswered(int arrayIndex) {
        return false;
    }

    protected int getSheetIndex(int arrayIndex) {
        return arrayIndex;
    }

    protected final int getCurrentIndex() {
        return this.viewPager.getCurrentItem();
    }

    /**
     * Does nothing when there are no question ids. Otherwise it attaches the adapter and then
     * jumps to getStartIndex(), which is 0 unless a subclass overrides it.
     */
    protected final void initPager() {
        if (!CollectionUtils.isEmpty(getQuestionIds())) {
            this.pagerAdapter = new SolutionPagerAdapter();
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOnPageChangeListener(new SolutionPageChangeListener(this));
            this.viewPager.setCurrentItem(getStartIndex());
            this.viewPager.setOnTouchListener(new PagerTouchListener(this));
        }
    }

    /**
     * Stops audio, has the subclass reload, clears any selection and reinstalls the popup
     * listener. Only after all that does it post the page change, so the switch runs on a later
     * pass of the pager's message queue.
     */
    protected final void resetToPage(int newIndex) {
        stopMediaPlayback(true);
        refreshData();
        UbbSelectorPair.getInstance(this).reset();
        UbbSelectionManager.getInstance().setSelection(null);
        UbbSelectorPair.getInstance(this).setPopupViewClickListener(new UbbPopupClickListener(this));
        this.viewPager.post(new ResetPageRunnable(this, newIndex));
    }

    /**
     * With stop false, the service is not paused, but its play listener is still removed. In both
     * cases the current SolutionFragment gets a fresh player control from its callback and the
     * shared media state is reset. Nothing happens when no service is set.
     */
    private void stopMediaPlayback(boolean stop) {
        if (this.mediaPlayService != null) {
            if (stop) {
                this.mediaPlayService.pause();
            }
            this.mediaPlayService.playListener = null;
            Fragment currentPage = this.pagerAdapter.getCurrentPage(this.viewPager);
            if (currentPage instanceof SolutionFragment) {
                SolutionFragment solutionFragment = (SolutionFragment) currentPage;
                solutionFragment.solutionView.setMediaPlayerControl(solutionFragment.callback.getMediaPlayerControl());
                SolutionView.resetMediaState();
            }
        }
    }

    protected int getStartIndex() {
        return 0;
    }

    protected final long[] getQuestionIds() {
        // When the subclass gave no ids, falls back to the set's ids and caches them. Returns null
        // if there is no set either.
        if (this.questionIds == null) {
            this.questionIds = this.dataPrefetcher == null ? null : this.dataPrefetcher.getIds();
        }
        return this.questionIds;
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        // submit.question.correction has no branch here and reaches only super.onBroadcast.
        return super.onCreateBroadcastConfig().addConfig("DIALOG_CANCELED", this).addConfig("DIALOG_BUTTON_CLICKED", this).addConfig("update.collect", this).addConfig("submit.question.correction", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            // A cancel of SolutionActivity.CancelDialog cancels pending requests and closes the
            // screen.
            if (new DialogCancelIntent(intent).match(this, SolutionActivity.CancelDialog.class)) {
                cancelRequests();
                finish();
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            // Confirming playback on a mobile network records the consent. The pending audio
            // starts only if the current page is a SolutionFragment.
            if (new DialogButtonClickIntent(intent).match(this, MobileNetworkDialog.class)) {
                this.mobileDataConfirmed = true;
                Fragment fragment = this.pagerAdapter.getCurrentPage(this.viewPager);
                if (fragment instanceof SolutionFragment) {
                    SolutionView.playAfterConfirm();
                }
            }
        } else if (intent.getAction().equals("update.collect")) {
            refreshData();
        }
        // Every action, including the ones handled above, is also passed on to the base class.
        super.onBroadcast(intent);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The pager is looked up here when the field is still null, so theming can run before
        // onCreate has set it.
        if (this.viewPager == null) {
            this.viewPager = (FbViewPager) findViewById(TutorResIds.id.tutor_pager);
        }
        getThemePlugin().applyBackgroundColor(this.viewPager, TutorResIds.color.tutor_bg_window);
    }

    private Map<Long, Boolean> getAnsweredMap() {
        // Built on first use with each question id mapped to false, and duplicate ids share one
        // entry. While there are no ids it returns null and caches nothing, so a later call tries
        // again.
        if (this.answeredMap == null) {
            if (getQuestionIds() == null) {
                return null;
            }
            long[] qids = getQuestionIds();
            this.answeredMap = new HashMap<>();
            for (int i = 0; i < qids.length; i++) {
                this.answeredMap.put(qids[i], false);
            }
        }
        return this.answeredMap;
    }

    protected boolean hasExercise() {
        return true;
    }

    protected static boolean isPreviewMode() {
        return false;
    }

    protected boolean hasQuestions() {
        return getQuestionIds() != null;
    }

    protected static String getNoQuestionMessage() {
        return "已经没有题目了";
    }

    protected abstract String getSheetName();

    protected abstract boolean isCheckable();

    protected abstract boolean isSolutionEnabled();

    protected abstract boolean isPracticeSheet();

    protected abstract long[] loadExercise();

    protected abstract long[] loadQuestionIds(Bundle bundle);

    protected abstract int getPageType();

    protected abstract void refreshData();

    protected abstract UserAnswer getUserAnswer(int i);

    protected abstract QuestionPanel.Mode getQuestionMode(int i);

    protected final class SolutionPagerAdapter extends FbFragmentPagerAdapter {
        public SolutionPagerAdapter() {
            super(BaseSolutionActivity.this.getSupportFragmentManager());
        }

        @Override
        public final Fragment getItem(int arrayIndex) {
            SolutionFragment fragment = new SolutionFragment();
            Bundle args = new Bundle();
            args.putInt("arrayIndex", arrayIndex);
            fragment.setArguments(args);
            fragment.callback = BaseSolutionActivity.this.solutionCallback;
            return fragment;
        }

        @Override
        public final int getCount() {
            // The page count comes from the set, not from the questionIds field.
            return BaseSolutionActivity.this.dataPrefetcher.getCount();
        }
    }
}
