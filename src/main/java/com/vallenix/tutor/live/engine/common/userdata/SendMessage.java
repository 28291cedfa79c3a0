/*
 * Represents one chat message, exchanged as a CommonProto.SendMessageProto: its sender, content,
 * team, group, rich content kind and image details. It can be decoded from a stream as user data
 * or from a byte array as a radio message, and both paths go through fromProto, which maps absent
 * fields to sentinel values. serialize reverses this, leaving out fields that still hold a
 * sentinel and always sending a nickname, using a default derived from the user id when none is
 * set. SendMessageBuilder fills a new instance field by field for sending.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessage implements IRadioMessage, IUserData
{
    public static final int FAKE_USER_ID = -5;
    /**
     * Values for richMessageType; RICH_TYPE_NORMAL is also what fromProto uses when the field is
     * absent.
     */
    public static final int RICH_TYPE_NORMAL = 0;
    public static final int RICH_TYPE_IMAGE = 1;
    public static final int RICH_TYPE_EMOTION = 2;
    public static final int RICH_TYPE_SPEECH_INPUT = 3;
    // 消息发送者id
    private int userId = -1;
    // 消息发送者昵称
    private String nickname = null;
    // 消息内容
    private String content = "";
    /**
     * -1 means unset for requestId and messageId, and serialize then omits the field.
     */
    private int requestId = -1;
    private int messageId = -1;
    // 发送消息角色
    private Role sendRole = Role.STUDENT;
    /**
     * 0 means no team, and serialize does not write it.
     */
    private int teamId = 0;
    private String teamName = "";
    /**
     * A new instance starts at 0, which serialize does write; parsing sets -1 when the field is
     * absent, and serialize leaves -1 out.
     */
    private int styleType;
    // 可视化的有富文本的消息（包括表情，语音转文字）
    private int richMessageType;
    /**
     * null means no image id, and serialize does not write it.
     */
    private String imageResourceId;
    private int imageWidth;
    private int imageHeight;
    /**
     * -1 means no group, and serialize does not write it.
     */
    private int groupId = -1;
    /**
     * serialize leaves out blank values.
     */
    private String sendMessageId = "";

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            // Returns null on malformed data; stream read errors propagate as IOException.
            return fromProto(CommonProto.SendMessageProto.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    /**
     * Decodes the same way as parse, but from a byte array; returns null when the bytes are
     * malformed.
     */
    @Override
    public IRadioMessage parseMessage(byte[] bytes)
    {
        try
        {
            return fromProto(CommonProto.SendMessageProto.parseFrom(bytes));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    /**
     * Overwrites every field, so a reused instance keeps nothing from an earlier message. Absent
     * fields map to the sentinels that serialize skips: a message with no user id gives -1 and is
     * sent again with no user id.
     */
    private SendMessage fromProto(CommonProto.SendMessageProto proto)
    {
        this.userId = proto.hasUserId() ? proto.getUserId() : -1;
        this.nickname = proto.hasNickname() ? proto.getNickname() : null;
        // Content and image id take the proto's defaults when absent, not a sentinel.
        this.content = proto.getContent();
        this.requestId = proto.hasRequestId() ? proto.getRequestId() : -1;
        this.messageId = proto.hasMessageId() ? proto.getMessageId() : -1;
        // An absent role reads as Role.UNKNOWN, while a new instance starts as Role.STUDENT.
        this.sendRole = proto.hasSendRole() ? Role.fromInt(proto.getSendRole()) : Role.UNKNOWN;
        this.teamId = proto.hasTeamId() ? proto.getTeamId() : 0;
        this.teamName = proto.hasTeamName() ? proto.getTeamName() : "";
        // -1 is the value that serialize treats as unset here, not 0.
        this.styleType = proto.hasStyleType() ? proto.getStyleType() : -1;
        this.richMessageType = proto.hasRichMessageType() ? proto.getRichMessageType() : RICH_TYPE_NORMAL;
        this.imageResourceId = proto.getImageResourceId();
        this.imageWidth = proto.hasImageWidth() ? proto.getImageWidth() : 0;
        this.imageHeight = proto.hasImageHeight() ? proto.getImageHeight() : 0;
        this.groupId = proto.hasGroupId() ? proto.getGroupId() : -1;
        this.sendMessageId = proto.hasSendMessageId() ? proto.getSendMessageId() : "";
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.SendMessageProto.Builder builder = CommonProto.SendMessageProto.newBuilder();
        if (this.userId != -1)
        {
            builder.setUserId(this.userId);
        }

        // A null or blank nickname is replaced with UserEntry.getDefaultNickname for this user id,
        // so the output always carries a nickname; with userId -1 the default is computed from -1.
        if (!StringUtils.isBlank(this.nickname))
        {
            builder.setNickname(this.nickname);
        }
        else
        {
            builder.setNickname(UserEntry.getDefaultNickname(this.userId));
        }
        // A null content is sent as an empty string, because proto builder setters throw on null.
        builder.setContent(this.content == null ? "" : this.content);

        if (this.requestId != -1)
        {
            builder.setRequestId(this.requestId);
        }

        if (this.messageId != -1)
        {
            builder.setMessageId(this.messageId);
        }

        if (this.teamId != 0)
        {
            builder.setTeamId(this.teamId);
        }

        // Blank team names, including null, are left out.
        if (StringUtils.isNotBlank(this.teamName))
        {
            builder.setTeamName(teamName);
        }

        if (this.styleType != -1)
        {
            builder.setStyleType(this.styleType);
        }

        // The rich type and image size are always written, even when 0.
        builder.setRichMessageType(this.richMessageType);

        // Only non-null ids are written, because proto setters reject null.
        if (this.imageResourceId != null)
        {
            builder.setImageResourceId(this.imageResourceId);
        }
        builder.setImageWidth(this.imageWidth);
        builder.setImageHeight(this.imageHeight);
        // The role is always written, in the int form that Role.toInt gives.
        builder.setSendRole(this.sendRole.toInt());
        if (this.groupId != -1)
        {
            builder.setGroupId(this.groupId);
        }
        if (StringUtils.isNotBlank(this.sendMessageId))
        {
            builder.setSendMessageId(this.sendMessageId);
        }
        final CommonProto.SendMessageProto proto = builder.build();
        proto.writeTo(stream);
        // getSerializedSize matches what writeTo just emitted, so this is the byte count written.
        return proto.getSerializedSize();
    }

    public int getUserId()
    {
        return userId;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getContent()
    {
        return content;
    }

    public int getRequestId()
    {
        return requestId;
    }

    /**
     * The value is still parsed and serialized despite the deprecation.
     */
    @Deprecated
    public int getMessageId()
    {
        return messageId;
    }

    public Role getSendRole()
    {
        return sendRole;
    }

    public int getTeamId()
    {
        return teamId;
    }

    public int getStyleType()
    {
        return styleType;
    }

    public int getRichMessageType()
    {
        return richMessageType;
    }

    public String getImageResourceId()
    {
        return imageResourceId;
    }

    public int getImageWidth()
    {
        return imageWidth;
    }

    public int getImageHeight()
    {
        return imageHeight;
    }

    public int getGroupId()
    {
        return groupId;
    }

    public String getSendMessageId()
    {
        return sendMessageId;
    }

    @Override
    public String toString()
    {
        return "SendMessage{" +
                "userId=" + userId +
                ", nickname=" + nickname +
                ", content=" + content +
                ", requestId=" + requestId +
                ", messageId=" + messageId +
                ", sendRole=" + sendRole +
                ", teamId=" + teamId +
                ", teamName=" + teamName +
                ", styleType=" + styleType +
                ", richMessageType=" + richMessageType +
                ", imageResourceId=" + imageResourceId +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", groupId=" + groupId +
                ", sendMessageId=" + sendMessageId +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 142;
    }

    /**
     * Sets fields directly on a single SendMessage instance, so setters called after build still
     * change the returned object. Fields with no setter keep their defaults: requestId -1,
     * messageId -1 and sendRole STUDENT.
     */
    public static class SendMessageBuilder
    {
        private SendMessage message;

        public SendMessageBuilder()
        {
            message = new SendMessage();
        }

        public SendMessage build()
        {
            // Repeated calls return the same object, not copies.
            return message;
        }

        public SendMessageBuilder setContent(String content)
        {
            // Null is accepted here, and serialize sends it as an empty string.
            message.content = content;
            return this;
        }

        public SendMessageBuilder setNickname(String nickname)
        {
            // A null or blank nickname is replaced at serialize time by a default derived from the
            // user id.
            message.nickname = nickname;
            return this;
        }

        public SendMessageBuilder setUserId(int userId)
        {
            message.userId = userId;
            return this;
        }

        public SendMessageBuilder setTeamId(int teamId)
        {
            message.teamId = teamId;
            return this;
        }

        public SendMessageBuilder setTeamName(String teamName)
        {
            message.teamName = teamName;
            return this;
        }

        public SendMessageBuilder setStyleType(int styleType)
        {
            message.styleType = styleType;
            return this;
        }

        public SendMessageBuilder setGroupId(int groupId)
        {
            message.groupId = groupId;
            return this;
        }

        public SendMessageBuilder setRichMessageType(int richMessageType)
        {
            message.richMessageType = richMessageType;
            return this;
        }

        public SendMessageBuilder setImageResourceId(String imageResourceId)
        {
            message.imageResourceId = imageResourceId;
            return this;
        }

        public SendMessageBuilder setImageWidth(int imageWidth)
        {
            message.imageWidth = imageWidth;
            return this;
        }

        public SendMessageBuilder setImageHeight(int imageHeight)
        {
            message.imageHeight = imageHeight;
            return this;
        }

        public SendMessageBuilder setSendMessageId(String sendMessageId)
        {
            message.sendMessageId = sendMessageId;
            return this;
        }

    }
}
