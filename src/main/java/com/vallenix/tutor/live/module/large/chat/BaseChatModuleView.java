/*
 * Builds and drives the chat list panel: it inflates the chat layout, picks an action bar by
 * style, and binds a RecyclerView to a ChatMessageAdapter. The presenter pushes data in through
 * onDataNotify, whose integer code selects full replace, single or batch insert, truncate, top
 * paging or filter switch. loadChatMsg sends requests back with a code (2, 3 and 6 are used, the
 * same numbers dispatched to the truncate, page and filter handlers) and sets loading; those three
 * handlers clear it. While loading is true, live messages go to the adapter's pending and backup
 * stores instead of the visible list. Scroll state decides whether new messages scroll to the
 * bottom or show the new-message toast.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;
import com.vallenix.tutor.live.module.chat.TeamChatDataFilter;
import com.vallenix.tutor.live.module.large.chat.actionbar.BaseChatActionBar;
import com.vallenix.tutor.live.module.large.chat.actionbar.ChatActionBarStyle;
import com.vallenix.tutor.live.module.large.chat.actionbar.LargeChatActionBar;
import com.vallenix.tutor.live.module.large.chat.actionbar.LargeChatActionBarCallback;
import com.vallenix.tutor.live.module.large.chat.actionbar.MentorQAChatActionBar;
import com.tencent.bugly.crashreport.BuglyLog;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示底部layout
 * 直接修饰父容器
 * <p>
 * 显示新消息提醒
 * 点击滚动到底部,只查看老师的发言
 * <p>
 * layout显示菜单栏
 */
public class BaseChatModuleView implements ChatView.ChatViewContract, LargeChatActionBarCallback {

    private final IDebugLog logger = FrogLog.createLog("BaseChatModuleView");
    protected BaseChatPresenter presenter;
    /**
     * Cleared by onNotifyPage when a page added nothing, and by onNotifyChangeFilter when fewer
     * than 300 rows came back; it gates paging in onScrolled.
     */
    private boolean canLoadMore = true;// 是否还能加载更多
    /**
     * True while the last item is visible; showNewMsgToastIfNeeded scrolls to the bottom when true
     * and shows the toast when false.
     */
    private boolean autoScroll = true;// 是否自动滚动到底部
    /**
     * Set by loadChatMsg; while true, incoming messages go to the adapter's pending or backup
     * stores rather than being added directly.
     */
    protected boolean loading = false;// 是否正在loading
    protected View rootView;
    protected ChatMessageAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerRefreshLayout refreshLayout;
    protected BaseChatActionBar actionBar;
    protected TextView newMsgToast; // 有新消息提醒
    protected View emptyIcon; // 无发言提醒
    protected View emptyHint; // 无发言提醒
    private LinearLayoutManager layoutManager; // 布局管理器
    protected Activity activity;
    /**
     * Cycled in order by onMoreClicked and switchFilterType, wrapping back to index 0 after the
     * last entry; filterIndex is the current position.
     */
    protected final ChatMsgFilterType[] filterTypes = {ChatMsgFilterType.DEFAULT, ChatMsgFilterType.FOR_ME};
    protected int filterIndex = 0;

    /**
     * Holds how far the user has scrolled up from the bottom as a value of zero or less;
     * scrollToBottom resets it, and the layout listener uses it when the list grows taller.
     */
    private int scrollOffset = 0;// recyclerView 向下滚动的位移
    /**
     * Set just before the layout listener's programmatic scrollBy so that scroll is not counted in
     * scrollOffset or autoScroll; reset after every onScrolled call.
     */
    private boolean ignoreScroll = false;// 是否应该更新向下滚动的位移

    /**
     * Default text for a SendMessage row, passed to the adapter through a formatter in
     * initRecyclerView; subclasses can override it, and null content becomes an empty string.
     */
    protected CharSequence formatMessage(SendMessage sendMessage) {
        if (sendMessage.getContent() == null) {
            return "";
        }
        return sendMessage.getContent();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.closeCursor();
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * 初始化视图
     */
    public BaseChatModuleView(final Activity activity, ViewGroup parent,
                              BaseChatPresenter presenter, ChatActionBarStyle style, View actionbarInput,
                              ViewStub extraFacade, ToolbarPanel toolbarPanel) {
        this.activity = activity;
        this.presenter = presenter;
        // With attachToRoot set to true, inflate returns the parent itself, so rootView is the
        // parent container and show/hide change the visibility of the whole parent.
        rootView = LayoutInflater.from(activity)
                .inflate(LiveResources.Layout2.live_view_live_chat, parent, true);

        refreshLayout = rootView.findViewById(LiveResources.IdRes.live_swipe_refresh);
        refreshLayout.setEnabled(false); // 禁用手动刷新
        recyclerView = rootView.findViewById(LiveResources.IdRes.live_list);
        newMsgToast = rootView.findViewById(LiveResources.IdRes.live_new_msg_toast);
        emptyIcon = rootView.findViewById(LiveResources.IdRes.live_chat_icon_no_content);
        emptyHint = rootView.findViewById(LiveResources.IdRes.live_chat_hint_no_content);
        ViewGroup chatActionBar = rootView.findViewById(LiveResources.IdRes.live_chat_action_bar_container);
        // The MentorQA style gets the mediator-based action bar and hides the divider; every other
        // style gets LargeChatActionBar with the input, stub and toolbar panel.
        if (style == ChatActionBarStyle.MentorQA) {
            actionBar = new MentorQAChatActionBar(chatActionBar, this, presenter.getRoomInterface().getMediator());
            rootView.findViewById(LiveResources.IdRes.live_chat_divider).setVisibility(View.INVISIBLE);
        } else {
            actionBar = new LargeChatActionBar(chatActionBar, this, actionbarInput,
                    this.presenter.shortcutInputEnable(), extraFacade, toolbarPanel);
        }
        newMsgToast.setOnClickListener(new NewMsgToastClickListener(this));
        initRecyclerView();
    }

    @Override
    public void onMoreClicked() {
        // Computes the next filter index only to choose the request's filter; filterIndex itself
        // advances later in switchFilterType, when the code 6 reply reaches onNotifyChangeFilter.
        // With two types, index 1 becomes 2, which equals the length and wraps to 0.
        int filterIndex = this.filterIndex + 1;
        filterIndex = filterIndex == filterTypes.length ? 0 : filterIndex;
        loadChatMsg(6, 300, filterTypes[filterIndex],
                collectLoadedMessages());
    }

    @Override
    public void onRefresh() {
        // Forwards to the action bar, which reacts as if its input had been clicked.
        actionBar.onInputClicked();
    }

    @Override
    public void onInputClicked() {
    }

    @Override
    public void onDataNotify(int type, final Object o) {
        // Dispatches presenter notifications by code: -1 full replace, 0 one message, 1 a batch, 2
        // truncate, 3 and 5 top paging, 4 scroll to bottom, 6 filter change; other codes are
        // ignored. The object's type must match its code, because the casts are unchecked.
        switch (type) {
            case -1:
                onNotifyDefault((Cursor) o);
                break;
            case 0:
                onMessageInserted((IUserData) o);
                break;
            case 1:
                onMessagesInserted((Collection<IUserData>) o);
                break;
            case 2:
                onNotifyTruncate((Cursor) o);
                break;
            case 3:
                onNotifyPage((Cursor) o);
                break;
            case 4:
                onNotifyRefresh();
                break;
            case 5:
                onNotifyPageAlias((Cursor) o);
                break;
            case 6:
                onNotifyChangeFilter((Cursor) o);
                break;
            default:
                break;
        }
    }

    @Override
    public void setStyleId(long styleId) {
        if (adapter != null) {
            adapter.setStyleId(styleId);
        }
    }


    /**
     * 有新的消息插入,并显示提示
     */
    private void onMessageInserted(IUserData msg) {
        if (msg == null) {
            return;
        }
        // 符合当前过滤类型的消息
        if (ChatMsgFilterType.checkMsgFilterType(msg, filterTypes[filterIndex])) {
            int preSize = adapter.getItemCount();
            if (!loading) {
                adapter.addItem(msg);
                // Adding may push the list past 500 rows, so a truncate request can follow every
                // live insert.
                truncateIfNeeded();
            } else {
                adapter.addPendingItem(msg);
            }
            adapter.notifyItemInserted(preSize);
            showNewMsgToastIfNeeded();
        } else {
            if (!loading) {
                adapter.addMessage(msg);
            } else {
                adapter.addBackupMessage(msg);
            }
        }
    }

    /**
     * Keeps only the messages that match the current filter; an empty result still notifies a
     * zero-length range and runs the scroll-or-toast logic.
     */
    private void onMessagesInserted(Collection<IUserData> msgs) {
        if (msgs != null) {
            int preSize = adapter.getItemCount();

            List<IUserData> messagesList = new ArrayList<>();
            for (IUserData msg : msgs) {
                if (ChatMsgFilterType.checkMsgFilterType(msg, filterTypes[filterIndex])) {
                    messagesList.add(msg);
                }
            }
            if (!loading) {
                adapter.addItems(messagesList);
                truncateIfNeeded();
            } else {
                adapter.addPendingItems(messagesList);
            }
            int insertedItemCount = messagesList.size();
            adapter.notifyItemRangeInserted(preSize, insertedItemCount);
            showNewMsgToastIfNeeded();
        }
    }

    /**
     * list过大，需要移除一部分数据
     */
    private void onNotifyTruncate(Cursor cursor) {
        if (cursor == null) {
            logger.error("onNotifyTruncate/cursorIsNull");
        } else {
            // The new cursor holds fewer rows, and the difference is removed from the top. For
            // example, 520 rows before and 300 after removes 220 rows starting at 0. Older
            // messages can be paged in again afterwards, so canLoadMore is reset.
            int preCount = adapter.getItemCount();
            adapter.setCursor(cursor, false);
            int removedItemCount = preCount - adapter.getItemCount();
            adapter.notifyItemRangeRemoved(0, removedItemCount);
            logDebug("onNotifyTruncate: cursor=" + cursor.getCount() + ", preCount=" + preCount + ", removedItemCount=" + removedItemCount);
            this.canLoadMore = true;
        }
        loading = false;
    }

    /**
     * 分页加载,在顶部插入一部分数据
     */
    private void onNotifyPage(Cursor cursor) {
        if (cursor == null) {
            logger.error("onNotifyPage/cursorIsNull");
        } else {
            int preCount = adapter.getItemCount();
            // When the new cursor would hold fewer rows than are shown, a range insert would be
            // wrong, so the whole list is redrawn instead. Example: 300 shown and a 600-row cursor
            // inserts 300 rows at position 0.
            int expectedCount = adapter.getCursorTotal(cursor, false);
            if (expectedCount >= preCount) {
                adapter.setCursor(cursor, false);
                int curCount = adapter.getItemCount();
                int insertedItemCount = curCount - preCount;
                adapter.notifyItemRangeInserted(0, insertedItemCount);
                logDebug("onNotifyPage: cursor=" + cursor.getCount() + ", curCount=" + curCount + ", preCount=" + preCount +
                        ", insertedItemCount=" + insertedItemCount);
                this.canLoadMore = preCount != curCount;// count是否改变,改变意味着还可以更新数据
            } else {
                logger.putField("preCount", preCount).putField("expectedCount", expectedCount).error("onNotifyPage/sizeReduce");
                adapter.notifyDataSetChanged();
            }
        }
        loading = false;
    }

    /**
     * Code 5 is routed here rather than straight to onNotifyPage, so subclasses can override it.
     */
    protected void onNotifyPageAlias(Cursor cursor) {
        onNotifyPage(cursor);
    }

    /**
     * 切换过滤类型后刷新列表
     */
    private void onNotifyChangeFilter(Cursor cursor) {
        // Passing true makes the adapter clear both stashed message maps. A full page of 300 or
        // more rows means older messages may still exist.
        adapter.setCursor(cursor, true);
        adapter.notifyDataSetChanged();
        logDebug("onNotifyChangeFilter->notifyDataSetChanged: cursor=" + (cursor != null ? cursor.getCount() : 0));
        this.canLoadMore = adapter.getItemCount() >= 300;
        loading = false;
        scrollToBottom();

        // Advances filterIndex only after the new data is shown, so the index and the list stay in
        // step.
        switchFilterType();
    }

    private void onNotifyRefresh() {
        scrollToBottom();
    }

    /**
     * 默认刷新,替换全部数据
     */
    private void onNotifyDefault(Cursor cursor) {
        // Replaces all rows and keeps paging enabled; unlike the other cursor handlers it does not
        // clear loading.
        adapter.setCursor(cursor, true);
        adapter.notifyDataSetChanged();
        logDebug("onNotifyDefault->notifyDataSetChanged: cursor=" + (cursor != null ? cursor.getCount() : 0));
        this.canLoadMore = true;
        scrollToBottom();
    }

    /**
     * 消息过多时请求截断
     */
    private void truncateIfNeeded() {
        // Keeps the rows from the first visible one to the end, plus 300 above it, capped at the
        // current count. Example: 520 rows with the first visible at 400 requests 520-400-1+300 =
        // 419; with the first visible at 100 the sum is 719, so 520 is requested.
        if (adapter.getItemCount() > 500) {
            int itemCount = adapter.getItemCount();
            loadChatMsg(2, Math.min(itemCount - layoutManager.findFirstVisibleItemPosition() - 1 + 300, itemCount), filterTypes[filterIndex],
                    collectLoadedMessages());
        }
    }

    //右下角消息展示
    private void showNewMsgToastIfNeeded() {
        // If the user is at the bottom, follow the new message; otherwise leave the scroll
        // position alone and show the toast.
        if (this.autoScroll) {
            scrollToBottom();
        } else {
            newMsgToast.setVisibility(View.VISIBLE);
        }
    }

    protected void scrollToBottom() {
        // Also resets autoScroll and scrollOffset, so later inserts keep following the bottom and
        // the layout listener has no upward offset to restore.
        recyclerView.scrollToPosition(layoutManager.getItemCount() - 1);
        newMsgToast.setVisibility(View.GONE);
        autoScroll = true;
        scrollOffset = 0;
    }

    /**
     * 切换查询类型
     */
    private void switchFilterType() {
        // Steps to the next filter with the same wrap-around as onMoreClicked, then informs the
        // action bar and the presenter before showing the toast.
        filterIndex += 1;
        filterIndex = filterIndex == filterTypes.length ? 0 : filterIndex;
        ChatMsgFilterType filterType = filterTypes[filterIndex];
        actionBar.onMsgFilterChanged(filterType);
        presenter.onMsgFilterTypeChange(filterType);
        switch (filterType) {
            case FOR_ME:
                ToastUtils.show("只看老师/助教的发言");
                if (presenter != null) {
                    presenter.getFrogLogger().
                            extra("episodeId", presenter.getEpisodeId()).logEvent(new String[]{"onlyTeacher"});
                }
                break;
            case DEFAULT:
                //查看全部发言
                ToastUtils.show("查看全部发言");
                break;
        }
        // The list was just reloaded, so any pending new-message hint is stale.
        newMsgToast.setVisibility(View.GONE);
    }

    /**
     * 初始化列表、滚动监听和适配器
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                //是否滚动
                if (dy != 0 && !ignoreScroll) {
                    scrollOffset += dy;
                    scrollOffset = scrollOffset > 0 ? 0 : scrollOffset;
                    autoScroll = isAtBottom();
                    if (autoScroll) {
                        newMsgToast.setVisibility(View.GONE);
                    }

                    //  加载消息条件,当前没有loading,最后一条消息看不到,未滚动到底部,m<80是不显示的消息小于80
                    if (canLoadMoreNow()) {
                        Log.i("BaseChatModuleView", "onScrolled: invokePageLoading");
                        // 多查询300条数据
                        int wantCount = adapter.getItemCount() + 300;
                        logDebug("onScrolled/invokePageLoading: wantCount=" + wantCount);
                        loadChatMsg(3, wantCount, filterTypes[filterIndex], collectLoadedMessages());
                    }
                }
                // Reset on every callback, so only the single scroll that follows a height change
                // is skipped.
                ignoreScroll = false;
            }

            private boolean isAtBottom() {
                return layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
            }

            private boolean canLoadMoreNow() {
                return canLoadMore && !loading && layoutManager.findFirstVisibleItemPosition() < 80
                        && !isAtBottom();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // Single taps anywhere on the list are posted on the default EventBus; returning false
            // leaves the touch to the items.
            private final GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    EventBus.getDefault().post(BaseFragment.GestureEvent.singleTap);
                    return false;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        // 监听布局高度变化
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the height changes between two nonzero values, the list is shifted to keep
                // the same bottom content in view. Example: 800 to 600 scrolls down by 200; 600 to
                // 800 with scrollOffset -50 scrolls by max(-200, -50) = -50; with offset 0 it does
                // not move.
                int curHeight = bottom - top;
                int preHeight = oldBottom - oldTop;
                // curHeight ! =  preHeight
                if ((curHeight != 0) && (preHeight != 0) && (curHeight != preHeight)) {
                    ignoreScroll = true;
                    recyclerView.scrollBy(0, curHeight < preHeight ?
                            preHeight - curHeight :
                            Math.max(preHeight - curHeight, scrollOffset));

                    // 滚动到底部
                } else if (curHeight != 0 && preHeight == 0) {
                    if (autoScroll) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                scrollToBottom();
                            }
                        });
                    }
                }
            }
        });
        // Removing the animator makes range inserts and removals apply instantly, without animated
        // moves.
        recyclerView.setItemAnimator(null);
        // With no presenter, the adapter falls back to episode 0 and no team; row text comes from
        // formatMessage through the formatter.
        adapter = new ChatMessageAdapter(presenter != null ? presenter.getEpisodeId() : 0,
            presenter != null ? presenter.team : null, new ChatMessageAdapter.MessageTextFormatter() {
            @Override
            public CharSequence format(SendMessage message) {
                return formatMessage(message);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求加载消息,并标记为 loading
     */
    protected void loadChatMsg(int direction, int wantCount, ChatMsgFilterType filterType, Collection<BaseChatDataFilter.ChatMessage<IUserData>> messages) {
        // The request goes out before loading is set, and loading stays true until a truncate,
        // page or filter reply clears it.
        presenter.loadChatMsg(direction, wantCount, filterType, messages);
        loading = true;
    }

    /**
     * 收集当前已加载的消息
     */
    protected Collection<BaseChatDataFilter.ChatMessage<IUserData>> collectLoadedMessages() {
        // Every message is tagged with the same seek position read from TeamChatDataFilter at the
        // time of the call; it includes stashed non-matching messages, not only visible rows.
        Collection<BaseChatDataFilter.ChatMessage<IUserData>> chatMessages = new ArrayList<>();
        List<IUserData> displayMsgs = adapter.getAllMessages();
        if (!CollectionUtils.isEmpty(displayMsgs)) {
            for (IUserData msg : displayMsgs) {
                chatMessages.add(new BaseChatDataFilter.ChatMessage<>(TeamChatDataFilter.getInstance().getSeekNpt(), msg));
            }
        }
        return chatMessages;
    }

    private void logDebug(String msg) {
        BuglyLog.d("BaseChatModuleView", msg);
    }

    @Override
    public void show() {
        // Showing the panel always jumps to the newest message and hides the toast.
        rootView.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    @Override
    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void release() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
