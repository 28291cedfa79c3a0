/*
 * Static helpers that read fields from, or write them into, the JSON object a chat message carries
 * under its weichat attribute. Every reader goes through weichat(), which maps a null message to a
 * null object. Each reader therefore returns false or null, rather than throwing, when the
 * message, the attribute or a nested object is absent. The one writer, setAgentNickname, takes the
 * existing object (or a new one), sets the agent nickname and stores the object back on the
 * message.
 */
package com.bramenia.customerservice.helper;

import com.hyphenate.chat.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes what the customer-service server puts into a message's "weichat" attribute:
 * the agent who sent it ({"agent": {"userNickname": ...}}), the agent group (queue) that serves the
 * session ("queueName"), the session event that the message announces ({"event": {"eventName":
 * ...}}) and the control type of evaluation messages ("ctrlType").
 */
public final class MessageHelper {

    private static final String KEY_WEICHAT = "weichat";
    private static final String KEY_AGENT = "agent";
    private static final String KEY_USER_NICKNAME = "userNickname";
    private static final String KEY_QUEUE_NAME = "queueName";
    private static final String KEY_EVENT = "event";
    private static final String KEY_EVENT_NAME = "eventName";
    private static final String KEY_CTRL_TYPE = "ctrlType";

    /** The event of a message that opens a new service session. */
    private static final String EVENT_SESSION_CREATED = "ServiceSessionCreatedEvent";

    private MessageHelper() {
    }

    private static JSONObject weichat(Message message) {
        // Returning null for a null message lets every caller treat a missing message and a
        // missing attribute the same way.
        return message == null ? null : message.getJSONObjectAttribute(KEY_WEICHAT);
    }

    /** Whether the message announces the start of a new service session. */
    public static boolean isSessionStartMessage(Message message) {
        JSONObject weichat = weichat(message);
        if (weichat == null) {
            return false;
        }
        JSONObject event = weichat.optJSONObject(KEY_EVENT);
        // optString gives an empty string for a missing eventName, which never equals the
        // session-created name, so such messages answer false.
        return event != null && EVENT_SESSION_CREATED.equals(event.optString(KEY_EVENT_NAME));
    }

    /**
     * Whether the message says nothing about who serves the conversation: the user's own
     * messages, and evaluation (enquiry) control messages.
     */
    public static boolean isIgnoredForStatus(Message message) {
        // Messages the local user sent are always ignored, whatever their attribute says; a null
        // message is ignored too.
        if (message == null || message.direct() == Message.Direct.SEND) {
            return true;
        }
        JSONObject weichat = weichat(message);
        // A ctrlType that is absent, JSON null or an empty string leaves the message counted; any
        // non-empty value marks it ignored.
        return weichat != null && !weichat.isNull(KEY_CTRL_TYPE) && weichat.optString(KEY_CTRL_TYPE).length() > 0;
    }

    /** The nickname of the agent who sent the message, or null when it names none. */
    public static String getAgentNickname(Message message) {
        JSONObject weichat = weichat(message);
        if (weichat == null) {
            return null;
        }
        JSONObject agent = weichat.optJSONObject(KEY_AGENT);
        // isNull covers both a missing key and an explicit JSON null, so a JSON null never comes
        // back as the text "null".
        if (agent == null || agent.isNull(KEY_USER_NICKNAME)) {
            return null;
        }
        return agent.optString(KEY_USER_NICKNAME, null);
    }

    /** Puts the agent's nickname into the message, keeping the rest of its "weichat" attribute. */
    public static void setAgentNickname(Message message, String nickname) {
        if (message == null) {
            return;
        }
        try {
            JSONObject weichat = weichat(message);
            if (weichat == null) {
                // With no existing attribute a fresh object is started, so the message ends up
                // with only the agent entry.
                weichat = new JSONObject();
            }
            JSONObject agent = weichat.optJSONObject(KEY_AGENT);
            if (agent == null) {
                // Any other fields already in the agent object are kept; only the nickname is
                // added or replaced.
                agent = new JSONObject();
            }
            agent.put(KEY_USER_NICKNAME, nickname);
            weichat.put(KEY_AGENT, agent);
            // Writing the object back makes the change stick, whether or not the attribute getter
            // returned a copy.
            message.setAttribute(KEY_WEICHAT, weichat);
        } catch (JSONException ignore) {
            // only a null key throws, and the keys are constants
        }
    }

    /** The name of the agent group (queue) that serves the session, or null when it names none. */
    public static String getAgentGroupName(Message message) {
        JSONObject weichat = weichat(message);
        // As with the nickname, the isNull check stops a JSON null queue name from coming back as
        // text.
        if (weichat == null || weichat.isNull(KEY_QUEUE_NAME)) {
            return null;
        }
        return weichat.optString(KEY_QUEUE_NAME, null);
    }
}
