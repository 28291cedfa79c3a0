package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 撤回聊天消息 (type 10021): names a chat message that was withdrawn, by its sender and its
 * sendMessageId. The tree holds no proto of its own for it, so, as RealTimeActionBody does, the
 * payload is kept as the bytes received and written back unchanged; the two keys the chat reads are
 * taken from those bytes in the layout of the message they withdraw (SendMessageProto).
 */
public class DeleteSendMessage implements IUserData
{
    private byte[] payload = new byte[0];
    private int userId = -1;
    private String sendMessageId = "";

    @Override
    public int getType()
    {
        return 10021;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        payload = readAll(stream);
        try
        {
            CommonProto.SendMessageProto proto = CommonProto.SendMessageProto.parseFrom(new ByteArrayInputStream(payload));
            userId = proto.hasUserId() ? proto.getUserId() : -1;
            sendMessageId = proto.hasSendMessageId() ? proto.getSendMessageId() : "";
        }
        catch (InvalidProtocolBufferException e)
        {
            userId = -1;
            sendMessageId = "";
        }
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        stream.write(payload);
        return payload.length;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getSendMessageId()
    {
        return sendMessageId;
    }

    public byte[] getPayload()
    {
        return payload;
    }

    private static byte[] readAll(InputStream stream) throws IOException
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1)
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString()
    {
        return "DeleteSendMessage{userId=" + userId + ", sendMessageId='" + sendMessageId + "'}";
    }
}
