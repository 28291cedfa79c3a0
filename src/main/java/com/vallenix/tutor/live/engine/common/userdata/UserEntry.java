/*
 * Describes one user in a live room: id, nickname, role, team, group, avatar, camera and video
 * state, and optional stream details. fromProto builds an entry from a CommonProto.UserEntryProto,
 * starting from the default field values and overwriting only the fields the message carries.
 * toBuilder turns an entry back into a message builder. Some defaults carry meaning: teamId 0
 * means no team, as hasTeam shows, and groupId -1 means no group, which toBuilder leaves out.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.bramenia.android.common.util.StringUtils;

public class UserEntry extends BaseData {

    private int userId;
    private String nickname;
    private Role role = Role.UNKNOWN;
    private int teamId = 0;
    private String teamName = "";
    private String avatarId = "";
    private int groupId = -1;
    private boolean studentVideoOpen = false;
    private boolean cameraAvailable;
    private StreamInfo streamInfo;

    /**
     * A null or blank nickname is replaced with the default built from the user id.
     */
    public UserEntry(int userId, String nickname) {
        this.userId = userId;
        this.nickname = StringUtils.isBlank(nickname) ? getDefaultNickname(userId) : nickname;
    }

    /**
     * Unlike the other constructor, this one keeps the nickname exactly as given, even when it is
     * blank or null.
     */
    public UserEntry(int userId, String nickname, int teamId, String teamName) {
        this.userId = userId;
        this.nickname = nickname;
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public static UserEntry fromProto(CommonProto.UserEntryProto pb) {
        // Going through the two-argument constructor gives a blank nickname in the message the
        // generated default.
        UserEntry entry = new UserEntry(pb.getUserId(), pb.getNickname());
        if (pb.hasRole()) {
            entry.role = Role.fromInt(pb.getRole());
        }
        if (pb.hasTeamId()) {
            entry.teamId = pb.getTeamId();
        }
        if (pb.hasTeamName()) {
            entry.teamName = pb.getTeamName();
        }
        if (pb.hasAvatarId()) {
            entry.avatarId = pb.getAvatarId();
        }
        if (pb.hasCameraAvailable()) {
            entry.cameraAvailable = pb.getCameraAvailable();
        }
        if (pb.hasStreamInfo()) {
            entry.streamInfo = new StreamInfo().fromProto(pb.getStreamInfo());
        }
        if (pb.hasGroupId()) {
            entry.groupId = pb.getGroupId();
        }
        if (pb.hasStudentVideoOpen()) {
            entry.studentVideoOpen = pb.getStudentVideoOpen();
        }
        return entry;
    }

    /**
     * Uses the last four decimal digits of the id, zero-padded: userId 123456 gives 学生3456, and
     * userId 7 gives 学生0007. A negative id keeps its sign, so -5 becomes 学生-005.
     */
    public static String getDefaultNickname(int userId) {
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

    /**
     * Relies on 0 being the no-team value, which is the field default and stays in place when
     * fromProto sees no team id.
     */
    public boolean hasTeam() {
        return teamId != 0;
    }

    public String getAvatarId() {
        return avatarId;
    }

    private void setRole(Role role) {
        this.role = role;
    }

    private void setTeamId(int teamId) {
        this.teamId = teamId;
    }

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

    public boolean isStudentVideoOpen() {
        return studentVideoOpen;
    }

    public CommonProto.UserEntryProto.Builder toBuilder() {
        CommonProto.UserEntryProto.Builder builder = CommonProto.UserEntryProto.newBuilder();
        builder.setUserId(userId);
        // Null or empty strings are sent as empty strings, because protobuf builder setters reject
        // null.
        builder.setNickname(!TextUtils.isEmpty(nickname) ? nickname : "");
        builder.setRole(role.toInt());
        builder.setTeamId(teamId);
        builder.setTeamName(!TextUtils.isEmpty(teamName) ? teamName : "");
        builder.setAvatarId(!TextUtils.isEmpty(avatarId) ? avatarId : "");
        builder.setCameraAvailable(cameraAvailable);
        if (streamInfo != null) {
            builder.setStreamInfo(streamInfo.toProto());
        }
        // The -1 default means no group, so the field is left unset in that case, just as the
        // stream details are omitted when streamInfo is null.
        if (groupId != -1) {
            builder.setGroupId(groupId);
        }
        builder.setStudentVideoOpen(studentVideoOpen);
        // Returns the unbuilt builder, so a caller can change fields before calling build.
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
                ", studentVideoOpen=" + studentVideoOpen +
                '}';
    }
}
