/*
 * Shows the replay chat room, where sending is disabled and older messages are pulled page by page
 * from the shared TeamChatDataFilter when the user pulls the refresh layout down. The view
 * observes that filter, and update sends each ChatEvent by type to a handler. Depending on the
 * event, a handler asks for the next chunk, holds small batches in pendingMessages, or passes the
 * gathered messages to loadChatMsg. nextPageNpt moves back with each loaded page and becomes -1
 * after the last chunk, which stops further requests.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatEvent;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatMessage;
import com.vallenix.tutor.live.module.chat.ChatRefreshView;
import com.vallenix.tutor.live.module.chat.TeamChatDataFilter;
import com.vallenix.tutor.live.module.large.chat.actionbar.ChatActionBarStyle;
import com.tencent.bugly.crashreport.BuglyLog;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * 完整的重播聊天室界面.
 */
public class ReplayChatModuleView extends BaseChatModuleView implements ChatView.ChatViewContract, Observer {

    /**
     * 重播中不能说话了.
     */
    private static final String quietInReplayText = ResourceUtils.getString(LiveResources.StringRes.live_chat_be_quiet_in_replay);

    /**
     * Npt of the oldest loaded message; a request passes nextPageNpt - 1 to the filter, and any
     * negative value means no more history is requested.
     */
    private long nextPageNpt = 0;
    /**
     * True only while the request in progress is the initial load started by onStartNptReceived;
     * onNotifyPageAlias then scrolls to the bottom.
     */
    private boolean pendingLoad = false;
    /**
     * Batches of three or fewer messages wait here; each new batch is inserted at the front, ahead
     * of batches held earlier.
     */
    private List<ChatMessage<IUserData>> pendingMessages = new LinkedList<>();

    private ChatRefreshView refreshView;

    public ReplayChatModuleView(Activity activity, ViewGroup root, BaseChatPresenter presenter,
                                View titleLine, ViewStub emptyHintStub, ToolbarPanel toolbarPanel) {
        this(activity, root, presenter, ChatActionBarStyle.Normal, titleLine, emptyHintStub, toolbarPanel);
    }

    public ReplayChatModuleView(Activity activity, ViewGroup root, BaseChatPresenter presenter,
            ChatActionBarStyle chatActionBarStyle, View titleLine, ViewStub emptyHintStub, ToolbarPanel toolbarPanel) {
        super(activity, root, presenter, chatActionBarStyle, titleLine, emptyHintStub, toolbarPanel);

        newMsgToast.setText(LiveResources.StringRes.live_replay_chat_more_message);

        // Replay has nothing to send, so the input bar shows the quiet hint and is disabled.
        actionBar.setHint(quietInReplayText);
        actionBar.setEnabled(false);

        // The filter is a singleton holding this observer, so onDestroy must remove it again.
        TeamChatDataFilter.getInstance().addObserver(this);

        //初始化加载时刷新View
        refreshView = new ChatRefreshView(activity);
        refreshLayout.setRefreshView(refreshView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                logDebug2("onRefresh: npt=" + nextPageNpt);
                // A user pull is not an initial load, so pendingLoad becomes false and the list
                // will not jump to the bottom afterwards.
                requestHistoryLoad(false);
            }
        });
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 布局底部上移且刷新视图处于激活状态时滚动到顶部
                if(bottom< oldBottom &&refreshView.isRefreshing()){
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * While a load is running, a further pull only stops the refresh indicator; otherwise it
     * records whether this is the initial load and starts the request.
     */
    private void requestHistoryLoad(boolean initialLoading) {
        if (loading) {
            trimOldMessages();
            return;
        }
        pendingLoad = initialLoading;
        onNotifyRefresh();
    }

    /**
     * Results arrive later through update. For example, with nextPageNpt 5000 the filter is asked
     * with 4999, and with -1 only the no-more-messages hint is shown.
     */
    protected void onNotifyRefresh() {
        Log.i("ReplayChatModuleView", "loadHistoryChatMsg: invokeChunkLoading: npt = " + nextPageNpt);
        if (nextPageNpt < 0) {
            logDebug("没有更多消息了");
            return;
        }

        // Set before the request so that a pull arriving before the reply takes the early return
        // in requestHistoryLoad.
        loading = true;
        TeamChatDataFilter.getInstance().loadBeforeNpt(nextPageNpt - 1);
    }

    /**
     * Stops the pull-to-refresh indicator; it is used when a load ends, is skipped, or after a
     * hint has been shown for a second.
     */
    private void trimOldMessages() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 在刷新视图上显示提示信息, 1 秒后结束刷新.
     */
    private void logDebug(String info) {
        if(!refreshView.isRefreshing()){//刷新视图未激活时不显示内容
            return;
        }
        refreshView.showNoMoreMessage(info);
        // The one-second delay leaves the hint visible before the indicator collapses.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                trimOldMessages();
            }
        }, 1000L);
    }

    @Override
    public void onDataNotify(int dataType, Object newData) {
        // Type 8 carries a set of MessageKey that the adapter deletes, and all other types go to
        // the base class; in every case the empty hint and icon follow the adapter's item count
        // afterwards.
        switch (dataType) {
            case 8:
                addMessageKeys((Set<MessageKey>) newData);
                break;
            default:
                super.onDataNotify(dataType, newData);
        }

        if (adapter.getItemCount() == 0) {
            emptyHint.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
        }
    }

    private void addMessageKeys(Set<MessageKey> keys) {
        adapter.onDeleteMessages(keys);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Type 0 delivers a message batch, 1 a chunk index to continue from, 2 ends the load with
        // the retry hint, and 3 a new start npt as a Long.
        if (!(data instanceof ChatEvent))
            return;

        ChatEvent event = ((ChatEvent) data);
        switch (event.getType()) {
            case 0:
                handleMessageEvent(event);
                break;

            case 1:
                onChunkFetched(event.getArg1());
                break;

            case 2:
                showNewMsgToastIfNeeded();
                break;

            case 3: {
                Long startNpt = (Long) event.getData();
                onStartNptReceived(startNpt.longValue());
                break;
            }
        }
    }

    /**
     * A small batch is held and the next chunk is requested with the event's arg1, while a batch
     * of more than three gets the held messages appended and is shown. For example, a batch of 2
     * then one of 10 show as one list of 12 with the 10 first.
     */
    private void handleMessageEvent(ChatEvent event) {
        List<ChatMessage<IUserData>> messages = (List<ChatMessage<IUserData>>) event.getData();
        if (messages.size() <= 3) {
            pendingMessages.addAll(0, messages);
            onChunkFetched(event.getArg1());// 继续加载
        } else {
            messages.addAll(pendingMessages);
            onHistoryLoaded(messages);
        }
    }

    /**
     * msgs must not be empty, because its first npt becomes the next page boundary. What
     * collectLoadedMessages returns is appended after the new messages, the whole list goes to
     * loadChatMsg with the current filter type, and then the buffer is cleared.
     */
    private void onHistoryLoaded(List<ChatMessage<IUserData>> msgs) {
        // 有消息到达才更新 npt
        nextPageNpt = msgs.get(0).getNpt();
        Log.i("ReplayChatModuleView", "update: first msg npt = " + nextPageNpt);
        msgs.addAll(collectLoadedMessages());
        loadChatMsg(5, Integer.MAX_VALUE, filterTypes[filterIndex], msgs);
        pendingMessages.clear();
    }

    /**
     * Index 0 is taken as the last chunk, so any held messages are shown or, with none, loading
     * ends with the no-more hint. A positive index asks the filter for the chunk before it, and
     * negative values do nothing.
     */
    private void onChunkFetched(int event) {
        Log.i("ReplayChatModuleView", "update: fetchedChunkIndex = " + event);
        if (event == 0) {
            if (!CollectionUtils.isEmpty(pendingMessages)) {
                onHistoryLoaded(new LinkedList<>(pendingMessages));
            } else {
                loading = false;
                logDebug("没有更多消息了");
            }
            // Set after onHistoryLoaded, which would otherwise leave the first message's npt here
            // and allow another request.
            nextPageNpt = -1;
        } else if (event > 0) {
            TeamChatDataFilter.getInstance().loadChunk(event - 1);
        }
    }

    /**
     * Ends the current load and shows the retry hint, which appears only if the refresh view is
     * active.
     */
    private void showNewMsgToastIfNeeded() {
        loading = false;
        logDebug("获取失败，请重试");
    }

    /**
     * Restarts paging from a new start point and then begins an initial load. For example, npt 800
     * disables pulling because it is below 1000, yet still requests messages with 799.
     */
    private void onStartNptReceived(long npt) {
        nextPageNpt = npt;
        refreshLayout.setEnabled(nextPageNpt >= 1000);
        refreshView.reset();
        // A pull in progress is ended by sending the refresh layout a cancel touch event.
        if (refreshView.isRefreshing()) {
            switchFilterType();
        }
        presenter.clearMsgCache();
        pendingMessages.clear();
        // Cleared before requestHistoryLoad, which would otherwise only stop the indicator and
        // skip the request.
        loading = false;
        logDebug2("onReceiveStartNpt: npt=" + npt);
        requestHistoryLoad(true);
    }

    /**
     * Builds an ACTION_CANCEL MotionEvent at 0,0 and dispatches it to the refresh layout, which
     * ends any touch gesture it is tracking.
     */
    private void switchFilterType() {
        if (refreshLayout != null) {
            long now = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            refreshLayout.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    protected void onNotifyPageAlias(Cursor cursor) {
        super.onNotifyPageAlias(cursor);
        // Each page delivered by the base class ends the refresh; only the initial load also
        // scrolls to the bottom.
        trimOldMessages();
        if (pendingLoad) {
            scrollToBottom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TeamChatDataFilter.getInstance().deleteObserver(this);
    }

    /**
     * Debug lines go to BuglyLog under this class's tag.
     */
    private void logDebug2(String info) {
        BuglyLog.d("ReplayChatModuleView", info);
    }

}
