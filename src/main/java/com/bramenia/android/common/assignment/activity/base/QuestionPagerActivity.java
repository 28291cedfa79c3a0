/*
 * Base for a ViewPager of question pages. It converts between array indexes and page positions
 * through the subclass's QuestionPagerMapper. It tracks the current question, saved under
 * "saved_array_index" and used as a fallback while the pager is not ready. It plays media on
 * PlayableFragment pages, retrying once after 100 ms when the page fragment is not created yet.
 * Lifecycle callbacks tie the playback controller, the media service binding and popups to the
 * activity. A handler holding a weak reference turns two message codes into play-state updates or
 * progress events, and onBroadcast routes dialog broadcasts.
 */
package com.bramenia.android.common.assignment.activity.base;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bramenia.android.common.assignment.data.question.Solution;
import com.bramenia.android.common.assignment.event.GotQuestionEvent;
import com.bramenia.android.common.assignment.event.PlayProgressEvent;
import com.bramenia.android.common.assignment.fragment.PlayableFragment;
import com.bramenia.android.common.assignment.fragment.QuestionFragment;
import com.bramenia.android.common.assignment.lifecycle.ActivityLifecycleHelper;
import com.bramenia.android.common.assignment.pager.QuestionPagerMapper;
import com.bramenia.android.common.assignment.ui.answer.AnswerChangeListener;
import com.bramenia.android.common.util.NetworkStateManager;
import com.bramenia.android.common.util.PlaybackController;
import com.zensazo.android.common.app.log.Logger;
import com.zensazo.android.common.base.BaseRuntime;
import com.zensazo.android.common.base.activity.YtkActivity;
import com.zensazo.android.common.base.broadcast.BroadcastConfig;
import com.zensazo.android.common.base.broadcast.DialogButtonClickedEvent;
import com.zensazo.android.common.base.broadcast.DialogCanceledEvent;
import com.zensazo.android.common.dialog.AlertDialogFragment;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.media.play.MediaPlayService;
import com.zensazo.android.common.ubb.popup.PopupController;
import com.zensazo.android.common.ubb.popup.UbbPopupHandlerPool;

import java.lang.ref.WeakReference;
import java.util.Random;

public abstract class QuestionPagerActivity extends AssignmentBaseActivity
{
    /**
     * Bound to the view whose resource name is "pager".
     */
    @ViewId(resName = "pager")
    protected ViewPager pager;
    /**
     * 保存的数组索引
     */
    protected int savedIndex = -1;

    /**
     * 播放状态
     */
    protected int playbackState;
    /**
     * 播放控制器
     */

    private PlaybackController playbackController;
    /**
     * 延迟
     */
    private final int loadDelay = 100;

    /**
     * 等待适配器的回调
     */
    private Runnable pendingPageCallback;

    /**
     * 媒体播放服务
     */
    MediaPlayService mediaPlayService;
    /**
     * 媒体服务连接
     */
    ServiceConnection mediaServiceConnection = new MediaServiceConnection(this);
    /**
     * 答案监听
     */
    public final AnswerChangeListener answerListener = new AnswerListenerImpl(this);

    /**
     * 通知当前Fragment的消息
     */
    int fragmentMessageWhat = new Random().nextInt();

    /**
     * 发送事件的消息
     */
    int eventMessageWhat = fragmentMessageWhat + 1;
    /**
     * 消息处理
     */
    QuestionPagerHandler messageHandler = new QuestionPagerHandler(this);

    static void cancelPendingCallback(QuestionPagerActivity activity)
    {
        // Cancels the pending play retry without the debug log.
        activity.clearPendingCallback(false);
    }

    static PlaybackController playbackControllerOf(QuestionPagerActivity activity)
    {
        return activity.getPlaybackController();
    }

    /**
     * 分页是否未就绪
     */
    protected final boolean isPagerNotReady()
    {
        // True until the subclass has an adapter and the pager view has been bound.
        return getPagerAdapter() == null || pager == null;
    }

    /**
     * 恢复状态
     *
     * @param savedInstanceState Bundle
     */
    public void restoreState(Bundle savedInstanceState)
    {
        // A missing key gives -1, so nothing counts as saved.
        savedIndex = savedInstanceState.getInt("saved_array_index", -1);
    }

    /**
     * 重写
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the fragment's index, the mapped page or the saved fallback, whichever
        // getCurrentArrayIndex resolves.
        outState.putInt("saved_array_index", getCurrentArrayIndex());
    }

    /**
     * 获取当前数组索引
     *
     * @return int
     */
    protected final int getCurrentArrayIndex()
    {
        int index;
        // Example: with no adapter and savedIndex -1 the result is 0; with savedIndex 3 it is 3.
        if (isPagerNotReady())
        {
            index = savedIndex >= 0 ? savedIndex : 0;
        } else
        {
            Fragment fragment = getCurrentFragment();
            // The visible fragment's own array index is preferred; otherwise the current page is
            // mapped back to an index.
            if (fragment instanceof QuestionFragment)
            {
                index = ((QuestionFragment) fragment).getArrayIndex();
            } else
            {
                index = getQuestionIndex(pager == null ? -1 : pager.getCurrentItem());
            }
        }
        return index;
    }

    /**
     * 获取当前Fragment
     *
     * @return Fragment
     */
    @Nullable
    protected final Fragment getCurrentFragment()
    {
        if (isPagerNotReady())
            return null;
        return getPagerAdapter().getCurrentFragment(pager);
    }

    /**
     * 数组索引转换为页面位置
     *
     * @param pagerPosition 数组索引
     * @return int
     */
    protected final int getPagerPosition(int pagerPosition)
    {
        // Returns -1 when no adapter exists yet.
        return getPagerAdapter() == null ? -1 : getPagerAdapter().getPagePosition(pagerPosition);
    }

    /**
     * 页面位置转换为数组索引
     *
     * @param pagerPosition 页面位置
     * @return int
     */
    protected final int getQuestionIndex(int pagerPosition)
    {
        return getPagerAdapter() == null ? -1 : getPagerAdapter().getArrayIndex(pagerPosition);
    }

    /**
     * 播放当前问题
     */
    protected final void playCurrentQuestion()
    {
        playQuestion(getCurrentArrayIndex(), false);
    }

    /**
     * 播放问题
     *
     * @param questionIndex    数组索引
     * @param waitForAdapterCB 是否等待适配器
     */
    protected final void playQuestion(int questionIndex, boolean waitForAdapterCB)
    {
        // Nothing plays until the media service is bound.
        if (mediaPlayService == null)
            return;
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof PlayableFragment))
        {
            // If the page fragment is not created yet, the caller asked to wait and the index is
            // the saved one, playback is retried once after 100 ms; in every other case nothing
            // plays.
            if (fragment == null && waitForAdapterCB && questionIndex != -1 && questionIndex == savedIndex)
            {
                pendingPageCallback = new DelayedPlayTask(this, questionIndex);
                pager.postDelayed(pendingPageCallback, 100L);
                return;
            }
        } else if (questionIndex != -1 && questionIndex == getCurrentArrayIndex())
        {
            // A pending retry is removed so the same question does not start twice, and the
            // service listener is cleared before play.
            clearPendingCallback(true);
            mediaPlayService.listener = null;
            PlayableFragment playableFragment = (PlayableFragment) fragment;
            playableFragment.play();
        }
    }

    /**
     * 清除等待回调
     *
     * @param showAdapterCB 是否记录日志
     */
    private void clearPendingCallback(boolean showAdapterCB)
    {
        if (pendingPageCallback != null)
        {
            if (showAdapterCB)
                Logger.debug(this, "removeWait4AdapterCallback");
            // The retry was posted on the pager, so it is removed from the pager's queue.
            pager.removeCallbacks(pendingPageCallback);
            pendingPageCallback = null;
        }
    }

    /**
     * 暂停媒体
     */
    final void pauseMedia()
    {
        if (mediaPlayService != null)
            mediaPlayService.pause();
        // Network-backed media is paused together with the service.
        NetworkStateManager.getInstance().pause();
    }

    /**
     * 重写父类
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        ActivityLifecycleHelper.onPaused(this);
        PopupController.dismissAll();
        getPlaybackController().pause();
        // The runtime no longer treats this activity as current while it is paused.
        BaseRuntime.getInstance().setCurrentActivity((YtkActivity) null);
    }

    /**
     * 重写
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        // Media keeps playing after onStop only when the network state manager is set to keep
        // alive.
        if (!NetworkStateManager.getInstance().isKeepAlive())
        {
            pauseMedia();
        }
    }

    /**
     * 重写销毁
     */
    @Override
    protected void onDestroy()
    {
        // Popup handlers for this activity are dropped before super.onDestroy runs.
        UbbPopupHandlerPool.remove(this);
        super.onDestroy();
        // Reads the field and not the lazy getter, so a controller that was never created is
        // skipped.
        if (playbackController != null)
            playbackController.release();
        if (mediaPlayService != null)
        {
            // The listener is cleared before unbinding so the service does not call back into a
            // destroyed activity.
            mediaPlayService.listener = null;
            unbindService(mediaServiceConnection);
            mediaPlayService = null;
        }
        // Any queued play-state or progress messages are dropped so none arrive after destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 重写父类
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        ActivityLifecycleHelper.onResumed(this);
        getPlaybackController().resume();
    }


    /**
     * 获取播放控制器
     *
     * @return PlaybackController
     */
    private PlaybackController getPlaybackController()
    {
        // Created lazily; the first onResume or onPause builds it with the start and stop
        // handlers.
        if (playbackController == null)
            playbackController=PlaybackController.create(new PlaybackStartHandler(this), new PlaybackStopHandler(this));
        return playbackController;
    }

    /**
     * 问题处理程序
     */
    private static final class QuestionPagerHandler extends Handler
    {
        /**
         * 弱引用
         */
        private WeakReference<QuestionPagerActivity> activityRef;

        /**
         * 问题句柄
         *
         * @param questionPagerActivity 问题pager活动
         */
        QuestionPagerHandler(QuestionPagerActivity questionPagerActivity)
        {
            activityRef = new WeakReference<QuestionPagerActivity>(questionPagerActivity);
        }

        /**
         * 重写处理父类信息
         *
         * @param message Message
         */
        @Override
        public final void handleMessage(Message message)
        {
            super.handleMessage(message);
            QuestionPagerActivity questionPagerActivity = activityRef.get();
            // Messages for a collected or finishing activity are ignored.
            if (questionPagerActivity == null || questionPagerActivity.isFinishing())
                return;
            if (message.what == questionPagerActivity.fragmentMessageWhat)
            {
                // Play-state updates reach the current page only when it is playable and the
                // playback state is 0.
                if (questionPagerActivity.playbackState == 0)
                {
                    Fragment fragment = questionPagerActivity.getCurrentFragment();
                    if (fragment instanceof PlayableFragment)
                    {
                        ((PlayableFragment) fragment).updatePlayState(true);
                    }
                }
            } else if (message.what == questionPagerActivity.eventMessageWhat && questionPagerActivity.playbackState == 0)
                questionPagerActivity.eventBus.post(new PlayProgressEvent(message.arg1));
        }
    }

    /**
     * 移动数据播放提示
     */
    public static class MobileDataWarningDialog extends AlertDialogFragment
    {
        /**
         * 获取标题
         *
         * @return the 字符串
         */
        @Override
        protected final String getTitle()
        {
            // Title of the warning shown before playing audio over mobile data.
            return "正在使用流量播放";
        }

        /**
         * 获取提示内容
         *
         * @return the 字符串
         */
        @Override
        protected final String getMessage()
        {
            return "在2G/3G网络下播放音频会带来流量消耗，要播放吗？";
        }

    }

    protected static String getCanonicalClassName()
    {
        return QuestionPagerActivity.class.getCanonicalName();
    }

    /**
     * 获取空视图
     *
     * @return the 视图
     */
    public View getEmptyView()
    {
        return null;
    }

    /**
     * 获取广播配置
     *
     * @return the 广播配置
     */
    @Override
    public final BroadcastConfig getBroadcastConfig()
    {
        // Adds dialog-cancel, dialog-button and question broadcasts to the superclass
        // configuration so onBroadcast receives them.
        return super.getBroadcastConfig().addAction("DIALOG_CANCELED", this).addAction("DIALOG_BUTTON_CLICKED", this).addAction("got_question", this);
    }

    /**
     * 处理广播
     *
     * @param intent 信息
     */
    @Override
    public final void onBroadcast(Intent intent)
    {
        if (intent.getAction().equals("DIALOG_CANCELED"))
        {
            // Cancel events go to the subclass, which decides whether the screen closes.
            handleDialogEvent(new DialogCanceledEvent(intent));
        } else
        {
            if (intent.getAction().equals("DIALOG_BUTTON_CLICKED"))
            {
                DialogButtonClickedEvent dialogEvent = new DialogButtonClickedEvent(intent);
                // A button click on this activity's mobile-data warning confirms playback on the
                // current page if it is playable.
                if (dialogEvent.matches((Object) this, MobileDataWarningDialog.class))
                {
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof PlayableFragment)
                    {
                        ((PlayableFragment) fragment).onPlayConfirmed();
                    }
                }
            } else
            {
                if (intent.getAction().equals("got_question"))
                {
                    GotQuestionEvent gotQuestionEvent = new GotQuestionEvent(intent);
                } else
                {
                    // Actions not handled above fall through to the superclass.
                    super.onBroadcast(intent);
                }
            }
        }
    }

    /**
     * 处理对话框取消事件
     *
     * @param event 对话框取消事件
     */
    protected abstract void handleDialogEvent(DialogCanceledEvent event);

    /**
     * 获取解析
     *
     * @param index 数组索引
     * @return Solution
     */
    protected abstract Solution getSolution(int index);

    /**
     * 获取问题适配器
     *
     * @return the 问题pager映射
     */
    protected abstract QuestionPagerMapper getPagerAdapter();

}
