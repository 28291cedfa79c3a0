/*
 * Shows a live-class chat as a vertical RecyclerView whose rows come from three consecutive
 * sources: a Cursor of stored messages, a list of messages received since that cursor was
 * delivered, and a pending list that holds arrivals while a cursor reload is running. The
 * ChatDataProvider supplied by a subclass reports loads and arrivals through onLoaderEvent, which
 * replaces the cursor, appends to the lists and sends the matching adapter notifications. When the
 * live list passes 500 entries, the fragment restarts the provider's loader and diverts further
 * arrivals to the pending list until a reloaded cursor arrives and the two lists are swapped. New
 * messages are followed only while the list is at the bottom; otherwise a new-message toast is
 * shown.
 */
package com.vallenix.tutor.live.small;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.util.TimeFormatter;
import com.vallenix.tutor.live.chat.ChatMsgFilterType;
import com.vallenix.tutor.live.chat.style.IconSpanStyle;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.mvp.BaseMvpFragment;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessage;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessageParser;
import com.vallenix.tutor.live.engine.small.userdata.ChatTextMessage;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.ui.span.SpanTextBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseSmallChatFragment extends BaseMvpFragment
        implements View.OnClickListener, ChatDataProvider.ChatDataListener {

    public enum GestureEvent {
        singleTap,
    }

    /**
     * Positions map in this order: cursor rows first, then messages, then pendingMessages.
     * getItemViewType, getItemCount and onBindViewHolder all use this order, so they must stay in
     * step. View types are layout resource ids, which onCreateViewHolder inflates directly.
     */
    public static final class MessageAdapter extends RecyclerView.Adapter {
        private Cursor cursor;
        /**
         * Messages appended after the current cursor. The fragment swaps this reference with
         * pendingMessages when a reload finishes, so it is not fixed for the adapter's life.
         */
        private List<ChatMessage> messages = new ArrayList<>(1000);
        /**
         * Arrivals buffered while a reload runs. They are shown after the list entries and become
         * the live list once the reload is delivered.
         */
        private List<ChatMessage> pendingMessages = new ArrayList<>(1000);
        private Role.RoleType roleType;

        public final class MessageViewHolder extends RecyclerView.ViewHolder {

            public MessageViewHolder(View view) {
                super(view);
            }
        }

        public MessageAdapter(Role.RoleType roleType) {
            this.roleType = roleType;
        }

        /**
         * The message must be non-null. Ban and unban rows use the regular chat layout; any other
         * type must be a ChatTextMessage, and sender id -5 selects the ban-info layout.
         */
        private static int getItemLayout(ChatMessage message) {
            int itemLayoutId;
            switch (message.getMessageType()) {
                case BAN:
                case UNBAN:
                    itemLayoutId = LiveResources.layout.live_adapter_live_chat_item;
                    break;
                default:
                    ChatTextMessage textMessage = (ChatTextMessage) message;
                    itemLayoutId = (-5 == textMessage.senderId)
                            ? LiveResources.layout.live_adapter_live_chat_baninfo
                            : LiveResources.layout.live_adapter_live_chat_item;
            }
            return itemLayoutId;
        }

        /**
         * Decodes the serialized message stored in the "object" blob column at the cursor's
         * current position. An IOException from the parser yields null, and callers handle that
         * null.
         */
        private static ChatMessage readMessage(Cursor cursor) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex("object"));
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

            ChatMessage message = null;
            try {
                message = ChatMessageParser.parse(inputStream);
            } catch (IOException e) {
            }
            return message;
        }

        @Override
        public final int getItemViewType(int position) {
            int itemLayoutId;
            // Cursor + messages列表 + pendingMessages列表
            int cursorCount = getCursorCount();
            // Cursor rows are classified by their stored msg_type column first. Only types outside
            // 2–4 pay for decoding the blob to check the sender id, and an undecodable blob falls
            // back to the regular layout.
            if (position < cursorCount) {
                cursor.moveToPosition(position);
                Cursor cursor = this.cursor;
                switch (cursor.getInt(cursor.getColumnIndex("msg_type"))) {
                    case 2:
                    case 3:
                    case 4:
                        itemLayoutId = LiveResources.layout.live_adapter_live_chat_item;
                        break;
                    default:
                        ChatMessage message = readMessage(cursor);
                        ChatTextMessage textMessage = (ChatTextMessage) message;
                        itemLayoutId = (textMessage != null && -5 == textMessage.senderId)
                                ? LiveResources.layout.live_adapter_live_chat_baninfo
                                : LiveResources.layout.live_adapter_live_chat_item;
                }
            } else {
                // Example: with 10 cursor rows and 3 listed messages, position 12 becomes list
                // index 2 and position 13 becomes pending index 0.
                position -= cursorCount;
                int listCount = getListCount();
                if (position < listCount) {
                    itemLayoutId = getItemLayout(messages.get(position));
                } else {
                    position -= listCount;
                    itemLayoutId = getItemLayout(pendingMessages.get(position));
                }
            }
            return itemLayoutId;
        }

        @Override
        public final int getItemCount() {
            return getCursorCount() + getListCount() + (pendingMessages == null ? 0 : pendingMessages.size());
        }

        private int getCursorCount() {
            // A missing or closed cursor counts as empty, so its rows simply drop out of the
            // position mapping.
            return (cursor == null || cursor.isClosed()) ? 0 : cursor.getCount();
        }

        private int getListCount() {
            return (messages == null ? 0 : messages.size());
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            int cursorCount = getCursorCount();
            ChatMessage message;
            if (position < cursorCount) {
                // The cursor is shared: every bind and every type lookup repositions it before
                // reading, so no read may rely on an earlier position.
                cursor.moveToPosition(position);
                message = readMessage(cursor);
            } else {
                position -= cursorCount;
                int listCount = getListCount();
                if (position < listCount) {
                    message = messages.get(position);
                } else {
                    message = pendingMessages.get(position - listCount);
                }
            }

            TextView textView = (TextView) viewHolder.itemView.findViewById(LiveResources.id.live_text);
            // readMessage returns null on parse failure; such a row is shown empty.
            if (message == null) {
                textView.setText("");
                return;
            }
            CharSequence spanned;
            switch (message.getMessageType()) {
                case BAN:
                case UNBAN:
                    String messageStr = "";
                    if (message != null && message.getMessageType() != null) {
                        String displayName = "";
                        Role role = Role.UNKNOWN;
                        boolean isBan;
                        switch (message.getMessageType()) { // 禁言
                            case BAN:
                                Ban ban = (Ban) message;
                                // The current user appears as the second-person word rather than
                                // their own name.
                                displayName = ChatMsgFilterType.isMyself(ban.senderId) ? "你" : ban.senderName;
                                role = ban.role;
                                isBan = true;
                                break;
                            case UNBAN:
                                Unban unban = (Unban) message;
                                displayName = ChatMsgFilterType.isMyself(unban.senderId) ? "你" : unban.senderName;
                                role = unban.role;
                                isBan = false;
                                break;
                            default:
                                isBan = true;
                        }
                        // Both format strings take the display name and then the role name
                        // resolved through the adapter's RoleType.
                        String format = isBan ? ColorResources.getString(LiveResources.string.live_ban_format)
                                : ColorResources.getString(LiveResources.string.live_unban_format);
                        messageStr = String.format(format, displayName, this.roleType.getDisplayName(role));
                    }
                    // The leading "icon" text is paired with an IconSpanStyle carrying the
                    // system-message drawable. It is followed by the system-notice prefix and the
                    // formatted text, all in grey.
                    SpanTextBuilder spanTextBuilder = SpanTextBuilder.create()
                            .withText("icon")
                            .withSpan(new IconSpanStyle(ColorResources.getDrawable(LiveResources.drawable.live_icon_system_message), 12.0f, 2.0f))
                            .withText("系统提示: " + (messageStr == null ? "" : messageStr))
                            .withColor(ColorResources.getColor(LiveResources.color.live_color_FF999999));
                    // A 12dp size span is added over the builder's current span range only when
                    // that range is non-empty.
                    if (spanTextBuilder.spanStart < spanTextBuilder.spanEnd) {
                        spanTextBuilder.builder.setSpan(new AbsoluteSizeSpan(12, true), spanTextBuilder.spanStart,
                                spanTextBuilder.spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spanned = spanTextBuilder.builder;
                    break;
                default:
                    ChatTextMessage textMessage = (ChatTextMessage) message;
                    // Text messages from sender id -5 show their content as-is, without a name or
                    // colon.
                    if (-5 == textMessage.senderId) { //禁言提示不是以冒号，而是泛化型
                        spanned = textMessage.content;
                    } else if (ChatMsgFilterType.isManagerRole(textMessage.role)
                            || textMessage.senderId == LiveAndroid.getUserInfo().getUserId()) {
                        int color;
                        switch (textMessage.role) {
                            case TEACHER:
                                color = LiveResources.color.live_color_FFF63512;
                                break;
                            case STUDENT:
                                color = LiveResources.color.live_color_FF4A90E2;
                                break;
                            case UNKNOWN:
                                color = LiveResources.color.live_color_FF4A90E2;
                                break;
                            default:
                                color = LiveResources.color.live_color_FFFF7400;
                        }
                        SpanTextBuilder spanTextBuilder2 = SpanTextBuilder.create()
                                .withText(formatSenderName(textMessage.senderName, textMessage.role, textMessage.senderId))
                                .withText(": ").withRange(0, Integer.MAX_VALUE).withColor(ColorResources.getColor(color))
                                .withText(textMessage.content).withColor(ColorResources.getColor(LiveResources.color.live_color_FF333333));
                        spanned = spanTextBuilder2.builder;
                    } else {
                        // Example: sender "Amy" gives "Amy: ", so colonPos is 5. Grey covers 0–5,
                        // and the dark color covers 5 to the end of the content. A null content
                        // leaves that range empty.
                        SpannableStringBuilder spannable = new SpannableStringBuilder(formatSenderName(textMessage.senderName, textMessage.role, textMessage.senderId));
                        spannable.append(": ");

                        int colonPos = spannable.length();
                        spannable.setSpan(new ForegroundColorSpan(ColorResources.getColor(LiveResources.color.live_color_FF999999)), 0, colonPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String text = textMessage.content;
                        spannable.append(text != null ? text : "");
                        spannable.setSpan(new ForegroundColorSpan(ColorResources.getColor(LiveResources.color.live_color_FF333333)), colonPos, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanned = spannable;
                    }
            }
            textView.setText(spanned);
        }

        /**
         * Manager roles get the bracketed role name in front, as in "[X]Amy" where X is the
         * RoleType's display name. Other senders with an empty name fall back to
         * TimeFormatter.format(senderId).
         */
        private String formatSenderName(String senderName, Role role, int senderId) {
            if (ChatMsgFilterType.isManagerRole(role)) {
                senderName = "[" + this.roleType.getDisplayName(role) + "]" + senderName;
            } else if (TextUtils.isEmpty(senderName)) {
                senderName = TimeFormatter.format(senderId);
            }
            return senderName;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the layout id chosen by getItemViewType.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new MessageViewHolder(view);
        }
    }

    /**
     * Views in the fragment layout whose clicks are routed to onClick.
     */
    private int[] chatViewIds = {LiveResources.id.live_chat_container, LiveResources.id.live_chat_input};
    protected TextView newMsgToast;
    protected RecyclerView recyclerView;

    public abstract ChatDataProvider getDataProvider();

    protected FrogEpisodeLogger frogLogger;
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;
    /**
     * Set again after each delivered reload; event 3 sets it only when the item count changed.
     */
    boolean needScrollToBottom = true;
    /**
     * Decides whether new messages scroll the list or raise the toast.
     */
    boolean atBottom = true;
    /**
     * True from reloadCursor until event 2 or 3 delivers the reloaded cursor. While it is true,
     * arrivals go to pendingMessages and no further reload is requested.
     */
    boolean loadingHistory = false;
    int newMsgCount = 0;
    boolean pendingLoad = false;

    public final void setFrogLogger(FrogEpisodeLogger frogLogger) {
        this.frogLogger = frogLogger;
    }

    /**
     * Jumps to the last adapter position and clears the unread state: hides the toast, marks the
     * list as at bottom and zeroes newMsgCount.
     */
    final void scrollToBottom() {
        recyclerView.scrollToPosition(layoutManager.getItemCount() - 1);
        newMsgToast.setVisibility(View.GONE);
        atBottom = true;
        newMsgCount = 0;
    }

    /**
     * Stores the load type and count on the shared provider, marks it reloading and restarts
     * loader 25 with the provider's callbacks. loadingHistory is then raised so that later
     * arrivals are buffered instead of shifting rows.
     */
    private void reloadCursor(int cursorBase, int cursorOffset) {
        ChatDataProvider dataProvider = getDataProvider();
        dataProvider.loadType = cursorBase;
        dataProvider.loadCount = cursorOffset;
        dataProvider.reloading = true;

        dataProvider.loaderManager.restartLoader(25, null, dataProvider.loaderCallbacks);
        loadingHistory = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDataProvider() != null) {
            // Registers this fragment to receive the provider's loader events in onLoaderEvent.
            getDataProvider().setListener(this);
        }
    }

    @Override
    protected final int getLayoutRes() {
        return LiveResources.layout.live_fragment_small_chat;
    }

    @Override
    protected void onViewCreated(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onViewCreated(inflater, view, savedInstanceState);

        recyclerView = (RecyclerView) findView(LiveResources.id.live_list);
        newMsgToast = (TextView) findView(LiveResources.id.live_new_msg_toast);
        newMsgToast.setOnClickListener(new NewMsgClickListener(this));
        // Sends clicks on the chat container and the input view to this fragment's onClick.
        ViewClickHelper.setOnClickListener(view, chatViewIds, this);

        // 聊天交互流程
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ChatScrollListener(this));
        recyclerView.addOnItemTouchListener(new ChatTouchListener(this));
        recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));
        // With no item animator, the large ranges removed or inserted at the top during reloads
        // apply immediately.
        recyclerView.setItemAnimator(null);
        Team team;
        if (getDataProvider() != null) {
            ChatDataProvider dataProvider = getDataProvider();
            team = dataProvider.episode != null ? dataProvider.episode.getTeam() : null;
        } else {
            team = null;
        }
        // The role names used for chat labels come from the episode's team. The team is null when
        // there is no provider or no episode.
        Role.RoleType roleType = Role.RoleType.fromTeam(team);
        adapter = new MessageAdapter(roleType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getDataProvider() != null) {
            // Releases the provider only when the fragment itself is destroyed, not when its view
            // is.
            getDataProvider().release();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final Bundle getLoaderArguments() {
        // Loader arguments are the fragment's own arguments.
        return getArguments();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public final void onLoaderEvent(int eventType, Object data) {
        switch (eventType) {
            // Event -1 is a full load: the new cursor replaces everything, both lists are emptied
            // and the view jumps to the bottom.
            case -1:
                Cursor cursor = (Cursor) data;
                MessageAdapter messageAdapter = adapter;
                messageAdapter.cursor = cursor;
                messageAdapter.messages.clear();
                messageAdapter.pendingMessages.clear();
                messageAdapter.notifyDataSetChanged();
                needScrollToBottom = true;
                scrollToBottom();
                return;
            case 0:
                ChatMessage message = (ChatMessage) data;
                if (message != null) {
                    // The position is read before the add. It holds for both branches because
                    // pending is empty whenever loadingHistory is false: pending only fills while
                    // a reload runs, and is swapped for the cleared list when the reload arrives.
                    int newItemIndex = adapter.getItemCount();
                    if (!loadingHistory) {
                        adapter.messages.add(message);
                        // Checks the list size after every live append, which may start a reload.
                        loadMorePrevious();
                    } else {
                        adapter.pendingMessages.add(message);
                    }

                    adapter.notifyItemInserted(newItemIndex);
                    onNewMessage();
                    return;
                }
                return;
            case 1:
                Collection<ChatMessage> messages = (Collection<ChatMessage>) data;
                if (messages != null) {
                    int newItemInsertFrom = adapter.getItemCount();
                    // Copies the collection into a list so the inserted count matches exactly what
                    // is appended.
                    List<ChatMessage> newMessageList = new ArrayList<>();
                    for (ChatMessage newMessage : messages) {
                        newMessageList.add(newMessage);
                    }
                    if (!loadingHistory) {
                        adapter.messages.addAll(newMessageList);
                        loadMorePrevious();
                    } else {
                        // 拉取历史成功后，新来的消息，放缓存，暂时不显示在列表上。避免跳转
                        adapter.pendingMessages.addAll(newMessageList);
                    }
                    adapter.notifyItemRangeInserted(newItemInsertFrom, newMessageList.size());
                    onNewMessage();

                    return;
                }
                return;
            case 2:
                // Event 2 delivers a reloaded cursor that replaces the cursor and both lists.
                cursor = (Cursor) data;
                int itemCountBeforeReload = adapter.getItemCount();

                messageAdapter = adapter;
                messageAdapter.cursor = cursor;
                messageAdapter.messages.clear();
                // The swap makes the arrivals buffered during the reload the new live list, and
                // reuses the cleared list as the empty pending buffer.
                List<ChatMessage> cachedLast = adapter.messages;
                adapter.messages = adapter.pendingMessages;
                adapter.pendingMessages = cachedLast;
                // The difference is removed from the top. Example: 100 cursor + 520 listed + 4
                // pending = 624 before; a 400-row cursor plus those 4 gives 404, so 220 rows are
                // removed at position 0.
                adapter.notifyItemRangeRemoved(0, itemCountBeforeReload - adapter.getItemCount());
                needScrollToBottom = true;
                loadingHistory = false;
                return;
            case 3:
                // Event 3 performs the same swap but reports the extra rows as inserted at the
                // top.
                cursor = (Cursor) data;
                int itemCountBeforeReload2 = adapter.getItemCount();

                messageAdapter = adapter;
                messageAdapter.cursor = cursor;
                messageAdapter.messages.clear();
                List<ChatMessage> cachedLast2 = adapter.messages;
                adapter.messages = adapter.pendingMessages;
                adapter.pendingMessages = cachedLast2;
                int itemCountAfterReload = adapter.getItemCount();
                // Example: 50 cursor rows + 2 pending before, and 250 + 2 after, inserts 200 rows
                // at position 0. The bottom is pinned again only when the count changed.
                adapter.notifyItemRangeInserted(0, itemCountAfterReload - itemCountBeforeReload2);
                needScrollToBottom = itemCountBeforeReload2 != itemCountAfterReload;
                loadingHistory = false;
                return;
            case 5:
                // Event 5 requests an explicit jump to the bottom.
                scrollToBottom();
                return;
            default:
                return;
        }
    }

    /**
     * Keeps the live list bounded. Past 500 entries, it requests a reload of type 2 whose count
     * covers the first visible row through the end plus 300 more, capped at the total item count.
     */
    private void loadMorePrevious() {
        // 消息列表是否超过上限了
        if (adapter.getListCount() > 500) {
            int newReloadTail = adapter.getItemCount();
            // Example: with 800 items and the first visible row at 700, 99 rows lie below it and
            // 399 are requested. With the first visible row at 100, 699 + 300 = 999 is capped to
            // 800.
            int estimateTop = (newReloadTail - layoutManager.findFirstVisibleItemPosition()) - 1;
            int reloadTop = estimateTop + 300;
            if (reloadTop > newReloadTail) {
                reloadTop = newReloadTail;
            }
            reloadCursor(2, reloadTop);
        }
    }

    private void onNewMessage() {
        // When the view is scrolled up, it keeps its place and only the toast appears; otherwise
        // it follows the new message.
        if (atBottom) {
            scrollToBottom();
        } else {
            newMsgToast.setVisibility(View.VISIBLE);
        }
    }
}
