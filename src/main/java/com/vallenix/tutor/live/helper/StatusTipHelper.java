/*
 * Shows one status tip in a container view and picks among tips that are active at the same time
 * by priority. Each STATUS_TIP priority is also an index into a flag array. Show and hide calls
 * set or clear a flag and post a delayed refresh on the container, which shows the text of the
 * highest active tip with the loading view. The skip notice is shown at once with formatted text
 * and clears itself after three seconds, and setVisibleAllowed can block showing without touching
 * the flags.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.statustip.StatusTipContract;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态提示帮助类
 */
public class StatusTipHelper implements StatusTipContract.StatusTipView
{
    /**
     * 状态提示信息，tip 内容和优先级
     */
    public enum STATUS_TIP
    {
        UNKNOWN("", -1), KEYNOTE_LOADING("课件加载中", 0), WEB_APP_LOADING("课件加载中", 1),
        DATA_LOADING("数据加载中", 2), TCP_CONNECTING("板书加载中", 3),
        VIDEO_LOADING("视频加载中", 4), AUDIO_CONNECTING("音频加载中", 5), ROOM_RECONNECTING("教室重连中", 6),
        ROOM_AUTO_CLOSE("教室将在%s分钟后自动关闭", 7), PAST_REPLAY_MARK_SKIP("已为你跳过%s", 8),
        WEB_APP_UPDATING("资源更新中", 9);

        private String tip;
        private int priority;

        private STATUS_TIP(String tip, int priority)
        {
            this.tip = tip;
            this.priority = priority;
        }

        /**
         * A linear scan over the values; a priority with no match, such as 10, returns UNKNOWN.
         */
        public static STATUS_TIP fromPriority(int priority)
        {
            for (STATUS_TIP statusTip : STATUS_TIP.values())
            {
                if (statusTip.getPriority() == priority)
                {
                    return statusTip;
                }
            }
            return UNKNOWN;
        }

        public String getTip()
        {
            return tip;
        }

        public int getPriority()
        {
            return priority;
        }
    }

    /**
     * Has one fewer slot than there are values, leaving out UNKNOWN, so with priorities 0 to 9
     * slot i is the flag of the tip whose priority is i.
     */
    private boolean[] priorityActive = new boolean[STATUS_TIP.values().length - 1]; // 状态是否有效
    private boolean visibleAllowed = true; // 是否允许显示
    private View container; // 提示信息的容器，用于控制显示隐藏
    private View loadingView; // 用于加载中状态的显示
    private TextView tipView; // 用于加载状态的tip提示
    private Runnable autoHideTask; // 延迟刷新任务

    public StatusTipHelper(View container)
    {
        this.container = container;
        this.loadingView = this.container.findViewById(R.id.live_loading);
        this.tipView = (TextView) this.container.findViewById(R.id.live_tip);
        // A null array clears every flag and hides the container, so the helper starts with
        // nothing shown.
        setActiveTips((STATUS_TIP[]) null);
    }

    @Override
    public void setVisibleAllowed(boolean allowed)
    {
        this.visibleAllowed = allowed;
        // Only hiding takes effect at once; allowing again does not re-show the container until
        // the next refresh or show call.
        if (!visibleAllowed)
        {
            container.setVisibility(View.GONE);
        }
    }

    private void setViewVisible(View view, int visibility)
    {
        // Hiding calls always go through, while VISIBLE is dropped as long as showing is not
        // allowed.
        if (visibility == View.VISIBLE && !visibleAllowed)
        {
            return;
        }
        view.setVisibility(visibility);
    }

    public void showTip(STATUS_TIP statusTip)
    {
        showTipDelayed(statusTip, 200);
    }

    public void showTipDelayed(STATUS_TIP statusTip, long delay)
    {
        // These are rejected here: the skip tip is shown through showPastReplaySkip, and UNKNOWN
        // has priority -1, which has no slot.
        if (statusTip == STATUS_TIP.ROOM_AUTO_CLOSE || statusTip == STATUS_TIP.PAST_REPLAY_MARK_SKIP
                || statusTip == STATUS_TIP.UNKNOWN)
        {
            return;
        }
        priorityActive[statusTip.getPriority()] = true;
        scheduleRefresh(delay);
    }

    /**
     * Keeps a tip active only if it is in the array and is already active, and clears every other
     * flag. For example, with 2 and 4 active and {VIDEO_LOADING, AUDIO_CONNECTING} passed in, only
     * 4 stays active and 5 is not set. The view is only changed when nothing is kept.
     */
    public void setActiveTips(STATUS_TIP[] activeTips)
    {
        List<Integer> activePriorities = new ArrayList<Integer>();
        if (!CollectionUtils.isEmpty(activeTips))
        {
            for (STATUS_TIP statusTip : activeTips)
            {
                if (priorityActive[statusTip.priority])
                {
                    activePriorities.add(statusTip.priority);
                }
            }
        }
        for (int i = 0; i < priorityActive.length; i++)
        {
            if (!activePriorities.contains(i))
            {
                priorityActive[i] = false;
            }
        }
        if (activePriorities.size() == 0)
        {
            setViewVisible(container, View.GONE);
        }
    }

    public void showPastReplaySkip(String skipTime)
    {
        // While priority 8 is the highest active flag, refreshTip returns early and leaves this
        // text in place, even if a pending refresh runs.
        priorityActive[STATUS_TIP.PAST_REPLAY_MARK_SKIP.getPriority()] = true;
        setViewVisible(loadingView, View.GONE);
        tipView.setText(String.format(STATUS_TIP.PAST_REPLAY_MARK_SKIP.getTip(), skipTime));
        setViewVisible(container, View.VISIBLE);
        // After three seconds the flag is cleared and the refresh shows the next highest tip or
        // hides the container.
        container.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                priorityActive[STATUS_TIP.PAST_REPLAY_MARK_SKIP.getPriority()] = false;
                refreshTip();
            }
        }, 3000);
    }

    public void hideTip(STATUS_TIP statusTip)
    {
        hideTipDelayed(statusTip, 200);
    }

    public void hideTipDelayed(STATUS_TIP statusTip, long delayTime)
    {
        // Unlike showTipDelayed, this accepts ROOM_AUTO_CLOSE and PAST_REPLAY_MARK_SKIP, so those
        // flags can be cleared here.
        if (statusTip == STATUS_TIP.UNKNOWN)
        {
            return;
        }
        priorityActive[statusTip.getPriority()] = false;
        scheduleRefresh(delayTime);
    }

    private void refreshTip()
    {
        // Scans from 9 downward, so the first active flag wins; with 2 and 6 active,
        // ROOM_RECONNECTING is shown.
        for (int priority = priorityActive.length - 1; priority >= 0; priority--)
        {
            if (priorityActive[priority])
            {
                // When one of these is the highest active flag, the views are left unchanged and
                // no lower tip is shown.
                if (priority == STATUS_TIP.ROOM_AUTO_CLOSE.getPriority()
                        || priority == STATUS_TIP.PAST_REPLAY_MARK_SKIP.getPriority())
                {
                    return;
                }
                setViewVisible(loadingView, View.VISIBLE);
                tipView.setText(STATUS_TIP.fromPriority(priority).getTip());
                setViewVisible(container, View.VISIBLE);
                return;
            }
        }

        setViewVisible(container, View.GONE);
    }

    // 延迟刷新状态提示
    private void scheduleRefresh(long delay)
    {
        // One Runnable is reused, and each call queues another run of it without cancelling
        // earlier ones. Each run reads the flags when it executes, so the view always matches the
        // flags at that moment.
        if (autoHideTask == null)
        {
            autoHideTask = new Runnable()
            {
                @Override
                public void run()
                {
                    refreshTip();
                }
            };
        }
        container.postDelayed(autoHideTask, delay);
    }

    @Override
    public void release()
    {

    }
}
