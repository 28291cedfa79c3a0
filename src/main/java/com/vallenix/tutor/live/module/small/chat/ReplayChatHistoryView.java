/*
 * Shows replayed chat history and loads older messages when the user pulls to refresh. A pull and
 * resetWithNpt both go through requestHistory, which asks BanEventFilter for messages before
 * lastNpt. BanEventFilter answers through update with chunk events. Small chunks are gathered in
 * pendingMessages and earlier chunks are requested until enough messages arrive or chunk 0 is
 * reached, and then the list is prepended through loadChatMsg. release4 removes the observer
 * registered in the constructor.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.module.chat.BanEventFilter;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatEvent;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatMessage;
import com.vallenix.tutor.live.module.chat.ChatRefreshView;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ReplayChatHistoryView extends BaseSmallChatModuleView implements Observer
{
    private static final String TAG2 = "j";

    private long lastNpt = 0L;

    private boolean loadOnFetch = false;

    private List<ChatMessage<IUserData>> pendingMessages = new LinkedList<ChatMessage<IUserData>>();

    private ChatRefreshView refreshView;

    public ReplayChatHistoryView(Activity activity, ViewGroup parent, SmallReplayChatPresenter presenter)
    {
        super(activity, parent, presenter);

        // The input container is collapsed to zero height and its divider hidden, leaving no input
        // area.
        View bottom = rootView.findViewById(LiveResources.IdRes.live_chat_input_container);
        final ViewGroup.LayoutParams lp = bottom.getLayoutParams();
        lp.height = 0;
        bottom.setLayoutParams(lp);
        ViewBinder.of(rootView).setVisibility(LiveResources.IdRes.live_chat_bottom_divider, View.INVISIBLE);
        newMsgToast.setText(LiveResources.StringRes.live_replay_chat_more_message);
        BanEventFilter.getInstance().addObserver(this);

        refreshView = new ChatRefreshView(activity);
        refreshLayout.setRefreshView(refreshView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHistory(false);
            }
        });
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the layout gets shorter while the refresh header is showing, the list
                // scrolls back to its first item.
                if (bottom < oldBottom && refreshView.isRefreshing()) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void release4() {
        super.release4();
        BanEventFilter.getInstance().deleteObserver(this);
    }

    private void requestHistory(boolean loadOnFetch) {
        // A request made while a load is running only stops the spinner. loadOnFetch records
        // whether the cursor that follows should scroll to the bottom.
        if (loadingMore) {
            stopRefreshing();
            return;
        }
        this.loadOnFetch = loadOnFetch;
        loadHistoryChunk();
    }

    protected void loadHistoryChunk()
    {
        Log.i(TAG2, "loadHistoryChatMsg: invokeChunkLoading: npt = " + lastNpt);
        // A negative lastNpt, set once chunk 0 has been handled, means there is nothing older
        // left.
        if (lastNpt < 0) {
            showHint("没有更多消息了");
            return;
        }
        loadingMore = true;
        // When lastNpt came from prependHistory, subtracting one leaves out the oldest message
        // already shown.
        BanEventFilter.getInstance().loadBeforeNpt(lastNpt - 1);
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void showHint(String hint)
    {
        // The hint appears only while the refresh header is visible, and the spinner is stopped
        // 1000 ms later.
        if (!refreshView.isRefreshing()) {
            return;
        }
        refreshView.showNoMoreMessage(hint);
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        }, 1000);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        if (!(data instanceof ChatEvent)) {
            return;
        }
        ChatEvent chatEvent = (ChatEvent) data;
        // Type 0 carries a message list, 1 a fetched chunk index in arg1, 2 a failure, and 3 a new
        // npt as a Long in data.
        switch (chatEvent.getType()) {
            case 0:
                handleHistoryEvent(chatEvent);
                break;
            case 1:
                onChunkFetched(chatEvent.getArg1());
                break;
            case 2:
                onFetchFailed();
                break;
            case 3:
                resetWithNpt((Long) chatEvent.getData());
                break;
            default:
                break;
        }
    }

    /**
     * 处理加载历史消息事件
     */
    private void handleHistoryEvent(ChatEvent chatEvent)
    {
        @SuppressWarnings("unchecked")
        List<ChatMessage<IUserData>> list = (List<ChatMessage<IUserData>>) chatEvent.getData();
        // A chunk of three or fewer messages is placed in front of the pending ones, and the chunk
        // before it is requested. For example, two messages from chunk 5 are kept; when chunk 4
        // brings ten, those ten are followed by the two and all twelve are prepended together.
        if (list.size() <= 3) {
            // too few messages: keep them and fetch the next chunk
            pendingMessages.addAll(0, list);
            onChunkFetched(chatEvent.getArg1());
        } else {
            list.addAll(pendingMessages);
            prependHistory(list);
        }
    }

    /**
     * 在列表前面增加消息
     */
    private void prependHistory(List<ChatMessage<IUserData>> allHistoryList)
    {
        // save last npt
        lastNpt = allHistoryList.get(0).getNpt();
        Log.i(TAG2, "update: first msg npt = " + lastNpt);

        // Messages from buildMsgCollection come after the history, so the older messages stay
        // ahead of them in the list given to loadChatMsg.
        allHistoryList.addAll(buildMsgCollection());

        loadChatMsg(5, Integer.MAX_VALUE, allHistoryList);
        // pendingMessages is cleared after loading, which is why onChunkFetched passes a copy of
        // it rather than the list itself.
        pendingMessages.clear();
    }

    /**
     * 完成加载聊天记录的块
     */
    private void onChunkFetched(int fetchedChunkIndex)
    {
        Log.i(TAG2, "update: fetchedChunkIndex = " + fetchedChunkIndex);
        // Chunk 0 has nothing before it, so the pending messages are shown or the no-more hint
        // appears. lastNpt then becomes -1, so later pulls stop in loadHistoryChunk. A negative
        // index does nothing.
        if (fetchedChunkIndex == 0) {
            if (!CollectionUtils.isEmpty(pendingMessages)) {
                prependHistory(new LinkedList<>(pendingMessages));
            } else {
                loadingMore = false;
                showHint("没有更多消息了");
            }
            lastNpt = -1;
        } else if (fetchedChunkIndex > 0) {
            BanEventFilter.getInstance().loadChunk(fetchedChunkIndex - 1);
        }
    }

    /**
     * 加载聊天消息块失败
     */
    private void onFetchFailed()
    {
        loadingMore = false;
        showHint("获取失败，请重试");
    }

    private void resetWithNpt(long nextPlayTime)
    {
        lastNpt = nextPlayTime;
        refreshLayout.setEnabled(nextPlayTime >= 1000);

        refreshView.reset();
        // If a pull is in progress, a synthetic cancel event ends the gesture. The cache is then
        // cleared and history reloaded with loadOnFetch set.
        if (refreshView.isRefreshing()) {
            cancelTouch();
        }
        presenter.clearMsgCache();
        requestHistory(true);
    }

    /**
     * 发送取消触摸事件
     */
    private void cancelTouch()
    {
        if (refreshLayout != null) {
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            refreshLayout.dispatchTouchEvent(event);
        }
    }

    @Override
    protected void updateCursor(Cursor cursor)
    {
        super.updateCursor(cursor);
        stopRefreshing();
        // Only loads started by resetWithNpt scroll to the bottom; loads started by a pull do not.
        if (loadOnFetch) {
            scrollToBottom();
        }
    }
}
