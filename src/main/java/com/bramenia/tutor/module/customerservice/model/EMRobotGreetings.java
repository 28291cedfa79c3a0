/*
 * Turns a robot greeting record into a chat message that appears to have been received from the
 * customer-service account, so the greeting shows like any incoming message. toMessage picks the
 * body through EMGreetingType from greetingTextType: a menu greeting carries its menu in the
 * msgtype attribute with an empty text body, and every other type carries greetingText as the
 * text.
 */
package com.bramenia.tutor.module.customerservice.model;

import android.text.Html;

import com.vallenix.tutor.common.model.BaseData;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.module.customerservice.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EMRobotGreetings extends BaseData {
    private int id;
    private String greetingId;
    private int tenantId;
    private String greetingText;
    private int greetingTextType;
    private long createdTime;
    private long lastUpdatedTime;

    public Message toMessage() {
        Message message = Message.createReceiveMessage(Message.Type.TXT);
        final String userName = ResourceUtils.getString(R.string.easemob_customer_service_id);
        message.setMsgId(String.valueOf(System.currentTimeMillis()));
        message.setMsgTime(TimeUtils.getCurrentTime());
        message.setFrom(userName);
        EMGreetingType type = EMGreetingType.getTypeFromValue(greetingTextType);
        if (type == EMGreetingType.MENU) {

            try {
                // greetingText goes through Html.fromHtml first, so HTML entities in it are
                // decoded before JSON parsing; the menu object is read from ext.msgtype.
                JSONObject jsonObject = new JSONObject(Html.fromHtml(greetingText).toString());
                JSONObject extJson = jsonObject.getJSONObject("ext");
                JSONObject msgtypeJson = extJson.getJSONObject("msgtype");
                message.setAttribute("msgtype", msgtypeJson);
            } catch (JSONException e) {
            }
            // A menu message gets an empty text body whether or not the msgtype attribute was set.
            message.addBody(new EMTextMessageBody(""));
        } else {
            message.addBody(new EMTextMessageBody(greetingText));
        }
        return message;
    }

    enum EMGreetingType {
        TEXT(0),
        MENU(1),
        MULTIMEDIA(2);
        private int type;

        EMGreetingType(int type) {
            this.type = type;
        }

        /**
         * Linear search over the three constants; an unknown value such as 5 falls back to TEXT,
         * so toMessage sends the greeting as plain text.
         */
        public static EMGreetingType getTypeFromValue(int value) {
            for (EMGreetingType type : values()) {
                if (type.type == value) {
                    return type;
                }
            }
            return TEXT;
        }
    }
}
