/*
 * Shows small-class chat in a RecyclerView and applies numbered events from the presenter through
 * handleEvent. Single or batch messages are appended, and cursors from the presenter's loader
 * replace, reset or prepend the list. Scroll and layout listeners track whether the user is at the
 * bottom, and new messages either auto-scroll or reveal a new-message toast. Older history loads
 * when the user scrolls near the top. Once the list passes 500 items it is trimmed through a
 * reload. While loadingMore is set, incoming messages go to the adapter's pending list instead.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.module.chat.BanEventFilter;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;
import com.vallenix.tutor.live.module.chat.RoleTitleResolver;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播小班-聊天-view
 */
public class BaseSmallChatModuleView implements View.OnClickListener, SmallChatContract.SmallChatView {
    protected static final String TAG = BaseSmallChatModuleView.class.getSimpleName();

    protected Activity activity;
    protected View rootView;

    protected RecyclerRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected TextView newMsgToast;

    private LinearLayoutManager layoutManager;
    private SmallChatAdapter adapter;

    /**
     * Turns false when an append of older history brings no new rows; reset and replace set it
     * back to true.
     */
    private boolean canLoadMore = true;
    /**
     * True when the last item is visible; onNewMessage uses it to choose between auto-scrolling
     * and showing newMsgToast.
     */
    private boolean atBottom = true;

    /**
     * Set by loadChatMsg and cleared by resetWithCursor or appendCursor; while true,
     * shouldLoadMore refuses another page load.
     */
    protected boolean loadingMore = false;
    /**
     * Running sum of scroll deltas, clamped so it never rises above 0. Scrolling up 120 then down
     * 50 gives -70, so it measures how far up the user has moved since the last scrollToBottom,
     * which resets it to 0.
     */
    private int scrollOffset = 0;
    /**
     * Set just before the layout listener's own scrollBy, so the onScrolled callback it triggers
     * leaves scrollOffset, atBottom and paging untouched.
     */
    private boolean ignoreNextScroll = false;

    private int []emptyIntArray = {};

    protected BaseSmallChatPresenter presenter;

    public BaseSmallChatModuleView(Activity activity, ViewGroup parentView, BaseSmallChatPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        // With attachToRoot true, inflate returns parentView itself, so rootView is the parent and
        // the lookups below search the whole parent.
        rootView = LayoutInflater.from(activity).inflate(LiveResources.layout.live_view_small_chat, parentView, true);
        this.refreshLayout = (RecyclerRefreshLayout) rootView.findViewById(LiveResources.id.live_swipe_refresh);
        // Pull-to-refresh stays off; older messages are loaded by scrolling near the top instead.
        refreshLayout.setEnabled(false);
        this.recyclerView = (RecyclerView) rootView.findViewById(LiveResources.id.live_list);
        newMsgToast = (TextView) rootView.findViewById(LiveResources.id.live_new_msg_toast);
        newMsgToast.setOnClickListener(new ScrollToBottomListener(this));
        ClickBinder.setOnClickListenerByIds(rootView, emptyIntArray, this);
        setupList();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * event or list is possible null.
     */
    @Override
    public void handleEvent(int type, Object data) {
        // Codes follow the presenter. -1 comes from a loader reset, from clearMsgCache or from a
        // load with no pending code. 0 and 1 are single and batch messages. 2 and 3 are the codes
        // loadChatMsg passes for trims and page loads. A data object of the wrong type for its
        // code throws ClassCastException.
        switch (type) {
            case -1:
                replaceCursor((Cursor)data);
                break;
            case 0:
                addItem((IUserData)data);
                break;
            case 1:
                addItems((Collection)data);
                break;
            case 2:
                resetWithCursor((Cursor)data);
                break;
            case 3:
                appendCursor((Cursor)data);
                break;
            case 4:
                scrollToBottomIfNeeded();
                break;
            case 5:
                updateCursor((Cursor)data);
                break;
            default:
                break;
        }
    }

    private void addItem(IUserData userData){
        if (null == userData) {
            return;
        }
        // The count is taken before inserting, so the notification points at the former end; with
        // 10 items it reports position 10.
        int originalCount = adapter.getItemCount();
        if (!loadingMore) {
            adapter.addItem(userData);
            // Trimming happens only on this path; while a load is in flight the message is held as
            // pending and no second load is started.
            trimAndReload();
        } else {
            adapter.addPendingItem(userData);
        }
        adapter.notifyItemInserted(originalCount);
        onNewMessage();
    }

    private void addItems(Collection<IUserData> userDatas){
        if (null == userDatas) {
            return;
        }
        int originalCount = adapter.getItemCount();
        // Copied into a list so the adapter gets a List and the inserted range size is known.
        List<IUserData> list = new ArrayList<>();
        for(IUserData userData: userDatas){
            list.add(userData);
        }
        if (!loadingMore) {
            adapter.addItems(list);
            trimAndReload();
        } else {
            adapter.addPendingItems(list);
        }

        adapter.notifyItemRangeInserted(originalCount, list.size());
        onNewMessage();
    }

    /**
     * 用新的CURSOR替换现有的CURSOR.<p/>
     * 当MEMORY中的消息数超过500后出现此情况.
     */
    private void resetWithCursor(Cursor cursor) {
        int originCount = adapter.getItemCount();
        // The range removed is the drop in size. Reloading 520 items down to 309 notifies 211 rows
        // removed from position 0.
        adapter.setCursor(cursor, false);
        adapter.notifyItemRangeRemoved(0, originCount - adapter.getItemCount());
        canLoadMore = true;
        loadingMore = false;
    }

    /**
     * 将加载到的更早消息插入到列表顶部.
     */
    private void appendCursor(Cursor cursor) {
        int originCount = adapter.getItemCount();
        adapter.setCursor(cursor, false);
        int newCount = adapter.getItemCount();
        // Rows gained are inserted at the top: going from 200 to 500 inserts 300 at position 0. An
        // unchanged count means no older history is left, so paging stops.
        adapter.notifyItemRangeInserted(0, newCount - originCount);
        canLoadMore = originCount != newCount;
        loadingMore = false;
    }

    protected void updateCursor(Cursor cursor) {
        // Event 5 is handled exactly like an append, but this method is protected, so subclasses
        // can change it.
        appendCursor(cursor);
    }

    private void scrollToBottomIfNeeded() {
        scrollToBottom();
    }

    /**
     * 将所有消息重新加载至CURSOR中.
     */
    private void replaceCursor(Cursor cursor) {
        // A full rebuild notified as a data-set change, then a jump to the bottom; paging is
        // allowed again afterwards.
        adapter.setCursor(cursor, true);
        adapter.notifyDataSetChanged();
        canLoadMore = true;
        scrollToBottom();
    }

    private void trimAndReload(){
        int count = adapter.getItemsCount();
        // Nothing happens until the adapter's getItemsCount exceeds 500.
        if (count <= 500) {
            return;
        }

        int originCount = adapter.getItemCount();
        // Keeps the rows below the first visible one plus 300 more. With 600 items and first
        // visible at 550, this gives 600-550-1+300 = 349. With first visible at 100 it gives 799,
        // which the next line caps at 600.
        int readCount = originCount - layoutManager.findFirstVisibleItemPosition() - 1 + 300;
        int actualCount = readCount <= originCount ? readCount : originCount;
        // Code 2 makes the reloaded cursor arrive at resetWithCursor.
        loadChatMsg(2, actualCount, buildMsgCollection());
    }

    private void onNewMessage() {
        if (atBottom) {
            scrollToBottom();
        } else {
            newMsgToast.setVisibility(View.VISIBLE);
        }
    }

    protected void scrollToBottom() {
        // Also hides the toast and zeroes scrollOffset, because the user is now at the bottom by
        // definition.
        recyclerView.scrollToPosition(layoutManager.getItemCount() - 1);
        newMsgToast.setVisibility(View.GONE);
        atBottom = true;
        scrollOffset = 0;
    }

    private void setupList() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Zero-delta callbacks and the one callback after a layout-driven scrollBy are
                // skipped. The flag is cleared after every callback, so only one callback is ever
                // skipped.
                if (dy != 0 && !ignoreNextScroll) {
                    scrollOffset += dy;
                    scrollOffset = scrollOffset > 0 ? 0 : scrollOffset;
                    atBottom = isAtBottom();
                    if (atBottom) {
                        newMsgToast.setVisibility(View.GONE);
                    }
                    if (shouldLoadMore()) {
                        Log.i(TAG, "onScrolled: invokePageLoading");
                        // Asks for 300 rows beyond the current count; code 3 routes the result to
                        // appendCursor.
                        loadChatMsg(3, adapter.getItemCount() + 300, buildMsgCollection());
                    }
                }
                ignoreNextScroll = false;
            }

            private boolean isAtBottom() {
                return layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
            }

            private boolean shouldLoadMore() {
                // Needs paging allowed, no load in flight, the first visible position below 80 (79
                // qualifies, 80 does not) and the list not at the bottom.
                return (canLoadMore && !loadingMore)
                        && layoutManager.findFirstVisibleItemPosition() < 80
                        && !isAtBottom();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            // Single taps on the list are posted to EventBus as GestureEvent.singleTap. Returning
            // false, and deferring to the superclass in onInterceptTouchEvent, leaves the touch
            // for normal scrolling.
            private final GestureDetector gestureDetector =
                    new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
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

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // keep recyclerView content position while its height changes.
                int newHeight = bottom - top;
                int oldHeight = oldBottom - oldTop;
                // Zero heights are excluded, so first layout and a hidden list do not trigger a
                // scroll correction.
                if (newHeight != 0 && oldHeight != 0 && newHeight != oldHeight) {
                    ignoreNextScroll = true;
                    // On a shrink from 600 to 400, it scrolls down 200 to keep the bottom content
                    // in view. On a growth from 400 to 600 with scrollOffset -50, max(-200, -50)
                    // scrolls up only 50. At the bottom scrollOffset is 0, so no scroll happens.
                    recyclerView.scrollBy(0, newHeight < oldHeight ? oldHeight - newHeight
                            : Math.max(oldHeight - newHeight, scrollOffset));
                } else if (newHeight != 0 && oldHeight == 0 && atBottom) {
                    // scroll to bottom when the list gets a height again while at bottom
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs as a posted message after this layout-change callback has
                            // returned.
                            scrollToBottom();
                        }
                    });
                }
            }
        });
        // Without an item animator, the inserts and removals notified above are applied
        // immediately.
        recyclerView.setItemAnimator(null);
        // The presenter can be null; getTeam also returns null until the presenter's init has set
        // the episode, so the resolver may get a null team.
        RoleTitleResolver roleTitleResolver = RoleTitleResolver.of(presenter != null ? presenter.getTeam() : null);
        adapter = new SmallChatAdapter(roleTitleResolver);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    protected void loadChatMsg(int all,
                               int limit,
                               Collection<BaseChatDataFilter.ChatMessage<IUserData>> orginalData) {
        presenter.loadChatMsg(all, limit, orginalData);
        // The flag is set after the presenter call and is cleared once resetWithCursor or
        // appendCursor receives the cursor.
        loadingMore = true;
    }

    protected Collection<BaseChatDataFilter.ChatMessage<IUserData>> buildMsgCollection(){
        Collection<BaseChatDataFilter.ChatMessage<IUserData>> orginalData = new ArrayList<>();
        // With no items, an empty collection is handed to the presenter.
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            return orginalData;
        }
        for (IUserData userData : (List<IUserData>) adapter.getItems()) {
            // Each current item is wrapped with the seek time that the shared BanEventFilter
            // reports at the moment of the call.
            BaseChatDataFilter.ChatMessage<IUserData> msg = new BaseChatDataFilter.ChatMessage<IUserData>(
                    BanEventFilter.getInstance().getSeekNpt(), userData);
            orginalData.add(msg);
        }
        return orginalData;
    }

    @Override
    public void release() {

    }

    @Override
    public void release4() {
        // Closes the adapter's cursor and drops the activity reference; the null checks allow
        // repeated calls.
        if (adapter != null) {
            adapter.closeCursor();
        }
        if (activity != null) {
            activity = null;
        }
    }
}
