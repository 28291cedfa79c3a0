/*
 * Holds the fields of an unban message (the target user's id and nickname, the acting user's id,
 * nickname and role, a team id and a group id) and maps them to and from an UnbanProto. parse
 * fills this same object from a stream and returns it. serialize builds a proto from the fields,
 * writes it and returns its size. The field defaults act as "absent" markers, so a field that was
 * never set is left out on write and comes back as the same default on read.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <pre>
 * 解除信道禁言
 * </pre>
 */
public class Unban implements IUserData {

    /**
     * null means no nickname, and serialize then leaves the proto field unset.
     */
    private String nickname = null;// 被禁言用户昵称
    /**
     * Always written and always read, even when zero, unlike the optional fields below.
     */
    private int userId;
    /**
     * -1 marks "no source user": serialize skips the field, and a message without it leaves -1 in
     * place.
     */
    private int srcUserId = -1;
    private String srcNickName;
    /**
     * Starts as UNKNOWN rather than null, so serialize writes a role even when none was set. Only
     * an explicit setSrcUserRole(null) leaves it out.
     */
    private Role srcUserRole = Role.UNKNOWN;
    /**
     * 0 is the "absent" value here, not -1, so a real team id of 0 is never written.
     */
    private int teamId = 0;
    /**
     * -1 marks "no group", the same as srcUserId.
     */
    private int groupId = -1;

    /**
     * @return 用户昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @param nickname 用户昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }
    /**
     * @param srcNickName the srcNickName to set
     */
    public void setSrcNickName(String srcNickName) {
        this.srcNickName = srcNickName;
    }
    /**
     * @return the srcNickName
     */
    public String getSrcNickName() {
        return srcNickName;
    }

    /**
     * @param srcUserId the srcUserId to set
     */
    public void setSrcUserId(int srcUserId) {
        this.srcUserId = srcUserId;
    }
    /**
     * @return the srcUserId
     */
    public int getSrcUserId() {
        return srcUserId;
    }

    /**
     * @return the role
     */
    public Role getSrcUserRole() {
        return srcUserRole;
    }

    public void setSrcUserRole(Role srcUserRole) {
        this.srcUserRole = srcUserRole;
    }

    /**
     * @return the teamId
     */
    public int getTeamId() {
        return teamId;
    }

    /**
     * @return the groupId
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getType() {
        // Must equal the key this class has in UserDataRegistry (182).
        return 182;
    }
    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            // parseFrom consumes the stream to its end, so the stream must hold exactly one
            // UnbanProto.
            LectureModels.UnbanProto proto = LectureModels.UnbanProto.parseFrom(in);
            setUserId(proto.getUserId());
            // Each optional field is copied only when the message carries it. Absent fields keep
            // whatever this object already held, so a fresh instance ends up with the defaults
            // above.
            if (proto.hasNickname()) {
                setNickname(proto.getNickname());
            }
            if (proto.hasSrcUserId()) {
                setSrcUserId(proto.getSrcUserId());
            }
            if (proto.hasSrcNickName()) {
                setSrcNickName(proto.getSrcNickName());
            }
            if (proto.hasSrcUserRole()) {
                // The wire carries the role as an int, and Role.fromInt turns it back into the
                // enum.
                setSrcUserRole(Role.fromInt(proto.getSrcUserRole()));
            }
            if (proto.hasTeamId()) {
                this.teamId = proto.getTeamId();
            }
            if (proto.hasGroupId()) {
                this.groupId = proto.getGroupId();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // A malformed message is logged and yields null instead of an exception. IOException
            // from the stream itself still propagates.
            TagLogger.logError("Error when parse " + StreamUtils.describe(in), e);
            return null;
        }
    }
    @Override
    public int serialize(OutputStream out) throws IOException {
        LectureModels.UnbanProto.Builder builder = LectureModels.UnbanProto.newBuilder();
        builder.setUserId(userId);
        if (nickname != null) {
            builder.setNickname(nickname);
        }
        // Each sentinel check mirrors a has-check in parse. For example, srcUserId -1 is not
        // written, the reader sees no field and keeps -1, while 42 is written and read back as 42.
        if (srcUserId != -1) {
            builder.setSrcUserId(srcUserId);
        }
        if (srcNickName != null) {
            builder.setSrcNickName(srcNickName);
        }
        if (srcUserRole != null) {
            builder.setSrcUserRole(srcUserRole.toInt());
        }
        if (teamId != 0) {
            builder.setTeamId(teamId);
        }
        if (groupId != -1) {
            builder.setGroupId(groupId);
        }
        LectureModels.UnbanProto proto = builder.build();
        proto.writeTo(out);
        // The returned count is the number of bytes this message occupied in out.
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "Unban{" +
                "nickname='" + nickname + '\'' +
                ", userId=" + userId +
                ", srcUserId=" + srcUserId +
                ", srcNickName='" + srcNickName + '\'' +
                ", srcUserRole=" + srcUserRole +
                ", teamId=" + teamId +
                ", groupId=" + groupId +
                '}';
    }
}
