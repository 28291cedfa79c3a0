/*
 * Renders chat records for the chat list: each cursor row is parsed from its "object" blob into
 * IUserData and mapped to one of four layouts (text, image, emotion, or empty for deleted
 * messages). Besides ChatAdapter's items, it keeps messagesMap for received messages that do not
 * match the current filter and messagesMapBackup for those received during a load, each keyed by
 * the list index it would occupy. setCursor clears or swaps these maps, and getAllMessages merges
 * messagesMap back into the items so the view can send the full loaded set with a request. Row
 * text comes from ChatMessageFormatter, using the current ChatStyle, the role resolver and one of
 * three formatters.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.data.style.ChatStyle;
import com.vallenix.tutor.live.engine.common.userdata.DeleteSendMessage;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.common.userdata.SystemMessage;
import com.vallenix.tutor.live.module.chat.ChatAdapter;
import com.vallenix.tutor.live.module.chat.ChatMessageFormatter;
import com.vallenix.tutor.live.module.chat.EmotionMessageView;
import com.vallenix.tutor.live.module.chat.ImageMessageView;
import com.vallenix.tutor.live.module.chat.RoleTitleResolver;
import com.vallenix.tutor.live.module.large.chat.style.ChatStyleTable;
import com.bramenia.android.common.util.CollectionUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 加载聊天信息
 * cursor 包含类型和objectBlob
 */
public class ChatMessageAdapter extends ChatAdapter {

    /**
     * Only used when binding image rows, passed to ImageMessageView.setData.
     */
    private int episodeId;
    /**
     * 构建消息文本所用的样式
     */
    private ChatStyle chatStyle;
    private RoleTitleResolver team;

    /**
     * 被删除的消息
     */
    private DeleteMessageSet deletedMessages;

    /**
     * Supplied by the view; used for text rows and image captions.
     */
    private MessageTextFormatter textFormatter;

    /**
     * Blanks the message body so emotion rows show only the styled sender part.
     */
    private MessageTextFormatter emptyFormatter = new MessageTextFormatter() {
        @Override
        public CharSequence format(SendMessage sendMessage) {
            return "";
        }
    }; // 一些文本需要隐藏起来

    /**
     * Used for the image-style text passed to EmotionMessageView.
     */
    private MessageTextFormatter hiddenFormatter = new MessageTextFormatter() {
        @Override
        public CharSequence format(SendMessage sendMessage) {
            return "[暂不支持查看]";
        }
    };
    /**
     * Keys are positions in the merged list returned by getAllMessages; LinkedHashMap keeps
     * insertion order, so keys are visited in ascending order.
     */
    private Map<Integer, IUserData> messagesMap;
    /**
     * Promoted to messagesMap by setCursor(false).
     */
    private Map<Integer, IUserData> messagesMapBackup;  //message inserted during loading

    @Override
    protected Object readItem(Cursor cursor) {
        return parseCursorItem(cursor);
    }

    @Override
    protected int getItemType(Object viewDataObj) {
        return getItemViewType((IUserData) viewDataObj);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindItem((ChatViewHolder) holder, position);
    }

    /**
     * 将发言转换为显示文本
     */
    public interface MessageTextFormatter {
        CharSequence format(SendMessage sendMessage);
    }

    /**
     * 初始化
     */
    public ChatMessageAdapter(int episodeId, Team team, MessageTextFormatter textFormatter) {
        this.messagesMap = new LinkedHashMap<>();
        this.messagesMapBackup = new LinkedHashMap<>();
        this.deletedMessages = new DeleteMessageSet();
        this.episodeId = episodeId;
        // default style
        this.chatStyle = ChatStyleTable.getInstance().getDefaultStyle();
        this.textFormatter = textFormatter;
        this.team = RoleTitleResolver.of(team);
    }

    @Override
    public void setCursor(Cursor newCursor, boolean needMessagesBackup) {
        // With true, both maps are emptied. With false, the current map is cleared and then
        // swapped with the backup, so messages stashed during loading become current and the
        // emptied map becomes the new backup; the clear must come before the swap.
        super.setCursor(newCursor, needMessagesBackup);
        messagesMap.clear();
        if (needMessagesBackup) {
            messagesMapBackup.clear();
        } else {
            // switch messages
            Map<Integer, IUserData> temp = messagesMap;
            messagesMap = messagesMapBackup;
            messagesMapBackup = temp;
        }
    }

    @Override
    protected int getCursorItemType(Cursor newCursor) {
        // The row's layout is chosen by fully deserialising the row.
        return getItemViewType(parseCursorItem(newCursor));
    }


    /**
     * The returned view types are layout resource ids. The deletion check comes first, so a
     * deleted image or emotion also shows as empty. Non-SendMessage data, and rich types other
     * than 1 and 2, use the plain text layout.
     */
    protected int getItemViewType(IUserData msg) {
        if (msg instanceof SendMessage) {
            SendMessage sendMessage = (SendMessage) msg;
            if (isMessageEmpty(sendMessage)) { // 被删除的消息显示为空
                return LiveResources.Layout2.live_adapter_live_chat_empty_item;
            }
            // img 和 emotion 特殊处理
            switch (sendMessage.getRichMessageType()) {
                case 1:
                    return LiveResources.Layout2.live_adapter_live_chat_image_item;
                case 2:
                    return LiveResources.Layout2.live_adapter_live_chat_emotion_item;
            }
        }
        return LiveResources.Layout2.live_adapter_live_chat_item;
    }


    /**
     * 对于当前cursor 解析 msg
     */
    protected IUserData parseCursorItem(Cursor cursor) {
        // Reads the "object" column as bytes; an IOException yields null, and a null item gets the
        // text layout in getItemViewType.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(cursor.getBlob(cursor.getColumnIndex("object")));
        try {
            return UserDataSerializer.readUserData(inputStream);
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Redraws every row so that deleted messages switch to the empty layout.
     */
    public void onDeleteMessage(DeleteSendMessage deleteSendMessage) {
        deletedMessages.addDeleteMessage(deleteSendMessage);
        notifyDataSetChanged();

    }

    /**
     * Records the keys without notifying, so rows change only at the next refresh.
     */
    public void onDeleteMessages(Set<MessageKey> messageKeys) {
        deletedMessages.addDeleteMessages(messageKeys);
    }

    /**
     * 消息被删除了
     */
    private boolean isMessageEmpty(SendMessage sendMessage) {
        return deletedMessages.containsMessage(sendMessage);
    }


    /**
     * 绑定数据
     *
     * @param holder   viewClass
     * @param position 第几个
     */
    public void onBindItem(ChatViewHolder holder, int position) {
        // Empty rows (deleted messages) need no binding.
        int viewType = holder.getItemViewType();
        if (viewType == LiveResources.Layout2.live_adapter_live_chat_image_item) {
            bindImageItem(holder, position);
        } else if (viewType == LiveResources.Layout2.live_adapter_live_chat_emotion_item) {
            bindEmotionItem(holder, position);
        } else if (viewType != LiveResources.Layout2.live_adapter_live_chat_empty_item) {
            bindTextItem(holder, position);
        }
    }


    private void bindTextItem(ChatViewHolder viewHolder, int position) {
        IUserData msg = (IUserData) getItem(position);
        TextView textView = viewHolder.itemView.findViewById(LiveResources.IdRes.live_text);
        // Chooses the text by message type: 142 is a user message, 10000 a system message, 223 and
        // 180/182 are ban notices described with the team's role titles; other types set no text.
        switch (msg.getType()) {
            case 142:
                textView.setText(buildTextContent((SendMessage) msg));
                break;
            case 10000:
                textView.setText(ChatMessageFormatter.buildSystemMessage(((SystemMessage) msg).getMessage()));
                break;
            case 223:
                textView.setText(ChatMessageFormatter.buildSystemMessage(ChatMessageFormatter.describeAllBan(msg, team)));
                break;
            case 180:
            case 182:
                textView.setText(ChatMessageFormatter.buildSystemMessage(ChatMessageFormatter.describeBanEvent(msg, team)));
                break;
        }
    }


    private void bindImageItem(ChatViewHolder viewHolder, int position) {
        IUserData msg = (IUserData) getItem(position);
        if (msg instanceof SendMessage) {
            SendMessage sendMessage = (SendMessage) msg;
            ImageMessageView imageMessageView = viewHolder.itemView.findViewById(LiveResources.IdRes.live_image_message);
            // Image captions use the view's formatter with the extra true flag, and the image is
            // loaded by resource id and size.
            imageMessageView.setText(
                    ChatMessageFormatter.buildStyledMessage(
                            sendMessage, chatStyle, textFormatter, team, true)
            );
            imageMessageView.setData(this.episodeId, sendMessage.getImageResourceId(),
                    sendMessage.getImageWidth(), sendMessage.getImageHeight());
        }
    }

    private void bindEmotionItem(ChatViewHolder viewHolder, int position) {
        IUserData msg = (IUserData) getItem(position);
        if (msg instanceof SendMessage) {
            SendMessage sendMessage = (SendMessage) msg;
            EmotionMessageView emotionMessageView = viewHolder.itemView.findViewById(LiveResources.IdRes.live_emotion_message);
            // Passes the raw content plus two styled strings: one with an empty body and one with
            // the hidden placeholder body.
            emotionMessageView.showEmotionMessage(sendMessage.getContent(),
                    buildEmotionText(sendMessage),
                    buildImageText(sendMessage)
            );
        }
    }


    /**
     * 根据 styleId 切换样式
     */
    public void setStyleId(long styleId) {
        // Only rows bound after this call use the new style; nothing is redrawn here.
        this.chatStyle = ChatStyleTable.getInstance().getChatStyle(styleId);
    }


    protected void addMessage(IUserData msg) {
        // The key is the index the message would take in the merged list. Example: 10 items and 2
        // stashed messages give key 12.
        messagesMap.put(items.size() + messagesMap.size(), msg);
    }

    protected void addBackupMessage(IUserData msg) {
        // Same indexing as addMessage, counted against the pending items that will become the
        // items when setCursor(false) swaps the maps.
        messagesMapBackup.put(pendingItems.size() + messagesMapBackup.size(), msg);
    }

    protected List<IUserData> getAllMessages() {
        List<IUserData> messages = new ArrayList<>();
        messages.addAll(getItems());
        if (!CollectionUtils.isEmpty(messagesMap)) {
            for (Map.Entry<Integer, IUserData> entry : messagesMap.entrySet()) {
                // Inserts at each stored index in ascending order. Example: items A, B, C with map
                // {1: X} give A, X, B, C; a key beyond the current size would throw.
                messages.add(entry.getKey(), entry.getValue());
            }
        }
        return messages;
    }

    /**
     * 格式化
     */
    private CharSequence buildImageText(SendMessage sendMessage) {
        return ChatMessageFormatter.buildStyledMessage(
                sendMessage, chatStyle, hiddenFormatter, team);
    }

    private CharSequence buildEmotionText(SendMessage sendMessage) {
        return ChatMessageFormatter.buildStyledMessage(
                sendMessage, chatStyle, emptyFormatter, team);
    }


    private CharSequence buildTextContent(SendMessage sendMessage) {
        // Welcome messages skip the role and style formatting and get highlighted plain content.
        if (ChatMsgFilterType.isWelcomeMessage(sendMessage)) {
            return ChatMessageFormatter.buildHighlightMessage(sendMessage.getContent());
        }
        return ChatMessageFormatter.buildStyledMessage(sendMessage, chatStyle, textFormatter, team);
    }


}
