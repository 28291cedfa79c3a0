/*
 * Keeps the raw payload through RawUserData and, after each parse, reads the sender id and message
 * id from it as a SendMessageProto. If the payload does not parse as that message, the ids fall
 * back to -1 and an empty string, so callers check those values instead of catching an error.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 撤回聊天消息 (type 10021): names a chat message that was withdrawn, by its sender and its
 * sendMessageId. The tree holds no proto of its own for it, so the payload is kept as the bytes
 * received and written back unchanged; the two keys the chat reads are taken from those bytes in
 * the layout of the message they withdraw (SendMessageProto).
 */
public class DeleteSendMessage extends RawUserData
{
    /**
     * -1 and an empty string mean absent, both before the first parse and when the proto lacks the
     * field.
     */
    private int userId = -1;
    private String sendMessageId = "";

    public DeleteSendMessage()
    {
        super(10021);
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        // The base class reads the stream first, and getPayload then supplies those bytes to the
        // proto parse below.
        super.parse(stream);
        try
        {
            CommonProto.SendMessageProto proto = CommonProto.SendMessageProto.parseFrom(getPayload());
            userId = proto.hasUserId() ? proto.getUserId() : -1;
            sendMessageId = proto.hasSendMessageId() ? proto.getSendMessageId() : "";
        }
        catch (InvalidProtocolBufferException e)
        {
            // Resets both keys, so a failed parse on a reused object never leaves the ids of an
            // earlier message.
            userId = -1;
            sendMessageId = "";
        }
        return this;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getSendMessageId()
    {
        return sendMessageId;
    }

    @Override
    public String toString()
    {
        return "DeleteSendMessage{userId=" + userId + ", sendMessageId='" + sendMessageId + "'}";
    }
}
