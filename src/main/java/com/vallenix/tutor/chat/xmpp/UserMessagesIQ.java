/*
 * carries per-user message batches both ways on the chat connection. Outgoing, getChildElementXML
 * writes a user-msgs element with the pull action and one user element per entry; incoming, the
 * provider reads the action and hands each user child to UserEntry.parse, which turns nested
 * message stanzas into MessageData through XmppManager.toMessageData. The class is Serializable so
 * XmppService can receive it as an intent extra, which it then addresses and sends
 */
package com.vallenix.tutor.chat.xmpp;

import android.text.TextUtils;

import com.vallenix.tutor.chat.data.MessageData;
import com.vallenix.tutor.chat.service.XmppManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

public class UserMessagesIQ extends IQ implements Serializable
{
    public PullAction action;
    public List<UserEntry> items;

    /**
     * one user's slice of a batch; messages stays null when the element held no message, so
     * readers must check for null
     */
    public static final class UserEntry implements Serializable
    {
        public String inputMsgId;
        public List<MessageData> messages;
        public String preMsgId;
        public int size;
        public String userId;

        public static UserEntry parse(XmlPullParser parser) throws Exception
        {
            UserEntry entry = new UserEntry();
            entry.userId = parser.getAttributeValue("", "id");
            entry.inputMsgId = parser.getAttributeValue("", "input-msgid");
            entry.preMsgId = parser.getAttributeValue("", "pre-msgid");
            String size = parser.getAttributeValue("", "size");
            // size is read only when it is a non-empty digit string; otherwise it keeps its
            // default of 0
            if (!TextUtils.isEmpty(size) && TextUtils.isDigitsOnly(size))
            {
                entry.size = Integer.parseInt(parser.getAttributeValue("", "size"));
            }
            boolean done = false;
            while (!done)
            {
                // event 2 is XmlPullParser.START_TAG and 3 is END_TAG;
                // PacketParserUtils.parseMessage consumes the whole message element
                int eventType = parser.next();
                if (eventType == 2)
                {
                    if (parser.getName().equals("message"))
                    {
                        MessageData msg = XmppManager.toMessageData((Message) PacketParserUtils.parseMessage(parser));
                        if (msg != null)
                        {
                            if (entry.messages == null)
                            {
                                entry.messages = new ArrayList();
                            }
                            // every parsed message is marked with status 2 before it is added
                            msg.status = 2;
                            entry.messages.add(msg);
                        }
                    }
                }
                else if (eventType == 3 && parser.getName().equals("user"))
                {
                    // the loop stops on the closing user tag, leaving the parser there for the
                    // provider's loop to continue
                    done = true;
                }
            }
            return entry;
        }
    }

    public UserMessagesIQ(PullAction action, List<UserEntry> items)
    {
        this.action = action;
        this.items = items;
    }

    /**
     * only userId, inputMsgId and size are written, and preMsgId is never sent; for action pullOld
     * and one entry with id 7, no input id and size 20 the result is <user-msgs
     * xmlns="vallenix:chat" action="pull-old"><user id="7" size="20" /></user-msgs>
     */
    public String getChildElementXML()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<user-msgs");
        sb.append(" xmlns=\"vallenix:chat\"");
        if (this.action != null)
        {
            sb.append(" action=\"").append(PullAction.toString(this.action)).append("\"");
        }
        sb.append(">");
        if (this.items != null)
        {
            for (UserEntry item : this.items)
            {
                StringBuilder entry = new StringBuilder();
                entry.append("<user");
                if (!TextUtils.isEmpty(item.userId))
                {
                    entry.append(" id=\"").append(item.userId).append("\"");
                }
                if (!TextUtils.isEmpty(item.inputMsgId))
                {
                    entry.append(" input-msgid=\"").append(item.inputMsgId).append("\"");
                }
                // size is always written, as 0 when it was never set
                entry.append(" size=\"").append(item.size).append("\" />");
                sb.append(entry.toString());
            }
        }
        sb.append("</user-msgs>");
        return sb.toString();
    }

    public static enum PullAction
    {
        pullNew,
        pullOld,
        unknown;

        public static PullAction fromString(String type)
        {
            if (TextUtils.equals("pull-old", type))
            {
                return pullOld;
            }
            if (TextUtils.equals("pull-new", type))
            {
                return pullNew;
            }
            // any other string, including null, gives unknown
            return unknown;
        }

        public static String toString(PullAction action)
        {
            switch (action)
            {
                case pullOld:
                    return "pull-old";
                case pullNew:
                    return "pull-new";
                // unknown yields an empty string, so an unknown action is written as action=""
                default:
                    return "";
            }
        }
    }

    public static final class UserMessagesIQProvider implements IQProvider
    {
        public final IQ parseIQ(XmlPullParser parser) throws Exception
        {
            boolean done = false;
            String action = parser.getAttributeValue("", "action");
            // items starts null and is created only when a user child appears, so a reply with
            // none leaves it null
            UserMessagesIQ iq = new UserMessagesIQ(PullAction.fromString(action), null);
            while (!done)
            {
                int eventType = parser.next();
                if (eventType == 2)
                {
                    if (parser.getName().equals("user"))
                    {
                        UserEntry entry = UserEntry.parse(parser);
                        if (iq.items == null)
                        {
                            iq.items = new ArrayList();
                        }
                        iq.items.add(entry);
                    }
                }
                else if (eventType == 3 && parser.getName().equals("user-msgs"))
                {
                    // parsing ends on the closing user-msgs tag
                    done = true;
                }
            }
            return iq;
        }
    }
}
