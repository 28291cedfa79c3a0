/*
 * Smack IQ packet that pulls chat messages per user in the vallenix:chat namespace. For outgoing
 * packets, getChildElementXML writes the pull action and one self-closing user element per entry,
 * with id, input message id and size. For incoming packets, UserMessagesIQProvider reads the
 * action and passes each user element to UserEntry2.parse. That method walks the nested message
 * stanzas through Smack's parser and XmppConnectionManager.toMessageData. Parsed messages get
 * status 2, and every list stays null until its first item is added.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import android.text.TextUtils;

import com.bramenia.tutor.module.xmppchat.base.service.XmppConnectionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * 用户消息 IQ 包
 */
public class UserMessagesIQ extends IQ implements Serializable {
    public PullAction pullAction;
    public List<UserEntry2> users;

    public UserMessagesIQ(PullAction pullAction, List<UserEntry2> users) {
        this.pullAction = pullAction;
        this.users = users;
    }

    @Override
    public String getChildElementXML() {
        final StringBuilder buffer = new StringBuilder();

        // build the intro
        buffer.append("<user-msgs");

        buffer.append(" xmlns=\"vallenix:chat\"");

        // A null action omits the attribute, while unknown writes action="" because toString
        // returns an empty string for it.
        if (pullAction != null) {
            buffer.append(" action=\"").append(PullAction.toString(pullAction)).append("\"");
        }
        buffer.append(">");

        // For example, pullNew with one user of id "7" and size 20 gives <user-msgs
        // xmlns="vallenix:chat" action="pull-new"><user id="7" size="20" /></user-msgs>. Empty ids
        // are omitted, size is always written (0 if unset), and preMsgId is not sent.
        if (users != null) {
            for (UserEntry2 user : users) {
                buffer.append("<user");

                StringBuilder builder = new StringBuilder();

                if (!TextUtils.isEmpty(user.userId)) {
                    builder.append(" id=\"").append(user.userId).append("\"");
                }

                if (!TextUtils.isEmpty(user.inputMsgId)) {
                    builder.append(" input-msgid=\"").append(user.inputMsgId).append("\"");
                }

                builder.append(" size=\"").append(user.size).append("\" />");

                buffer.append(builder.toString());
            }
        }

        // build the end
        buffer.append("</user-msgs>");

        return buffer.toString();
    }

    /**
     * The wire forms are "pull-old" and "pull-new". fromString maps any other text, including
     * null, to unknown.
     */
    public enum PullAction {
        pullNew,
        pullOld,

        unknown;

        public static PullAction fromString(String action) {
            if (TextUtils.equals("pull-old", action)) {
                return pullOld;
            } else if (TextUtils.equals("pull-new", action)) {
                return pullNew;
            } else {
                return unknown;
            }
        }

        /**
         * Switching on a null action throws NullPointerException, which is why getChildElementXML
         * checks for null before calling this.
         */
        public static String toString(PullAction action) {
            switch (action) {
                case pullOld:
                    return "pull-old";
                case pullNew:
                    return "pull-new";
            }

            return "";
        }
    }

    public static final class UserEntry2 implements Serializable {
        public String userId; // 用户 ID
        public String inputMsgId;
        public String preMsgId;   // 上一条
        public int size;             // 消息数量
        /**
         * Stays null when the user element contains no message that converts successfully.
         */
        public List<MessageData> messages;

        /**
         * The parser must be on a user start tag. The method returns after reaching that element's
         * end tag, so the provider loop continues from there.
         */
        public static UserEntry2 parse(XmlPullParser parser) throws Exception {
            UserEntry2 entry = new UserEntry2();
            entry.userId = parser.getAttributeValue("", "id");
            entry.inputMsgId = parser.getAttributeValue("", "input-msgid");
            entry.preMsgId = parser.getAttributeValue("", "pre-msgid");

            String sizeStr = parser.getAttributeValue("", "size");
            // A missing or non-numeric size leaves 0. A digit string beyond int range still throws
            // NumberFormatException out of parse.
            if (!TextUtils.isEmpty(sizeStr) && TextUtils.isDigitsOnly(sizeStr)) {
                entry.size = Integer.parseInt(parser.getAttributeValue("", "size"));
            }

            boolean done = false;
            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    // Other nested tags are skipped. parseMessage consumes the whole message
                    // element before control returns here.
                    if (parser.getName().equals("message")) {
                        Message message = (Message) PacketParserUtils.parseMessage(parser);
                        MessageData data = XmppConnectionManager.toMessageData(message);

                        // Messages that toMessageData cannot convert are dropped silently.
                        if (data != null) {
                            if (entry.messages == null) {
                                entry.messages = new ArrayList<>();
                            }

                            // Messages fetched from the server are treated as acknowledged, the
                            // same status mergeAck sets.
                            data.status = 2;
                            entry.messages.add(data);
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("user")) {
                        done = true;
                    }
                }
            }

            return entry;
        }
    }

    public static final class UserMessagesIQProvider implements IQProvider {
        @Override
        public final IQ parseIQ(XmlPullParser parser) throws Exception {
            // Read before the first next() call, while the parser is still on the user-msgs start
            // tag that owns this attribute.
            String actionStr = parser.getAttributeValue("", "action");

            // The user list starts null and is created only when the first user element appears.
            UserMessagesIQ iq = new UserMessagesIQ(UserMessagesIQ.PullAction.fromString(actionStr), null);

            boolean done = false;
            while (!done) {
                int eventType = parser.next();

                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("user")) {
                        UserEntry2 user = UserEntry2.parse(parser);
                        if (iq.users == null) {
                            iq.users = new ArrayList<>();
                        }

                        iq.users.add(user);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Stopping on the closing user-msgs tag leaves the parser at the end of the
                    // child element.
                    if (parser.getName().equals("user-msgs")) {
                        done = true;
                    }
                }
            }

            return iq;
        }
    }
}
