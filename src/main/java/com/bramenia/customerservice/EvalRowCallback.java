/*
 * Adapts one chat conversation to a ListView, leaving out the messages ChatRowChecks reports as
 * hidden. A Handler serializes work on the constructing thread's looper: code 0 reloads the whole
 * message array, marks it read, recomputes the hidden indices and notifies the list; code 1 jumps
 * to the end when auto-scroll is on; code 2 jumps to msg.arg1. List positions map to array indices
 * through the ascending list of hidden indices. Rows come from a custom provider when it returns
 * one, otherwise from the built-in text, file and image rows.
 */
package com.bramenia.customerservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.bramenia.customerservice.chatrow.EaseChatRow;
import com.bramenia.customerservice.chatrow.EaseChatRowFile;
import com.bramenia.customerservice.chatrow.EaseChatRowImage;
import com.bramenia.customerservice.chatrow.EaseChatRowText;
import com.bramenia.customerservice.chatrow.EaseCustomChatRowProvider;
import com.bramenia.customerservice.chatutils.ChatRowChecks;
import com.bramenia.tutor.infra.debug.LogEvent;

import java.util.ArrayList;
import java.util.List;

public class EvalRowCallback extends BaseAdapter {
    /**
     * Snapshot of the conversation, replaced only by a handler reload; null until the first
     * reload, so the list shows nothing until then.
     */
    Message[] messages = null;
    /**
     * Ascending array indices of the messages ChatRowChecks.isHidden flags, filled by
     * rebuildVisibleIndices; toMessageIndex depends on that order.
     */
    List<Integer> visibleIndices = new ArrayList<>();
    private boolean showAvatar;
    private boolean showTimestamp;
    private Drawable leftBubble;
    private Drawable rightBubble;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private EaseCustomChatRowProvider customRowProvider;
    private Conversation conversation;
    private boolean autoScroll = true;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter, and every reload and selection happens there.
     */
    Handler handler = new Handler() {
        private void loadMessages() {
            messages = conversation.getAllMessages().toArray(new Message[0]);
            conversation.markAllMessagesAsRead();
            // Hidden indices must be recomputed before notifyDataSetChanged, because getCount and
            // getView read them at once.
            rebuildVisibleIndices();
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
                loadMessages();
                break;
            case 1:
                // Does nothing when auto-scroll is off or no messages are loaded.
                if (messages.length > 0 && EvalRowCallback.this.autoScroll) {
                    listView.setSelection(messages.length - 1);
                }
                break;
            case 2:
                int pos = msg.arg1;
                listView.setSelection(pos);
                break;
            default:
                break;
            }
        }
    };
    private Context context;
    private ListView listView;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public EvalRowCallback(Context context, String chatId, ListView listView) {
        this.context = context;
        this.listView = listView;
        conversation = ChatClient.getInstance().chatManager().getConversation(chatId);
    }

    public void requestRefresh() {
        // Coalesces calls: a reload already queued will read the latest messages, so no second one
        // is added.
        if (handler.hasMessages(0)) {
            return;
        }
        android.os.Message message = handler.obtainMessage(0);
        handler.sendMessage(message);
    }

    public void scheduleRefresh() {
        // Drops pending reload and scroll requests and queues both 100 ms ahead, reload first, so
        // a burst of calls collapses into one reload followed by one scroll to the end.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    public void scrollToPosition(int toPosition) {
        // The reload is queued unconditionally and ahead of the selection, so the selection
        // applies to the refreshed list.
        handler.sendMessage(handler.obtainMessage(0));

        android.os.Message msg = handler.obtainMessage(2);
        msg.arg1 = toPosition;
        handler.sendMessage(msg);
    }

    public void setAutoScroll(boolean flag) {
        // 1 and 0 are ListView's normal and disabled transcript modes; in normal mode the list
        // follows new rows when its last row is already visible.
        listView.setTranscriptMode(flag ? 1 : 0);
        this.autoScroll = flag;
    }

    /**
     * Maps a list position to its message through toMessageIndex; returns null before the first
     * reload.
     */
    public Message getMessage(int position) {
        if (messages == null || position >= messages.length) {
            return null;
        }
        int messageIndex = toMessageIndex(position);
        return messages[messageIndex];
    }

    @Override
    public long getItemId(int position) {
        // The id is the array index, so it follows the message's place in the whole conversation
        // rather than its list row.
        return toMessageIndex(position);
    }

    /**
     * get count of messages
     */
    @Override
    public int getCount() {
        // 过滤掉已经被隐藏的消息
        return messages == null ? 0 : messages.length - getHiddenCount();
    }

    @Override
    public int getViewTypeCount() {
        // Built-in types use 0 to 13; custom types 1 to n are shifted to 14 to 13 + n by
        // getItemViewType, so the count grows by n.
        if (customRowProvider != null && customRowProvider.getCustomRowTypeCount() > 0) {
            return 14 + customRowProvider.getCustomRowTypeCount();
        }
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getMessage(position);
        if (message == null) {
            // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so such rows are never recycled.
            return -1;
        }
        // A custom type above 0 overrides every built-in type; 0 or less falls through to the
        // mapping below.
        if (customRowProvider != null && customRowProvider.getCustomRowType(message) > 0) {
            return 13 + customRowProvider.getCustomRowType(message);
        }
        if (message.getType() == Message.Type.TXT) {
            // Text carrying the big-expression attribute gets its own pair of types, 12 when sent
            // and 13 when received.
            if (message.getBooleanAttribute("em_is_big_expression", false)) {
                return message.direct() == Message.Direct.RECEIVE ? 13 : 12;
            } else {
                return message.direct() == Message.Direct.RECEIVE ? 0 : 1;
            }
        }
        if (message.getType() == Message.Type.IMAGE) {
            // Each built-in kind uses a sent and received pair, but received isn't always the
            // higher value: images use 5 and 2, locations 4 and 3.
            return message.direct() == Message.Direct.RECEIVE ? 5 : 2;

        }
        if (message.getType() == Message.Type.LOCATION) {
            return message.direct() == Message.Direct.RECEIVE ? 4 : 3;
        }
        if (message.getType() == Message.Type.VOICE) {
            return message.direct() == Message.Direct.RECEIVE ? 7 : 6;
        }
        if (message.getType() == Message.Type.VIDEO) {
            return message.direct() == Message.Direct.RECEIVE ? 9 : 8;
        }
        if (message.getType() == Message.Type.FILE) {
            return message.direct() == Message.Direct.RECEIVE ? 11 : 10;
        }
        return -1;// invalid
    }

    protected EaseChatRow createChatRow(Context context, Message message, int position) {
        // A row from the provider takes precedence over the built-in rows.
        if (customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null) {
            return customRowProvider.getCustomChatRow(message, position, this);
        }

        EaseChatRow chatRow = null;
        switch (message.getType()) {
        case TXT:
            chatRow = new EaseChatRowText(context, message, position, this);
            break;
        case FILE:
            chatRow = new EaseChatRowFile(context, message, position, this);
            break;
        case IMAGE:
            chatRow = new EaseChatRowImage(context, message, position, this);
            break;
        // Other types, location, voice and video among them, get no built-in row: the event is
        // logged and null is returned.
        default:
            LogEvent.create("debug/createChatRow/unknownMessageType")
                    .put("position", position)
                    .put("messageType", message.getType().name())
                    .put("messageDirect", message.direct())
                    .put("messageStatus", message.status())
                    .put("message", message)
                    .send();
            break;
        }

        return chatRow;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Message message = getMessage(position);
        // Reuses convertView only when it is already a chat row; otherwise a row is built for this
        // message.
        EaseChatRow eachatrow = convertView instanceof EaseChatRow ? (EaseChatRow) convertView : null;
        if (eachatrow == null) {
            eachatrow = createChatRow(context, message, position);
            if (eachatrow == null) {
                // When no row can be built, the recycled view or an empty View is returned so the
                // list still gets a non-null item.
                return convertView != null ? convertView : new View(context);
            }
        }
        // Binds the current message on every call, which also covers recycled rows first built for
        // another message.
        eachatrow.setUpView(message, position, itemClickListener);
        return eachatrow;
    }

    // *** Helpers ***

    private int toMessageIndex(int listIndex) {
        // Walks the ascending hidden indices, stepping past each one at or before the current
        // candidate. With hidden {1, 3}: list 0 stays 0, list 1 passes 1 to become 2, list 2
        // passes 1 and 3 to become 4.
        int messageIndex = listIndex;
        for (int index : visibleIndices) {
            if (index > messageIndex) {
                break;
            }
            messageIndex++;
        }
        return messageIndex;
    }

    private int getHiddenCount() {
        // Number of hidden messages, subtracted from the array length in getCount.
        return visibleIndices != null ? visibleIndices.size() : 0;
    }

    private void rebuildVisibleIndices() {
        visibleIndices.clear();
        if (messages != null) {
            for (int i = 0; i < messages.length; i++) {
                Message message = messages[i];
                // Indices are added in ascending order, as toMessageIndex requires.
                if (ChatRowChecks.isHidden(message)) {
                    visibleIndices.add(i);
                }
            }
        }
    }

    // *** Setters ***

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowTimestamp(boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCustomRowProvider(EaseCustomChatRowProvider customRowProvider) {
        this.customRowProvider = customRowProvider;
    }

    // *** Getters ***

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public boolean isShowTimestamp() {
        return showTimestamp;
    }

}
