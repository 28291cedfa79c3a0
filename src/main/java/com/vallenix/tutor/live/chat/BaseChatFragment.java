/*
 * Shows the live-class chat as a RecyclerView and a poll-vote strip, and reacts to data the
 * attached ChatPresenter pushes through onDataChanged and onPollVoteChanged. The adapter lists
 * cursor rows first, then liveMessages, then historyMessages. Single pushed messages are appended
 * to those lists. Cursor results replace the cursor and settle the lists. While a reload started
 * by restartLoader is in flight (isFilterLoading), new messages are buffered in historyMessages.
 * When the cursor arrives they become the live list. The filter button cycles between DEFAULT and
 * FOR_ME, but filterIndex only advances once the mode 4 reload result arrives.
 */
package com.vallenix.tutor.live.chat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.chat.style.ChatStyleIconHelper;
import com.vallenix.tutor.live.chat.style.ChatStyleTable;
import com.vallenix.tutor.live.chat.style.IconSpanStyle;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.mvp.BaseMvpFragment;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.ToastUtil;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.data.style.ChatStyleItem;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.userdata.AllBanMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.BanMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.PollVoteData;
import com.vallenix.tutor.live.engine.lecture.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.SystemMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.UnbanMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.UserData;
import com.vallenix.tutor.live.engine.lecture.userdata.UserDataParser;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.ui.span.SpanTextBuilder;
import com.vallenix.tutor.live.ui.widget.PollVoteNumberTextView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BaseChatFragment extends BaseMvpFragment implements View.OnClickListener, ChatPresenter.ChatListener {
    protected ChatPresenter presenter;
    protected RecyclerView messageList;
    protected TextView newMsgToast;
    protected ImageView filterIcon;
    protected ImageView keyboardIcon;
    protected FrogEpisodeLogger frogLogger;
    /**
     * Used by trimMessages to find the first visible row and by scrollToLatest to find the last
     * row.
     */
    LinearLayoutManager layoutManager;
    ChatMsgAdapter adapter;
    /**
     * Holds the poll-vote views, the hide runnable and the option icons used by onPollVoteChanged.
     */
    private ChatDataProvider pollVoteArea;

    /**
     * Every id here is bound to this fragment's onClick, but only the filter icon id triggers
     * anything there.
     */
    private int[] chatViewIds = new int[] {
            R.id.live_chat_container,
            R.id.live_chat_keyboard,
            R.id.live_chat_msg_filter
    };

    /**
     * Set by reload results: true after modes 2 and -1, by whether the count changed in mode 3,
     * and by the 300-row threshold in mode 4.
     */
    boolean hasMoreHistory = true;

    /**
     * When true, new messages scroll the list to the bottom; when false they show newMsgToast
     * instead. scrollToLatest resets it to true.
     */
    boolean autoScroll = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter may be null here; every later use of it is guarded, except restartLoader.
        if (presenter != null) {
            presenter.attach(this);
        }
        if (presenter == null) {
            return;
        }
    }

    /**
     * True from restartLoader until a mode 2, 3 or 4 result arrives. While true, incoming messages
     * go to historyMessages and no trim reload is started.
     */
    boolean isFilterLoading = false;
    final ChatMsgFilterType[] filterTypes = new ChatMsgFilterType[] {ChatMsgFilterType.DEFAULT, ChatMsgFilterType.FOR_ME};
    /**
     * Index into filterTypes of the filter in effect. Modes 0 and 1 filter incoming messages with
     * it, and it only changes in mode 4.
     */
    int filterIndex = 0;
    int newMsgCount = 0; // 未读消息数
    boolean userScrolling = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.live_fragment_live_chat;
    }

    @Override
    protected void onInitView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onInitView(inflater, container, savedInstanceState);
        messageList = (RecyclerView) findViewById(R.id.live_list);
        newMsgToast = (TextView) findViewById(R.id.live_new_msg_toast);
        filterIcon = (ImageView) findViewById(R.id.live_chat_msg_filter);
        keyboardIcon = (ImageView) findViewById(R.id.live_chat_keyboard);

        // 新消息提醒
        newMsgToast.setOnClickListener(new NewMsgClickListener(this));

        // Must exist before any onPollVoteChanged call, because that method uses its views without
        // a null check.
        pollVoteArea = new ChatDataProvider(findViewById(R.id.live_poll_vote_area));

        ViewClickHelper.bindClick(container, chatViewIds, this);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        messageList.addOnScrollListener(new ScrollListener(this));

        messageList.addOnItemTouchListener(new ItemTouchListener(this));
        messageList.addOnLayoutChangeListener(new LayoutChangeListener(this));
        // With no item animator, inserts, removals and full refreshes redraw at once, without
        // animation.
        messageList.setItemAnimator(null);

        // The adapter gets the presenter's team for role names. If there is no presenter it gets
        // null.
        adapter = new ChatMsgAdapter(presenter == null ? null : presenter.team,
                new ChatTextProvider(this));
        messageList.setAdapter(adapter);
    }

    /**
     * Turns a missing text into an empty string. Subclasses may override this to format message
     * text.
     */
    protected CharSequence getMessageText(SendMessage msg) {
        return msg.text == null ? "" : msg.text;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.live_chat_msg_filter) {
            // Computes the next filter cyclically. From index 0 the next is 1 (FOR_ME); from 1,
            // currentIndex is 2, which equals the length, so it wraps to 0. filterIndex itself is
            // not changed here.
            int currentIndex = filterIndex + 1;
            int nextIndex = currentIndex == filterTypes.length ? 0 : currentIndex;
            // Mode 4 reloads up to 300 rows. The mode 4 handler compares the result against the
            // same 300 to decide whether more history may exist.
            final int LIMIT_INCREMENT = 300;
            restartLoader(4, LIMIT_INCREMENT, filterTypes[nextIndex]);
        }

    }

    public final void setFrogLogger(FrogEpisodeLogger frogLogger) {
        this.frogLogger = frogLogger;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detach();
        }
    }

    public enum GestureEvent {
        singleTap
    }

    @Override
    public final Bundle getBundle() {
        return getArguments();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public final void onPollVoteChanged(PollVoteData.PollVote pollVote) {
        // Cancels any pending hide first, so a timer set for an earlier vote cannot hide the vote
        // shown now.
        pollVoteArea.timerView.removeCallbacks(pollVoteArea.hideRunnable);
        if (pollVote == null) {
            pollVoteArea.hide();
        } else {
            pollVoteArea.rootView.setVisibility(View.VISIBLE);
            // The loop below only reads the options through this read-only view.
            List options = Collections.unmodifiableList(pollVote.options);
            // 最多显示4个选项，从右往左排列
            int shownCount = Math.min(4, options.size());
            for (int i = 0; i < shownCount; i++) {
                PollVoteData.PollVote.VoteOption option = (PollVoteData.PollVote.VoteOption) options.get(i);
                // Option i fills child 3 - i, so the first option sits in the rightmost slot
                // (child 3) and the fourth in child 0.
                View optionView = pollVoteArea.optionContainer.getChildAt(3 - i);
                try {
                    // The option string must parse to 0..9 to index OPTION_ICONS. A non-numeric or
                    // out-of-range value hides that slot instead of showing it.
                    int optionIndex = Integer.valueOf(option.option);
                    if (optionIndex < 0 || optionIndex > 9) {
                        throw new IllegalStateException();
                    }
                    optionView.setVisibility(View.VISIBLE);
                    ((ImageView) optionView.findViewById(R.id.live_choice)).setImageResource(ChatDataProvider.OPTION_ICONS[optionIndex]);
                    ((PollVoteNumberTextView) optionView.findViewById(R.id.live_count)).setNumber(option.count);
                } catch (NumberFormatException | IllegalStateException e) {
                    optionView.setVisibility(View.GONE);
                }
            }
            // Hides the slots left unused. With 2 options, shownCount goes 2 then 3, hiding
            // children 1 and 0.
            for (; shownCount < 4; shownCount++) {
                pollVoteArea.optionContainer.getChildAt(3 - shownCount).setVisibility(View.GONE);
            }
            // Each update restarts the hide timer, so the strip hides HIDE_DELAY after the last
            // change.
            pollVoteArea.timerView.postDelayed(pollVoteArea.hideRunnable, ChatDataProvider.HIDE_DELAY);
        }
    }

    @Override
    public final void onDataChanged(int mode, Object data) {
        // Modes: 0 is one new message, 1 is a batch, 2 and 3 are cursors from reloads, -1 is the
        // first history load, 4 is a filter reload result, and 5 only scrolls. Other modes are
        // ignored.
        switch (mode) {
            case 0:
                // 新消息
                UserData updateData = (UserData) data;

                if (updateData == null) {
                    break;
                }
                // Messages that the current filter rejects are dropped, not stored.
                if (!ChatMsgFilterType.checkMsgFilterType(updateData, filterTypes[filterIndex])) {
                    break;
                }
                // Read before adding, so it is the adapter position of the new row and matches the
                // insert notification.
                int itemCount = adapter.getItemCount();
                if (isFilterLoading) {
                    adapter.historyMessages.add(updateData);
                } else {
                    adapter.liveMessages.add(updateData);
                    trimMessages();
                }
                // The row lands at the end either way: historyMessages follows liveMessages in the
                // adapter order.
                adapter.notifyItemInserted(itemCount);
                scrollOrShowToast();
                break;
            case 1:
                // 批量新增消息
                @SuppressWarnings("unchecked") Collection<UserData> messageList = (Collection<UserData>) data;
                if (messageList == null) {
                    break;
                }

                // The count before adding is the start of the inserted range. The range size is
                // the filtered list, not the incoming batch.
                final int oldCount = adapter.getItemCount();
                final List<UserData> list = new ArrayList<>();
                for (UserData message : messageList) {
                    if (ChatMsgFilterType.checkMsgFilterType(message, filterTypes[filterIndex])) {
                        list.add(message);
                    }
                }

                // While loading, messages are buffered in historyMessages as in mode 0; only the
                // non-loading branch may trigger a trim reload.
                if (isFilterLoading) {
                    adapter.historyMessages.addAll(list);
                } else {
                    adapter.liveMessages.addAll(list);
                    trimMessages();
                }

                adapter.notifyItemRangeInserted(oldCount, list.size());
                scrollOrShowToast();
                break;
            case 2:
                // Trim result. liveMessages is cleared, then swapped with historyMessages, so
                // messages buffered during loading become live and the cleared list becomes the
                // new empty buffer.
                Cursor cursor = (Cursor) data;
                int old      = adapter.getItemCount();
                adapter.cursor = cursor;
                adapter.liveMessages.clear();

                List<UserData> tmp = adapter.liveMessages;
                adapter.liveMessages = adapter.historyMessages;
                adapter.historyMessages = tmp;

                // The drop in total count is reported as rows removed from the top of the list.
                // For example, 700 rows before and 450 after reports 250 removed at position 0.
                adapter.notifyItemRangeRemoved(0, old - adapter.getItemCount());
                hasMoreHistory = true;
                isFilterLoading = false;
                break;
            case 3:
                // Older-history result. It settles the lists like mode 2, then reports the growth
                // as rows inserted at the top.
                Cursor cursor1 = (Cursor) data;
                int oldSize      = adapter.getItemCount();
                adapter.cursor = cursor1;
                adapter.liveMessages.clear();
                List<UserData> tmp2 = adapter.liveMessages;
                adapter.liveMessages = adapter.historyMessages;
                adapter.historyMessages = tmp2;

                int newSize      = adapter.getItemCount();
                adapter.notifyItemRangeInserted(0, newSize - oldSize);
                // If the reload returned no extra rows (sizes equal), there is nothing older left
                // to fetch.
                hasMoreHistory = oldSize != newSize;
                isFilterLoading = false;
                break;
            case -1:
                // 加载完历史聊天数据，一次性填充进列表。
                Cursor cursor2 = (Cursor) data;
                // A first load replaces everything: both in-memory lists are emptied and only the
                // cursor remains.
                adapter.cursor = cursor2;
                adapter.liveMessages.clear();
                adapter.historyMessages.clear();

                adapter.notifyDataSetChanged();
                hasMoreHistory = true;
                scrollToLatest();
                break;
            case 4:
                // 加载完过滤数据
                Cursor cursor3 = (Cursor) data;
                // Filter reload result. Both lists are dropped because their messages were chosen
                // under the old filter.
                adapter.cursor = cursor3;
                adapter.liveMessages.clear();
                adapter.historyMessages.clear();

                adapter.notifyDataSetChanged();
                // 不少于300条，说明还可以继续加载历史数据
                hasMoreHistory = adapter.getItemCount() >= 300;
                isFilterLoading = false;
                scrollToLatest();
                // The filter switch takes effect only here, once its data has arrived. 0 becomes
                // 1, and 1 wraps to 0.
                filterIndex += 1;
                filterIndex = filterIndex == filterTypes.length ? 0 : filterIndex;

                switch (filterTypes[filterIndex]) {
                    case DEFAULT:
                        filterIcon.setImageResource(R.drawable.live_icon_msg_filter_disable);
                        ToastUtil.show(this, "查看全部发言");
                        break;
                    case FOR_ME:
                        filterIcon.setImageResource(R.drawable.live_icon_msg_filter_enable);
                        ToastUtil.show(this, "只看老师/助教的发言");
                        // 触发记录点
                        if (frogLogger != null && presenter != null) {
                            // Logs the switch to the teacher-only view with the episode id, only
                            // when a logger has been set.
                            frogLogger.put("episodeId", presenter.episodeId).send(new String[] {"onlyTeacher"});
                        }
                        break;
                }
                // Hidden because scrollToLatest has already shown the latest rows of the new list.
                newMsgToast.setVisibility(View.GONE);
                break;
            case 5:
                scrollToLatest();
                break;
        }
    }

    @Override
    public final void onChatStyleChanged(long styleId) {
        if (adapter != null) {
            // Later binds use the new style. Rows already on screen are not rebound here.
            adapter.chatStyle = ChatStyleTable.getInstance().getChatStyle(styleId);
        }
    }

    private void trimMessages() {
        // Runs only when the in-memory live list exceeds 500 messages. It reloads from the
        // database to keep the list bounded.
        if (adapter.getLiveCount() > 500) {

            int itemCount = adapter.getItemCount();

            int visibleItem = layoutManager.findFirstVisibleItemPosition();
            // 保留首个可见条目之后的消息，再多加载300条
            int count = itemCount - visibleItem - 1 + 300;
            // Keeps the rows from the first visible one down, plus 300, capped at the item count.
            // With 520 items and first visible 400, count is 520 - 400 - 1 + 300 = 419. With first
            // visible 100 the count is 719, which is capped at 520.
            restartLoader(2, count > itemCount ? itemCount : count, filterTypes[filterIndex]);
        }
    }

    private void scrollOrShowToast() {
        // 如果要自动滚动
        if (autoScroll) {
            // If the user has scrolled away (autoScroll false), the view does not jump; the toast
            // offers the way back instead.
            scrollToLatest();
        } else {
            newMsgToast.setVisibility(View.VISIBLE);
        }
    }

    // 滚动到底部
    /*package*/ final void scrollToLatest() {
        // Also clears the unread state, so calling it counts as having seen the new messages.
        messageList.scrollToPosition(layoutManager.getItemCount() - 1);
        newMsgToast.setVisibility(View.GONE);
        autoScroll = true;
        newMsgCount = 0;
    }

    private void restartLoader(final int mode, final int count, final ChatMsgFilterType filterType) {
        // Stores the request on the presenter before restarting loader 24 with its callbacks.
        // Requires a non-null presenter.
        presenter.mode = mode;
        presenter.count = count;
        presenter.filterType = filterType;
        presenter.reloadRequested = true;
        presenter.loaderManager.restartLoader(24, null, presenter.loaderCallbacks);
        // From now on incoming messages are buffered until a mode 2, 3 or 4 result arrives.
        isFilterLoading = true;
    }


    /**
     * Maps one position space across three sources in a fixed order: cursor rows, then
     * liveMessages, then historyMessages. The cursor is read and parsed on each bind. Message
     * types are rendered into a single TextView.
     */
    public static final class ChatMsgAdapter extends RecyclerView.Adapter {
        private Cursor cursor;
        /**
         * The two lists are swapped by the fragment in modes 2 and 3. Code must not keep a
         * reference to either list across those modes.
         */
        private List<UserData> liveMessages = new ArrayList<>(1000);
        private List<UserData> historyMessages = new ArrayList<>(1000);
        /**
         * Replaced by onChatStyleChanged, and used to find per-message icon and colours for sent
         * messages.
         */
        ChatStyle chatStyle = ChatStyleTable.getInstance().getDefaultStyle();
        private Team team;
        private MessageTextProvider textProvider;
        /**
         * Built from the team in the constructor. It is the only source of role names in the
         * rendered text.
         */
        private Role.RoleType roleNames;

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;

            UserData message;
            int cursorCount = getCursorCount();
            // For example, with 10 cursor rows, 3 live and 2 history messages: position 12 gives
            // index 2, which is live message 2, and position 14 gives index 4, which is history
            // message 1.
            if (position < cursorCount) {
                cursor.moveToPosition(position);
                message = readMessage(cursor);
            } else {
                int index = position - cursorCount;
                int liveCount = getLiveCount();
                if (index < liveCount) {
                    message = liveMessages.get(index);
                } else {
                    message = historyMessages.get(index - liveCount);
                }
            }

            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.live_text);
            // readMessage returns null on parse failure; such a row is shown empty.
            if (message == null) {
                textView.setText("");
                return;
            }
            switch (message.getUserDataType()) {
                case SYSTEM_MESSAGE:
                    // System, ban and all-ban notices share buildSystemMessage, so they look alike
                    // in the list.
                    textView.setText(buildSystemMessage(((SystemMessage) message).message));
                    break;
                case BAN:
                case UNBAN:
                    String banMessage = "";
                    // The null check repeats the one above and always passes here. The inner
                    // switch only chooses the target user, role and format string.
                    if (message != null && message.getUserDataType() != null) {
                        String nickname = "";
                        Role role = Role.UNKNOWN;
                        int pattern = R.string.live_ban_format;
                        switch (message.getUserDataType()) {
                            case BAN:
                                BanMessage ban = (BanMessage) message;
                                // When the banned user is the current user, the name is replaced
                                // with 你 ("you").
                                nickname = ChatMsgFilterType.isMyself(ban.userId) ? "你" : ban.nickname;
                                role = ban.role;
                                pattern = R.string.live_ban_format;
                                break;
                            case UNBAN:
                                UnbanMessage unban = (UnbanMessage) message;
                                nickname = ChatMsgFilterType.isMyself(unban.userId) ? "你" : unban.nickname;
                                role = unban.role;
                                pattern = R.string.live_unban_format;
                                break;
                        }
                        // The format string takes the nickname and then the role name, in that
                        // order.
                        banMessage = String.format(ColorResources.getString(pattern), nickname, getRoleName(role));
                    }
                    textView.setText(buildSystemMessage(banMessage));
                    break;
                case ALL_BAN:
                    String allBanMessage;
                    AllBanMessage allBan = (AllBanMessage) message;
                    // A single notice covers both directions; the enabled flag chooses between the
                    // ban and unban format strings.
                    int resId = allBan.enabled
                            ? R.string.live_all_ban_format
                            : R.string.live_all_unban_format;
                    allBanMessage = String.format(ColorResources.getString(resId),
                            getRoleName(allBan.operator.role));
                    textView.setText(buildSystemMessage(allBanMessage));
                    break;
                case SEND_MESSAGE:
                    // 组装发言消息
                    SendMessage sendMessage = (SendMessage) message;
                    // 欢迎消息的处理
                    if (ChatMsgFilterType.isWelcomeMessage(sendMessage)) {
                        // Welcome messages show only their text in a fixed colour, with no icon,
                        // nickname or style lookup.
                        String text = sendMessage.text == null ? "" : sendMessage.text;
                        SpanTextBuilder builder = SpanTextBuilder.create(text);
                        builder.setColor(ColorResources.getColor(R.color.live_color_FFFF7400));
                        textView.setText(builder.text);
                        break;
                    }

                    final Role role = sendMessage.role;
                    // Compares against the session user each time, so "me" styling follows whoever
                    // is logged in.
                    final boolean isMe = sendMessage.senderId == LiveAndroid.getSession().getUserId();
                    // Uses the message's style id; if chatStyle has no match, it falls back to a
                    // default item built from role and isMe.
                    ChatStyleItem style = chatStyle.getStyle(sendMessage.styleId, ChatStyleItem.getDefChatStyleItem(role, isMe));

                    SpanTextBuilder builder = SpanTextBuilder.create();

                    // 1.图标
                    Drawable drawable = ChatStyleIconHelper.getIconDrawable(chatStyle, style.getIconId());
                    // With no drawable for the style's icon, the row simply starts with the
                    // nickname.
                    if (drawable != null) {
                        IconSpanStyle spanStyle = new IconSpanStyle(drawable, 12.5f, 3.0f);
                        builder.append("icon").setSpan(spanStyle);
                    }

                    // 2.昵称
                    final String nickname = sendMessage.nickname == null ? "" : sendMessage.nickname;
                    String nicknameText;
                    // 管理者
                    if (ChatMsgFilterType.isManagerRole(role)) {
                        // Staff roles get their role name in brackets before the nickname.
                        // Students and unknown roles show the bare nickname.
                        nicknameText = "[" + getRoleName(role) + "]" + nickname;
                    } else {
                        nicknameText = nickname;
                    }
                    // The nickname and the ": " separator get the nickname colour before the
                    // message text is appended, which then gets its own colour.
                    builder.append(nicknameText).append(": ").setRange(0, Integer.MAX_VALUE).setColor(style.getNicknameColor(role, isMe)); // 4.昵称的设置颜色结束

                    // 5.消息内容
                    CharSequence messageText = textProvider != null ? textProvider.formatText(sendMessage)
                                                                    : sendMessage.text == null ? "" : sendMessage.text;
                    // messageText comes from textProvider when one is set; otherwise it is the raw
                    // text, or "" when that is null.
                    builder.append(messageText); // 消息内容-start
                    builder.setColor(style.getMessageColor(role, isMe));// 消息内容设置颜色

                    CharSequence text2Use = builder.text;

                    textView.setText(text2Use);
                    break;
                default:
                    break;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The view type is a layout resource id, as returned by getItemViewType, and is
            // inflated directly.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            MessageViewHolder holder = new MessageViewHolder(view);
            return holder;
        }

        public ChatMsgAdapter(Team team, MessageTextProvider textProvider) {
            this.team = team;
            this.textProvider = textProvider;
            this.roleNames = Role.RoleType.fromTeam(team);
        }

        private static UserData readMessage(final Cursor cursor) {
            UserData message = null;
            // Each cursor row stores a serialized message in the "object" column, and it is parsed
            // again on every bind.
            int index = cursor.getColumnIndex("object");
            ByteArrayInputStream input = new ByteArrayInputStream(cursor.getBlob(index));
            try {
                message = UserDataParser.parseFrom(input);
            } catch (IOException e) {
            }
            return message;
        }

        @Override
        public final int getItemViewType(final int position) {
            // Every source gives the same layout id, so all rows share one view type. The cursor
            // move is a side effect only.
            int childLayoutId;

            int cursorCount = getCursorCount();
            if (position < cursorCount) {
                cursor.moveToPosition(position);
                childLayoutId = R.layout.live_adapter_live_chat_item;
            } else {
                int index = position - cursorCount;
                int liveCount = getLiveCount();
                if (index < liveCount) {
                    UserData userData = liveMessages.get(index);
                    childLayoutId = R.layout.live_adapter_live_chat_item;
                } else {
                    UserData userData = historyMessages.get(index - liveCount);
                    childLayoutId = R.layout.live_adapter_live_chat_item;
                }

            }
            return childLayoutId;
        }

        // 构建系统消息
        private static CharSequence buildSystemMessage(CharSequence text) {
            // Prefixes the text with the system icon and the "系统提示: " label, all in one grey
            // colour. A null text shows only the prefix.
            SpanTextBuilder builder = SpanTextBuilder.create();
            Drawable d = ColorResources.getDrawable(R.drawable.live_icon_system_message);
            builder.append("icon").setSpan(new IconSpanStyle(d, 12.0f, 2.0f));
            builder.append("系统提示: " + (text == null ? "" : text)).setColor(ColorResources.getColor(R.color.live_color_FF999999));

            return builder.text;
        }

        @Override
        public final int getItemCount() {
            int cursorCount = getCursorCount();
            int liveCount      = getLiveCount();

            // The sum of the three sources, in the same order onBindViewHolder uses to resolve
            // positions.
            return cursorCount + liveCount + (historyMessages == null ? 0 : historyMessages.size());
        }

        private int getCursorCount() {
            // A closed cursor counts as empty, so its rows disappear from the count instead of
            // being read.
            return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
        }

        private int getLiveCount() {
            return liveMessages == null ? 0 : liveMessages.size();
        }

        private String getRoleName(Role role) {
            return roleNames.getName(role);
        }

        public final class MessageViewHolder extends RecyclerView.ViewHolder {
            public MessageViewHolder(final View itemView) {
                super(itemView);
            }
        }

        public interface MessageTextProvider {
            CharSequence formatText(SendMessage msg);
        }
    }

}
