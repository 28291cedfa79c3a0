/*
 * Renders small-class chat rows, read either from a database cursor or held as in-memory IUserData
 * objects. Cursor rows are deserialized from their object blob. Layout resource ids serve as view
 * types: SendMessage items whose user id is -5 get the ban-info layout and everything else gets
 * the regular chat item. bindText picks the text formatting by message type.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.engine.common.userdata.SystemMessage;
import com.vallenix.tutor.live.engine.small.userdata.SendMessage;
import com.vallenix.tutor.live.module.chat.ChatAdapter;
import com.vallenix.tutor.live.module.chat.ChatMessageFormatter;
import com.vallenix.tutor.live.module.chat.RoleTitleResolver;
import com.vallenix.tutor.live.module.large.chat.ChatMsgFilterType;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 直播小班-聊天-adapter.
 */
public class SmallChatAdapter extends ChatAdapter {

    public SmallChatAdapter(RoleTitleResolver roleTitleResolver) {
        super(roleTitleResolver);
    }

    protected IUserData parseData(Cursor cursor) {
        IUserData data = null;
        // Deserializes the blob in the "object" column; an IOException leaves the result null.
        byte[] bytes = cursor.getBlob(cursor.getColumnIndex("object"));
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        try {
            data = UserDataSerializer.readUserData(bis);
        } catch (IOException e) {
        }
        return data;
    }

    @Override
    protected int getCursorItemType(Cursor cursor) {
        int type = cursor.getInt(cursor.getColumnIndex("msg_type"));
        // msg_type 2, 3 and 4 take the regular layout without deserializing the row; other rows
        // are parsed so the object itself can be inspected.
        switch (type) {
            case 2:
            case 3:
            case 4:
                return LiveResources.layout.live_adapter_live_chat_item;
            default:
                IUserData obj = parseData(cursor);
                if (obj instanceof SystemMessage) {
                    return LiveResources.layout.live_adapter_live_chat_item;
                } else {
                    // Anything that is not a SystemMessage is cast to SendMessage, and a user id
                    // of -5 selects the ban-info layout.
                    SendMessage message = (SendMessage)obj;
                    return -5 == message.getUserId() ? LiveResources.layout.live_adapter_live_chat_baninfo : LiveResources.layout.live_adapter_live_chat_item;
                }
        }
    }

    protected int getItemTypeOf(IUserData userData) {
        int type = userData.getType();
        // Same choice as getCursorItemType, but keyed on the object's own type. Types 1031 and
        // 1033 (cast to Ban and Unban by the replay presenter) and 10000 (cast to SystemMessage in
        // bindText) always use the regular layout.
        switch (type) {
            case 1031:
            case 1033:
            case 10000:
                return LiveResources.layout.live_adapter_live_chat_item;
            default:
                return -5 == ((SendMessage)userData).getUserId() ? LiveResources.layout.live_adapter_live_chat_baninfo : LiveResources.layout.live_adapter_live_chat_item;
        }

    }

    public void bindText(ChatAdapter.ChatViewHolder holder, int position) {
        IUserData userData = (IUserData) getItem(position);
        TextView textView = (TextView) holder.itemView.findViewById(LiveResources.id.live_text);
        switch (userData.getType()) {
            case 1031:
            case 1033:
                // Ban and unban events are shown as describeBanEvent text wrapped as a system
                // message.
                textView.setText(ChatMessageFormatter.buildSystemMessage(
                        ChatMessageFormatter.describeBanEvent(userData, listener)));
                break;
            case 10000:
                SystemMessage systemMessage = (SystemMessage)userData;
                textView.setText(
                        ChatMessageFormatter.buildSystemMessage(
                                systemMessage.getMessage()));
                break;
            default:
                SendMessage message = (SendMessage)userData;
                // Rows with user id -5 show their content as-is, without chat formatting.
                if (-5 == message.getUserId()) {
                    textView.setText(message.getContent());
                } else {
                    // isReward is true for manager roles or for the current user's own messages,
                    // for example when the user id matches LiveAndroid.getSupports().getUserId();
                    // those rows get the spanned format.
                    boolean isReward = ChatMsgFilterType.isManagerRole(message.getUserRole())
                            || message.getUserId() == LiveAndroid.getSupports().getUserId();
                    textView.setText(
                            isReward
                                    ? ChatMessageFormatter.buildSpannedChatMessage(message, listener)
                                    : ChatMessageFormatter.buildChatMessage(message, listener));
                }
                break;
        }
    }

    @Override
    protected Object readItem(Cursor cursor) {
        // Hook the base ChatAdapter uses for cursor rows; it reuses parseData.
        return parseData(cursor);
    }

    @Override
    protected int getItemType(Object o) {
        return getItemTypeOf((IUserData)o);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is bound as text, whichever layout its view type selected.
        ChatAdapter.ChatViewHolder vh = (ChatAdapter.ChatViewHolder) holder;
        bindText(vh, position);
    }
}
