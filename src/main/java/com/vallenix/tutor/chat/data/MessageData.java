/*
 * Chat message record stored in the messages table and keyed by messageId, with static methods to
 * save, query and delete rows. create gives a new message a random request id, which doubles as
 * its messageId, and status 4. mergeAck later copies the messageId and time from the acknowledging
 * message and sets status 2. The attachment is transient: saving serializes it into
 * attachmentJson, and each finder parses that text back, always as an ImageAttachment.
 */
package com.vallenix.tutor.chat.data;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Database;
import com.vallenix.tutor.common.helper.ContextHelper;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.bramenia.android.common.util.DatabaseConfig;

import java.util.List;
import java.util.UUID;

@Table(name = "messages")
public class MessageData extends BaseData implements Comparable<MessageData> {
    public int messageType = 0;
    @Id
    public String messageId;
    /**
     * Random UUID set by create; saveMessage fills it from messageId when empty.
     */
    public String requestMessageId;
    public String body;
    @Column(column = "toUser")
    public int to;
    @Column(column = "fromUser")
    public int from;
    /**
     * Default status, the same value create assigns.
     */
    public int status = 4;
    public long createdTime;
    @Transient
    public BaseAttachment attachment;
    public String type;
    /**
     * JSON form of attachment, the only copy of it the table keeps.
     */
    private String attachmentJson;

    @Override
    public int compareTo(MessageData another) {
        // Ascending by createdTime, so 100 sorts before 200, the reverse of ChatData's order.
        return this.createdTime > another.createdTime ? 1 : this.createdTime < another.createdTime ? -1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        MessageData other = (MessageData) o;
        return TextUtils.equals(this.messageId, other.messageId);
    }

    /**
     * Because messageId is the primary key, copying m's id here changes the key this message is
     * saved under.
     */
    public void mergeAck(MessageData m) {
        this.status = 2;
        this.messageId = m.messageId;
        this.createdTime = m.createdTime;
    }

    public static MessageData create(int messageType, int from, int to) {
        MessageData m = new MessageData();
        m.messageType = messageType;
        m.requestMessageId = UUID.randomUUID().toString();
        m.messageId = m.requestMessageId;
        m.createdTime = System.currentTimeMillis();
        m.from = from;
        m.to = to;
        m.status = 4;
        return m;
    }

    public static void saveMessage(MessageData message) {
        if (message != null) {
            if (TextUtils.isEmpty(message.requestMessageId)) {
                // requestMessageId为空时使用messageId
                message.requestMessageId = message.messageId;
            }
            // When attachment is null, attachmentJson keeps its previous value.
            if (message.attachment != null) {
                message.attachmentJson = JsonHelper.toJson(message.attachment);
            }
            Database.init(DatabaseConfig.AppContext);
            Database.save(message);
        }
    }

    public static void saveMessage(List<MessageData> messageList) {
        // Same preparation as the single save, followed by one saveAll call; a null or empty list
        // writes nothing.
        if (messageList != null && !messageList.isEmpty()) {
            for (MessageData message : messageList) {
                if (TextUtils.isEmpty(message.requestMessageId)) {
                    // requestMessageId为空时使用messageId
                    message.requestMessageId = message.messageId;
                }
                if (message.attachment != null) {
                    message.attachmentJson = JsonHelper.toJson(message.attachment);
                }
            }
            Database.init(DatabaseConfig.AppContext);
            Database.saveAll(messageList);
        }
    }

    public static List<MessageData> findByUser(int uid) {
        // Matches messages the user sent or received, oldest first.
        Selector s = Selector.from(MessageData.class).where("fromUser", "=", uid)
                .or("toUser", "=", uid)
                .orderBy("createdTime");
        Database.init(DatabaseConfig.AppContext);
        List<MessageData> list = Database.findAll(s);
        if (list != null) {
            for (MessageData md : list) {
                if (!TextUtils.isEmpty(md.attachmentJson)) {
                    md.attachment = JsonHelper.fromJson(md.attachmentJson, ImageAttachment.class);
                }
            }
        }
        ContextHelper helper = ContextHelper.INSTANCE;
        Object[] args = {"find messages : ", list};
        return list;
    }

    public static MessageData findById(String msgRequestId) {
        Database.init(DatabaseConfig.AppContext);
        // The argument is matched against the messageId primary key.
        MessageData md = Database.findById(MessageData.class, msgRequestId);
        if (md != null && !TextUtils.isEmpty(md.attachmentJson)) {
            md.attachment = JsonHelper.fromJson(md.attachmentJson, ImageAttachment.class);
        }
        return md;
    }

    public static void deleteById(String msgRequestId) {
        Database.init(DatabaseConfig.AppContext);
        Database.deleteById(MessageData.class, msgRequestId);
    }

    public static List<MessageData> findByStatus(int status) {
        Selector s = Selector.from(MessageData.class).where("status", "=", status);
        Database.init(DatabaseConfig.AppContext);
        // A null result from the database is returned as is; attachments are restored as in the
        // other finders.
        List<MessageData> list = Database.findAll(s);
        if (list != null) {
            for (MessageData md : list) {
                if (!TextUtils.isEmpty(md.attachmentJson)) {
                    md.attachment = JsonHelper.fromJson(md.attachmentJson, ImageAttachment.class);
                }
            }
        }
        return list;
    }

    public static void deleteOld(MessageData latestMsg) {
        Database.init(DatabaseConfig.AppContext);
        // Deletes only status-2 rows created strictly before latestMsg; rows at the same time, or
        // with any other status, are kept.
        WhereBuilder b = WhereBuilder.b("createdTime", " < ", latestMsg.createdTime)
                .and("status", " = ", 2);
        Database.delete(MessageData.class, b);
    }

    public static void clear() {
        Database.init(DatabaseConfig.AppContext);
        // Passing no condition removes every stored message.
        Database.delete(MessageData.class, null);
    }

}
