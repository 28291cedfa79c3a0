/*
 * Reports a ban state change for one user through LectureModels.BanInfoProto, together with who
 * made the change. parse always reads userId and the ban code, and reads the nickname and source
 * fields only when present. serialize always writes userId and the ban code, and skips the source
 * fields left at -1 or null. getSrcUserRoleTitle turns the stored role into display text through
 * Role.getTitle.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.common.BanInfoCode;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BanInfo implements IUserData {
    /**
     * Defaults mean "unknown or unset". srcUserId -1 is omitted by serialize, but userId -1 is
     * still written because userId has no check.
     */
    private BanInfoCode banInfoCode = BanInfoCode.UNKNOWN;
    private String nickname;
    private String srcNickName;
    private int srcUserId = -1;
    private Role srcUserRole = Role.UNKNOWN;
    private int userId = -1;

    public BanInfoCode getBanInfoCode() {
        return this.banInfoCode;
    }

    public void setBanInfoCode(BanInfoCode banInfoCode) {
        this.banInfoCode = banInfoCode;
    }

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

    public String getSrcUserRoleTitle() {
        // Returns an empty string for a null role. Otherwise the result comes from Role.getTitle,
        // so a MENTOR title comes from the registry provider.
        return this.srcUserRole == null ? "" : this.srcUserRole.getTitle();
    }

    public void setSrcUserRole(Role srcUserRole) {
        this.srcUserRole = srcUserRole;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.BanInfoProto proto = LectureModels.BanInfoProto.parseFrom(is);
            // userId is overwritten even when absent, in which case the proto default replaces the
            // -1 initial value.
            this.userId = proto.getUserId();
            if (proto.hasNickname()) {
                this.nickname = proto.getNickname();
            }
            // The code is always read. An integer outside 0–2 becomes BanInfoCode.UNKNOWN.
            this.banInfoCode = BanInfoCode.fromInt(proto.getBanInfoCode());
            if (proto.hasSrcUserId()) {
                this.srcUserId = proto.getSrcUserId();
            }
            if (proto.hasSrcNickName()) {
                this.srcNickName = proto.getSrcNickName();
            }
            if (proto.hasSrcUserRole()) {
                this.srcUserRole = Role.fromInt(proto.getSrcUserRole());
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Logs the failure with whatever is still readable from the stream and returns null.
            TagLogger.logError("Error when parse " + StreamUtils.readToString(is), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.BanInfoProto.BanInfoProtoBuilder builder = LectureModels.BanInfoProto.newBuilder();
        builder.setUserId(this.userId);
        if (this.nickname != null) {
            builder.setNickname(this.nickname);
        }
        // Always written, so an unchanged instance sends UNKNOWN as 0.
        builder.setBanInfoCode(this.banInfoCode.toInt());
        if (this.srcUserId != -1) {
            builder.setSrcUserId(this.srcUserId);
        }
        if (this.srcNickName != null) {
            builder.setSrcNickName(this.srcNickName);
        }
        // A Role.UNKNOWN role is still sent as 0. Only a null role is left out.
        if (this.srcUserRole != null) {
            builder.setSrcUserRole(this.srcUserRole.toInt());
        }
        LectureModels.BanInfoProto proto = builder.build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "BanInfo{banInfoCode=" + this.banInfoCode + ", userId=" + this.userId + ", nickname='" + this.nickname + "', srcUserId=" + this.srcUserId + ", srcNickName='" + this.srcNickName + "', srcUserRole=" + this.srcUserRole + '}';
    }

    @Override
    public int getType() {
        return 198;
    }
}
