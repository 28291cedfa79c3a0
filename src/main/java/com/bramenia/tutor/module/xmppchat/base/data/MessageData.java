/*
 * Chat message model that sorts by creation time and is identified by messageId. status starts at
 * 4 and becomes 2 when mergeAck copies the server id and time from an acknowledgement. Because
 * equals and hashCode use messageId, a merged message no longer matches its old hash in sets or
 * map keys.
 */
package com.bramenia.tutor.module.xmppchat.base.data;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.model.BaseData;

public class MessageData extends BaseData implements Comparable<MessageData> {

    @NonNull
    public String messageId;
    public String body;
    public int from;
    public int to;
    public int status = 4;
    public int messageType = 0;
    public long createdTime;
    public String requestMessageId;

    public BaseAttachment attachment;
    public String attachmentJson;

    public String type;

    /**
     * messageId must not be null, because equals and hashCode dereference it.
     */
    public MessageData(@NonNull String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int compareTo(@NonNull MessageData another) {
        // Ascending order, oldest first, which is the opposite of ChatData's ordering.
        return Long.compare(createdTime, another.createdTime);
    }

    public void mergeAck(MessageData ackData) {
        this.status = 2;
        this.messageId = ackData.messageId;
        this.createdTime = ackData.createdTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MessageData other = (MessageData) o;
        return messageId.equals(other.messageId);
    }

    @Override
    public int hashCode() {
        return messageId.hashCode();
    }
}
