/*
 * Describes one participant in a lecture: id, nickname, role, team, avatar, camera flag, stream
 * info and group. fromProto builds an entry from a LectureProto.UserInfo, copying only the fields
 * the message reports as present, so absent fields keep the defaults set here. toBuilder goes the
 * other way, turning null or empty strings into "" and leaving out stream info when null and group
 * id when -1. A teamId of 0 means no team, as hasTeam shows, and -1 marks an unset group.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo;
import com.vallenix.tutor.live.engine.lecture.proto.LectureProto;
import com.bramenia.android.common.util.StringUtils;

public class UserEntry extends BaseData {
    private int userId;
    private String nickname;
    private Role role = Role.UNKNOWN;
    private int teamId = 0;
    private String teamName = "";
    private String avatarId = "";
    private boolean cameraAvailable;
    private StreamInfo streamInfo;
    private int groupId = -1;

    public UserEntry(int userId, String nickname) {
        this.userId = userId;
        // A blank nickname is replaced by the default, so userId 123456 gets "学生3456" and userId 7
        // gets "学生0007".
        this.nickname = StringUtils.isBlank(nickname) ? getDefaultNickname(userId) : nickname;
    }

    /**
     * Unlike the constructor above, this one keeps the nickname as given, with no default for a
     * blank one.
     */
    public UserEntry(int userId, String nickname, int teamId, String teamName) {
        this.userId = userId;
        this.nickname = nickname;
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public static UserEntry fromProto(LectureProto.UserInfo proto) {
        // Goes through the two-argument constructor, so a blank nickname in the message still gets
        // the default.
        UserEntry entry = new UserEntry(proto.getUserId(), proto.getNickname());
        if (proto.hasRole()) {
            entry.role = Role.fromInt(proto.getRole());
        }
        if (proto.hasTeamId()) {
            entry.teamId = proto.getTeamId();
        }
        if (proto.hasTeamName()) {
            entry.teamName = proto.getTeamName();
        }
        if (proto.hasAvatarId()) {
            entry.avatarId =proto.getAvatarId();
        }
        if (proto.hasCameraAvailable()) {
            entry.cameraAvailable = proto.getCameraAvailable();
        }
        if (proto.hasStreamInfo()) {
            // The chained call assigns whatever StreamInfo.fromProto returns.
            entry.streamInfo = new StreamInfo().fromProto(proto.getStreamInfo());
        }
        if (proto.hasGroupId()) {
            entry.groupId = proto.getGroupId();
        }
        return entry;
    }

    public static String getDefaultNickname(int userId) {
        // Takes the last four digits of the id and pads them with zeros to four places.
        return "学生" + String.format("%04d", userId % 10000);
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public Role getRole() {
        return role;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean hasTeam() {
        // Any non-zero id counts as a team, including negative ones.
        return 0 != teamId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    /**
     * 设置身份
     * @param role 身份
     */
    private void setRole(Role role) {
        this.role = role;
    }

    /**
     * 分配到某个组
     * @param teamId 小组Id
     */
    private void setTeamId(int teamId) {
        this.teamId = teamId;
    }


    /**
     * 设置小组名称
     * @param teamName 小组名称
     */
    private void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public LectureProto.UserInfo.Builder toBuilder() {
        LectureProto.UserInfo.Builder builder = LectureProto.UserInfo.newBuilder();
        builder.setUserId(userId);
        // Protobuf builders do not accept null in string setters, so null or empty strings are
        // sent as "".
        builder.setNickname(!TextUtils.isEmpty(nickname) ? nickname : "");
        builder.setRole(role.toInt());
        builder.setTeamId(teamId);
        builder.setTeamName(!TextUtils.isEmpty(teamName) ? teamName : "");
        builder.setAvatarId(!TextUtils.isEmpty(avatarId) ? avatarId : "");
        builder.setCameraAvailable(cameraAvailable);
        if (streamInfo != null) {
            builder.setStreamInfo(streamInfo.toProto());
        }
        // Skipping -1 leaves the field absent, so the receiver's fromProto sees no group id and
        // keeps its own default of -1.
        if (groupId != -1) {
            builder.setGroupId(groupId);
        }
        return builder;
    }

    @Override
    public String toString() {
        return "UserEntry{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", role=" + role +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                ", avatarId='" + avatarId + '\'' +
                ", cameraAvailable=" + cameraAvailable +
                ", streamInfo=" + streamInfo +
                ", groupId=" + groupId +
                '}';
    }
}
