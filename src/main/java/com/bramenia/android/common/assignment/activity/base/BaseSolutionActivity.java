/*
 * Generic solution-viewing pager whose items are keyed by K. onCreate restores saved state and
 * then starts the solution loader with QuestionLoaderCallback. The loaded data lives in
 * dataManager. Once it has items, setupPager builds the adapter, touch and page listeners and the
 * initial selection. Fragments attached later receive the shared solution and answer listeners.
 * navigateToQuestion pauses media and dismisses popups, then posts the page switch. The manager's
 * state travels through the saved-instance Bundle and is rebuilt with createDataManager on
 * restore.
 */
package com.bramenia.android.common.assignment.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.constant.LoaderIds;
import com.bramenia.android.common.assignment.data.AssignmentAnswerReport;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.bramenia.android.common.assignment.data.question.Solution;
import com.bramenia.android.common.assignment.dialog.QuitOnCancelDialog;
import com.bramenia.android.common.assignment.fragment.SolutionDisplayFragment;
import com.bramenia.android.common.assignment.fragment.SolutionFragment;
import com.bramenia.android.common.assignment.pager.QuestionPagerAdapter;
import com.bramenia.android.common.assignment.pager.QuestionPagerItem;
import com.bramenia.android.common.assignment.pager.QuestionPagerMapper;
import com.bramenia.android.common.assignment.prefetch.QuestionDataManager;
import com.bramenia.android.common.assignment.ui.QuestionPanel;
import com.zensazo.android.common.app.log.Logger;
import com.zensazo.android.common.base.activity.YtkActivity;
import com.zensazo.android.common.base.broadcast.DialogCanceledEvent;
import com.zensazo.android.common.ubb.popup.PopupController;
import com.zensazo.android.common.ubb.popup.UbbPopupHandlerPool;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

public abstract class BaseSolutionActivity<K> extends QuestionPagerActivity
{
    SparseArray<int[]> answerIndexes;
    /**
     * 数据管理
     */
    protected QuestionDataManager<K> dataManager;
    /**
     * 问题分页适配器
     */

    protected QuestionPagerAdapter pagerAdapter;
    /**
     * 问题分页监听器
     */

    protected QuestionPagerAdapter.QuestionPagerAdapterListener pagerAdapterListener = new PagerAdapterListenerImpl(this);
    /**
     * 解析监听器
     */

    protected SolutionFragment.SolutionFragmentListener solutionFragmentListener = new SolutionFragmentListenerImpl(this);

    static YtkActivity getHostActivity(BaseSolutionActivity activity)
    {
        return activity;
    }

    /**
     * 数据加载完成后初始化分页
     *
     * @param activity 当前活动
     */
    static void setupPager(BaseSolutionActivity activity)
    {
        // Nothing is set up while the manager has no items, so the pager keeps no adapter until
        // loading finishes.
        if (!CollectionUtils.isEmpty(activity.getItemList()))
        {
            activity.pagerAdapter = new QuestionPagerAdapter(activity.getSupportFragmentManager(), activity.pagerAdapterListener);
            activity.pager.setAdapter(activity.pagerAdapter);
            activity.pager.setOnPageChangeListener(new PageChangeListener(activity));
            activity.pager.setOnTouchListener(new PagerTouchListener(activity));
            int currentIndex = activity.getCurrentIndex();
            // A saved index outside the loaded id list falls back to the first question.
            if (!CollectionUtils.isValidIndex(activity.getQuestionIds(), currentIndex))
            {
                currentIndex = 0;
            }
            // The adapter was just assigned, so this check only stops selection when the pager
            // view itself is missing.
            if (!activity.isPagerNotReady())
            {
                // Pages can hold several grouped questions, so the array index is converted to the
                // page that contains it before selecting.
                int pagerPosition = activity.getPagerPosition(currentIndex);
                new StringBuilder("selectQuestion: ").append(pagerPosition).append(" arrayIndex: ").append(currentIndex);
                Logger.trace(activity);
                activity.pager.setCurrentItem(pagerPosition);
                // Posted to the pager's queue so the question selection runs after the current
                // setup has finished.
                activity.pager.post(new SelectQuestionTask(activity, currentIndex));
            }
            if (currentIndex == 0)
            {
                // Starting at index 0 also queues FirstQuestionTask, even when the pager was not
                // ready for selection.
                activity.pager.post(new FirstQuestionTask(activity));
            }
        }
    }

    static YtkActivity getOwnerActivity(BaseSolutionActivity activity)
    {
        return activity;
    }

    public void onSolutionsReset()
    {
    }

    protected static void onBeforeLoad()
    {
    }

    /**
     * 重写父类方法
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // State is restored before initLoader, so the loader callbacks see the restored manager
        // and saved index.
        if (savedInstanceState != null)
        {
            restoreState(savedInstanceState);
        }
        // initLoader reuses an existing loader with the same id, so a configuration change does
        // not start a second load.
        getSupportLoaderManager().initLoader(LoaderIds.SOLUTION_LOADER, null, new QuestionLoaderCallback(this));
    }


    /**
     * 重写父类方法
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // With no manager nothing is added here; the superclass has already stored the current
        // array index.
        if (dataManager != null)
        {
            dataManager.saveState(outState);
        }
    }

    /**
     * 重写父类方法
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);
        // The manager is rebuilt only when the bundle holds this key; otherwise it stays null
        // until loadQuestions creates one.
        if (savedInstanceState.containsKey("BaseSolutionPrefetcher.questionInfos"))
        {
            dataManager = createDataManager();
            dataManager.restoreState(savedInstanceState);
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Popup handlers for this activity are visible only between onResume and onPause.
        UbbPopupHandlerPool.setVisible(this, true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UbbPopupHandlerPool.setVisible(this, false);
    }

    @Override
    public final void onFragmentAttached(Fragment fragmentWithTag, Bundle savedInstanceState)
    {
        super.onFragmentAttached(fragmentWithTag, savedInstanceState);
        Logger.trace(this);
        // Solution fragments get the shared listeners; every other fragment is handed to the
        // subclass hook.
        if (fragmentWithTag instanceof SolutionFragment)
        {
            SolutionFragment solutionFragment = (SolutionFragment) fragmentWithTag;
            solutionFragment.setSolutionFragmentListener(solutionFragmentListener);
            if (answerListener != null)
            {
                solutionFragment.setAnswerChangeListener(answerListener);
            }
        } else
        {
            onOtherFragmentAttached(fragmentWithTag);
        }
    }

    public abstract void onOtherFragmentAttached(Fragment fragmentWithTag);

    @Override
    @Nullable
    protected final Solution getSolution(int index)
    {
        // Returns null before any data has loaded.
        return dataManager == null ? null : dataManager.getSolution(index);
    }


    @Override
    protected final QuestionPagerMapper getPagerAdapter()
    {
        return pagerAdapter;
    }

    public int toDisplayIndex(int index)
    {
        return index;
    }

    public int getItemCount(int startQuestionIndex)
    {
        // The argument is ignored and the full item count of the manager is returned; a missing
        // manager fails here.
        return dataManager.getCount();
    }


    @Nullable
    protected final List<K> getItemList()
    {
        return dataManager == null ? null : dataManager.getItems();
    }

    @Nullable
    protected final List<Integer> getQuestionIds()
    {
        return dataManager == null ? null : dataManager.getQuestionIds();
    }

    protected static QuestionPanel.Mode getPanelMode()
    {
        return QuestionPanel.Mode.SOLUTION;
    }

    protected static boolean isAnswerVisible()
    {
        return true;
    }

    protected static boolean isSolutionEnabled()
    {
        return true;
    }

    public AssignmentMarking getMarking(int index)
    {
        return null;
    }


    public abstract AssignmentAnswerReport getAnswerReport(int index);

    /**
     * 获取保存的数组索引
     *
     * @return int
     */
    public int getCurrentIndex()
    {
        // The default savedIndex of -1 becomes 0, so callers always get a non-negative index.
        return savedIndex > 0 ? savedIndex : 0;
    }

    /**
     * 导航到问题
     *
     * @param outside 页面位置
     */
    protected final void navigateToQuestion(final int outside)
    {
        // Media of the question being left is paused before the page index is resolved.
        super.pauseMedia();
        // The page position is mapped to an array index, which is -1 when there is no adapter yet.
        final int inPosition = getQuestionIndex(outside);
        PopupController.dismissAll();
        // Open popups are closed and a fresh listener is installed on this activity's popup
        // handler before the page changes.
        UbbPopupHandlerPool.get(this).popupListener = new PopupHandlerListener(this);
        // The switch is posted to the pager, so it runs after the current event has been handled.
        pager.post(new NavigateQuestionTask(this, inPosition));
    }

    protected static void onSolutionCleared()
    {
    }

    protected static void onPrefetchDone()
    {
    }

    @Override
    protected final int getWindowBackgroundColor()
    {
        return AssignmentResources.color.tutor_white;
    }

    @Override
    protected final void handleDialogEvent(DialogCanceledEvent event)
    {
        // Only the cancellation of a QuitOnCancelDialog from this activity ends the screen, with
        // prepareToFinish run before finish.
        if (event.matches((Object) this, QuitOnCancelDialog.class))
        {
            prepareToFinish();
            finish();
        }
    }

    /**
     * 创建Fragment
     *
     * @param itemIndex          位置
     * @param loadData           是否加载数据
     * @param solutionDisplay    解析显示配置
     * @param startQuestionIndex 长整型参数
     * @return Fragment
     */
    public abstract Fragment createFragment(int itemIndex, boolean loadData, SolutionDisplayFragment.SolutionFragmentConfig solutionDisplay, long startQuestionIndex);

    /**
     * 当前问题是否完成
     *
     * @param startQuestionIndex 位置
     * @return boolean
     */
    protected abstract boolean isQuestionCompleted(int startQuestionIndex);

    /**
     * 加载问题
     *
     * @throws Throwable 加载失败
     */
    protected abstract List<K> loadQuestions() throws Throwable;

    /**
     * 建立分页项目
     *
     * @return 列表<QuestionPagerItem>
     */
    @NonNull
    protected abstract List<QuestionPagerItem> buildPagerItems();

    /**
     * 创建数据管理器
     *
     * @return QuestionDataManager
     */
    protected abstract QuestionDataManager<K> createDataManager();

    /**
     * 创建新的SolutionFragment实例
     *
     * @param item            项
     * @param questionId      问题id
     * @return Fragment
     */

    protected final SolutionFragment newSolutionFragment(final QuestionPagerItem item, final long questionId)
    {
        // Each new fragment gets the same two listener instances that onFragmentAttached sets
        // again after re-creation.
        return SolutionFragment.newInstance(item, questionId, solutionFragmentListener, answerListener);
    }


}
