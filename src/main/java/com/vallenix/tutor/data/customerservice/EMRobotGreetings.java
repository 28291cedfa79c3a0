/*
 * A welcome greeting record that toMessage turns into an incoming text chat message. For a menu
 * greeting the text holds JSON whose msgtype object becomes a message attribute and the body is
 * left empty. Every other type sends the greeting text as the body.
 */
package com.vallenix.tutor.data.customerservice;

import android.text.Html;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.TimeUtils;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.bramenia.android.common.util.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎语
 */
public class EMRobotGreetings extends BaseData {

    private int id;

    // 打招呼id
    private String greetingId;
    // 欢迎语类型
    private int greetingTextType;
    // 欢迎语
    private String greetingText;

    // 欢迎语创建时间
    private long createdTime;

    // 欢迎语更新时间
    private long lastUpdatedTime;

    private int tenantId;

    /**
     * 欢迎语类型，未知值按文本处理
     */
    enum EMGreetingType {
        TEXT(0),

        // 菜单消息
        MENU(1),

        // 多媒体消息
        MULTIMEDIA(2);

        private int type;

        private EMGreetingType(int type) {
            this.type = type;
        }

        /**
         * Returns the constant whose code matches, or TEXT for any unknown code, so unknown
         * greeting types are sent as plain text.
         */
        public static EMGreetingType getTypeFromValue(int value) {
            for (EMGreetingType type : EMGreetingType.values()) {
                if (type.type == value) {
                    return type;
                }
            }
            return EMGreetingType.TEXT;
        }
    }

    public Message toMessage() {
        // Each call builds a new received message whose id is the current millisecond count as a
        // string, stamped with the current time and sent from the customer-service id held in the
        // string resources.
        Message msg = Message.createReceiveMessage(Message.Type.TXT);
        msg.setMsgId(String.valueOf(System.currentTimeMillis()));
        msg.setMsgTime(TimeUtils.now());
        msg.setFrom(ResUtils.getString(R.string.easemob_customer_service_id));
        if (EMGreetingType.getTypeFromValue(greetingTextType) == EMGreetingType.MENU) {
            try {
                // The HTML-decoded text must parse as JSON containing an "ext" object that in turn
                // holds a "msgtype" object. If any step throws JSONException, the error is
                // swallowed and the message goes out without that attribute.
                JSONObject jsonObject = new JSONObject(Html.fromHtml(greetingText).toString());
                JSONObject ext = jsonObject.getJSONObject("ext");
                msg.setAttribute("msgtype", ext.getJSONObject("msgtype"));
            } catch (JSONException ignored) {}
            // The body stays empty because the menu content is carried by the msgtype attribute.
            msg.addBody(new EMTextMessageBody(""));
        } else {
            msg.addBody(new EMTextMessageBody(greetingText));
        }
        return msg;
    }
}
