/*
 * Turns an IM message whose first element is a custom element into a system tip. The constructor
 * decodes the element's bytes as UTF-8 JSON, reads its "type", and for the two handled types
 * builds a typed payload and picks the tip text. getSummary returns that tip, and showMessage
 * renders it centered in place of the chat bubbles. Non-custom elements, unknown types and parse
 * failures leave the type INVALID, the payload null and the tip empty.
 */
package com.vallenix.tutor.im.model;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.vallenix.tutor.im.ImApp;
import com.vallenix.tutor.im.R;
import com.vallenix.tutor.im.adapter.MessageAdapter;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomMessage extends ChatMessage {
    private String TAG = this.getClass().getSimpleName();
    /**
     * Stays INVALID unless a handled "type" value is parsed successfully.
     */
    public Type messageType = Type.INVALID;
    public Object payload;

    private String tipText = "";

    /**
     * 自定义消息类型
     */
    public enum Type {
        BAN_ALL,
        OVERDUE,
        INVALID,
    }

    public CustomMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem customElem = (TIMCustomElem) elem;
            byte[] msgData = customElem.getData();
            messageType = Type.INVALID;
            try {
                // The UTF-8 decode declares UnsupportedEncodingException, which is an IOException,
                // so the catch below covers it.
                String dataStr = new String(msgData, "UTF-8");
                JSONObject jsonObject = new JSONObject(dataStr);
                // A missing "type" key throws JSONException here, so the message stays INVALID
                // with an empty tip.
                String type = jsonObject.getString("type");
                switch (type) {
                    case "frozen_changed":
                        messageType = Type.OVERDUE;
                        // The payload re-parses the same string. For example,
                        // {"type":"frozen_changed","frozen":true} gives OVERDUE with tip "该群已过期".
                        payload = new OverduePayload(dataStr);
                        tipText = ((OverduePayload) payload).frozen ? "该群已过期" : "该群已解除冻结";
                        break;
                    case "banned_changed":
                        messageType = Type.BAN_ALL;
                        payload = new BanAllPayload(dataStr);
                        tipText = ((BanAllPayload) payload).banned ? "全员禁言已开启" : "全员禁言已关闭";
                        break;
                    default:
                        break;
                }
            } catch (IOException | JSONException e) {
                Log.e(TAG, "parse json error");
            }
        }
    }

    @Override
    public final String getSummary() {
        return tipText;
    }

    @Override
    public final String getTitle() {
        return ImApp.getInstance().context.getString(R.string.im_system_message);
    }

    @Override
    public final void showMessage(MessageAdapter.ViewHolder viewHolder, Context context) {
        // Both bubble panels are hidden so that only the centered system text shows in this row.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(tipText);
        viewHolder.systemMessage.setTextColor(ImApp.getInstance().context.getResources().getColor(R.color.im_white));
        viewHolder.systemMessage.setBackgroundResource(R.drawable.im_group_tips_background);
    }

    public static final class BanAllPayload  {
        public boolean banned;

        /**
         * A missing or non-boolean "banned" is swallowed, leaving banned false, so the tip reads
         * "全员禁言已关闭".
         */
        BanAllPayload(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                banned = jsonObject.getBoolean("banned");
            } catch (JSONException ignored) {}
        }
    }

    public static final class OverduePayload  {
        public boolean frozen;
        /**
         * As with BanAllPayload, a missing or bad "frozen" leaves it false, so the tip reads
         * "该群已解除冻结".
         */
        OverduePayload(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                frozen = jsonObject.getBoolean("frozen");
            } catch (JSONException ignored) {}
        }
    }
}
