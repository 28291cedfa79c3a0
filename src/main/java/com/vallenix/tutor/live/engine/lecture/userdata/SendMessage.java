/*
 * A chat message record that travels both as user data over a stream and as a radio message in a
 * byte array. Both parse paths decode a SendMessageProto through fromProto, which overwrites every
 * field and uses the sentinels -1, 0, "" or null for absent ones. serialize writes back only the
 * fields that differ from those sentinels, plus a few that are always written, and returns the
 * encoded size. SendMessageBuilder fills a new instance field by field for outgoing messages.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureProto.SendMessageProto;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.common.UserEntry;
import com.vallenix.tutor.live.engine.radio.base.IRadioMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessage implements IUserData, IRadioMessage {
    public static final int FAKE_USER_ID = -5; //假用户
    public static final int RICH_TYPE_NORMAL = 0; //富文本的类型  0-非图片和表情; 1-图片; 2-表情
    public static final int RICH_TYPE_IMAGE = 1; //富文本的类型  0-非图片和表情; 1-图片; 2-表情
    public static final int RICH_TYPE_EMOTION = 2; //富文本的类型  0-非图片和表情; 1-图片; 2-表情
    /**
     * -1 means no user id; serialize then omits the id, and the default nickname is derived from
     * -1.
     */
    private int userId = -1;
    private String nickname = null;
    private String content = "";
    private int requestId = -1; // 请求Id
    private int messageId = -1; // 消息id
    /**
     * Builder-made messages keep STUDENT, while fromProto sets UNKNOWN when the proto has no role.
     */
    private Role sendRole = Role.STUDENT; // 发送消息的用户角色
    // 分组ID,用于标记学生分配到了哪个组;0-未分组
    private int teamId = 0;
    private String teamName = "";
    /**
     * -1 marks a message not tied to a group discussion, and serialize drops it.
     */
    private int groupId = -1; //分组id，用于标记小组讨论中，哪个组的消息
    /**
     * Parsing sets -1 when the field is absent, and serialize skips only -1. A builder-made
     * message keeps the int default 0, so 0 is written.
     */
    public int styleType; // 消息气泡样式
    private int richMessageType;//0-文本消息; 1-图片消息; 2-表情消息
    private String imageResourceId; // 图片资源Id
    private int imageWidth; // 图片宽
    private int imageHeight; // 图片高

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            SendMessageProto parseFrom = SendMessageProto.parseFrom(inputStream);
            return fromProto(parseFrom);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public IRadioMessage parseMessage(byte[] bytes) {
        try {
            SendMessageProto parseFrom = SendMessageProto.parseFrom(bytes);
            return fromProto(parseFrom);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int getType() {
        return 142;
    }

    /**
     * Every field is reassigned, so no value survives from earlier use of the instance. content
     * and imageResourceId are read without presence checks, so they take whatever the proto
     * getters return when unset.
     */
    private SendMessage fromProto(SendMessageProto message) {
        this.userId = message.hasUserId() ? message.getUserId() : -1;
        this.nickname = message.hasNickname() ? message.getNickname() : null;
        this.content = message.getContent();
        this.requestId = (message.hasRequestId() ? message.getRequestId() : -1);
        this.messageId = (message.hasMessageId() ? message.getMessageId() : -1);
        this.sendRole = (message.hasSendRole() ? Role.fromInt(message.getSendRole()) : Role.UNKNOWN);
        this.teamId = (message.hasTeamId() ? message.getTeamId() : 0);
        this.teamName = (message.hasTeamName() ? message.getTeamName() : "");
        this.styleType = (message.hasStyleType()) ? message.getStyleType() : -1;
        this.richMessageType = (message.hasRichMessageType() ? message.getRichMessageType() : 0);
        this.imageResourceId = message.getImageResourceId();
        this.imageWidth = (message.hasImageWidth() ? message.getImageWidth() : 0);
        this.imageHeight = (message.hasImageHeight() ? message.getImageHeight() : 0);
        this.groupId = (message.hasGroupId() ? message.getGroupId() : -1);
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        SendMessageProto.SendMessageProtoBuilder protoBuild = SendMessageProto.newBuilder();
        if (this.userId != -1) {
            protoBuild.setUserId(this.userId);
        }
        // A null or empty nickname is replaced by UserEntry.getDefaultNickname(userId), so the
        // written message always carries a nickname, even for userId -1.
        if (!StringUtils.isEmpty(this.nickname)) {
            protoBuild.setNickname(this.nickname);
        } else {
            protoBuild.setNickname(UserEntry.getDefaultNickname(this.userId));
        }
        // Always written, even when it is the empty default.
        protoBuild.setContent(this.content);
        if (this.requestId != -1) {
            protoBuild.setRequestId(this.requestId);
        }
        if (this.messageId != -1) {
            protoBuild.setMessageId(this.messageId);
        }
        if (this.teamId != 0) {
            protoBuild.setTeamId(this.teamId);
        }
        if (StringUtils.isNotEmpty(this.teamName)) {
            protoBuild.setTeamName(this.teamName);
        }
        if (this.styleType != -1) {
            protoBuild.setStyleType(this.styleType);
        }
        // richMessageType, imageWidth, imageHeight and sendRole are written even at their
        // defaults. A message parsed without them therefore comes back out with explicit 0 or role
        // values.
        protoBuild.setRichMessageType(this.richMessageType);

        if (this.imageResourceId != null) {
            protoBuild.setImageResourceId(this.imageResourceId);
        }
        protoBuild.setImageWidth(this.imageWidth);
        protoBuild.setImageHeight(this.imageHeight);
        // sendRole must be non-null here for toInt().
        protoBuild.setSendRole(this.sendRole.toInt());
        int groupId = this.groupId;
        if (groupId != -1) {
            protoBuild.setGroupId(groupId);
        }
        SendMessageProto message = protoBuild.build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    public int getUserId() {
        return this.userId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getContent() {
        return this.content;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public Role getSendRole() {
        return this.sendRole;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public int getStyleType() {
        return this.styleType;
    }

    public int getRichMessageType() { return this.richMessageType; }

    public String getImageResourceId() { return this.imageResourceId; }

    public int getImageWidth() { return this.imageWidth; }

    public int getImageHeight() { return this.imageHeight; }

    public int getGroupId() { return this.groupId; }

    @Override
    public String toString() {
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
                '}';
    }

    /**
     * Wraps one mutable SendMessage, and build returns that same instance rather than a copy, so
     * setter calls after build still change it. Fields with no setter here (messageId, sendRole,
     * styleType, image data) keep the class defaults.
     */
    public static final class SendMessageBuilder {
        public SendMessage message = new SendMessage();

        public final SendMessage build() {
            return this.message;
        }

        public final SendMessageBuilder setRequestId(int requestId) {
            this.message.requestId = requestId;
            return this;
        }

        public final SendMessageBuilder setContent(String content) {
            this.message.content = content;
            return this;
        }

        public final SendMessageBuilder setNickname(String nickname) {
            this.message.nickname = nickname;
            return this;
        }

        public final SendMessageBuilder setUserId(int userId) {
            this.message.userId = userId;
            return this;
        }

        public final SendMessageBuilder setTeamId(int teamId) {
            this.message.teamId = teamId;
            return this;
        }

        public final SendMessageBuilder setTeamName(String teamName) {
            this.message.teamName = teamName;
            return this;
        }

        public final SendMessageBuilder setGroupId(int groupId) {
            this.message.groupId = groupId;
            return this;
        }

        public final SendMessageBuilder setRichMessageType(int richMessageType) {
            this.message.richMessageType = richMessageType;
            return this;
        }
    }


}
