/*
 * Describes a ban on one user, with optional data about the user who issued it and their team and
 * group, converted through LectureModels.BanProto. Several fields start at sentinel values that
 * mean "not set": -1 for srcUserId and groupId, 0 for teamId, and blank for teamName. parse
 * changes an optional field only when the proto has it, so otherwise the sentinel survives.
 * serialize leaves out any field still at its sentinel. A parse followed by serialize therefore
 * reproduces only the fields that were present.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Ban implements IUserData {
    private String nickname;
    private int userId;
    /**
     * -1 means no source user. serialize omits the field while it holds this value.
     */
    private int srcUserId = -1;
    private String srcNickName;
    /**
     * UNKNOWN is still written as 0 by serialize, because only a null role is skipped.
     */
    private Role srcUserRole = Role.UNKNOWN;
    private int teamId = 0;
    private String teamName = "";
    /**
     * -1 means no group. With teamId at 0 and a blank teamName, these three sentinels keep the
     * team and group fields off the wire.
     */
    private int groupId = -1;

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public String getSrcNickName() {
        return this.srcNickName;
    }

    public void setSrcNickName(String srcNickName) {
        this.srcNickName = srcNickName;
    }

    public int getSrcUserId() {
        return this.srcUserId;
    }

    public void setSrcUserId(int srcUserId) {
        this.srcUserId = srcUserId;
    }

    public Role getSrcUserRole() {
        return this.srcUserRole;
    }

    public void setSrcUserRole(Role srcUserRole) {
        this.srcUserRole = srcUserRole;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.BanProto proto = LectureModels.BanProto.parseFrom(is);
            // userId is read unconditionally. Every other field below is copied only when the
            // proto reports it present.
            this.userId = proto.getUserId();
            if (proto.hasNickname()) {
                this.nickname = proto.getNickname();
            }
            if (proto.hasSrcUserId()) {
                this.srcUserId = proto.getSrcUserId();
            }
            if (proto.hasSrcNickName()) {
                this.srcNickName = proto.getSrcNickName();
            }
            if (proto.hasSrcUserRole()) {
                // An unrecognized role integer becomes Role.UNKNOWN rather than failing.
                this.srcUserRole = Role.fromInt(proto.getSrcUserRole());
            }
            if (proto.hasTeamId()) {
                this.teamId = proto.getTeamId();
            }
            if (proto.hasTeamName()) {
                this.teamName = proto.getTeamName();
            }
            if (proto.hasGroupId()) {
                this.groupId = proto.getGroupId();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Logs the error together with whatever can still be read from the stream, then
            // returns null to signal a parse failure.
            TagLogger.logError("Error when parse " + StreamUtils.readToString(is), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.BanProto.BanProtoBuilder builder = LectureModels.BanProto.newBuilder();
        builder.setUserId(this.userId);
        // Each check below matches a sentinel from the field defaults. For example, srcUserId -1,
        // teamId 0 and groupId -1 produce a proto with none of those three fields.
        if (this.nickname != null) {
            builder.setNickname(this.nickname);
        }
        if (this.srcUserId != -1) {
            builder.setSrcUserId(this.srcUserId);
        }
        if (this.srcNickName != null) {
            builder.setSrcNickName(this.srcNickName);
        }
        if (this.srcUserRole != null) {
            builder.setSrcUserRole(this.srcUserRole.toInt());
        }
        if (this.teamId != 0) {
            builder.setTeamId(this.teamId);
        }
        // A blank name counts as unset, so a name made only of spaces is not sent.
        if (StringUtils.isNotBlank(this.teamName)) {
            builder.setTeamName(this.teamName);
        }
        if (this.groupId != -1) {
            builder.setGroupId(this.groupId);
        }
        LectureModels.BanProto proto = builder.build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "Ban{nickname='" + this.nickname + "', userId=" + this.userId + ", srcUserId=" + this.srcUserId + ", srcNickName='" + this.srcNickName + "', srcUserRole=" + this.srcUserRole + ", teamId=" + this.teamId + ", teamName=" + this.teamName + "', groupId=" + this.groupId + "'}";
    }

    @Override
    public int getType() {
        return 180;
    }
}
