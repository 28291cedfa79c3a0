/*
 * Carries a user's nickname, avatar id, and camera and microphone availability, exchanged as a
 * CommonProto.UpdateUserInfoProto message. parse copies every field from the decoded message into
 * this instance and returns it. serialize builds the message from the current fields, writes it
 * and returns its encoded size. The setters let a caller fill an instance before serializing.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateUserInfo implements IUserData {

    private String nickname;
    private String avatarId;
    private boolean cameraAvailable;
    private boolean micAvailable;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        // Fields are copied without presence checks, so a field absent from the message takes its
        // protobuf default, and they are assigned only after decoding succeeds. A malformed
        // message is logged and yields null with the earlier values untouched. An IOException from
        // the stream propagates.
        try {
            CommonProto.UpdateUserInfoProto pb = CommonProto.UpdateUserInfoProto.parseFrom(is);
            nickname = pb.getNickname();
            avatarId = pb.getAvatarId();
            cameraAvailable = pb.getCameraAvailable();
            micAvailable = pb.getMicAvailable();
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.UpdateUserInfoProto.Builder builder = CommonProto.UpdateUserInfoProto.newBuilder();
        // A null nickname or avatarId from a setter or an unparsed instance is left unset in
        // the protobuf builder and goes out as its default empty string.
        if (nickname != null) {
            builder.setNickname(nickname);
        }
        if (avatarId != null) {
            builder.setAvatarId(avatarId);
        }
        // Both availability flags are always written, so false is sent explicitly rather than
        // omitted.
        builder.setCameraAvailable(cameraAvailable);
        builder.setMicAvailable(micAvailable);


        CommonProto.UpdateUserInfoProto pb = builder.build();


        pb.writeTo(os);
        // Returns the size of the encoded message, which is the number of bytes written to os.
        return pb.getSerializedSize();
    }

    @Override
    public int getType() {
        return 234;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public boolean isMicAvailable() {
        return micAvailable;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    public void setMicAvailable(boolean micAvailable) {
        this.micAvailable = micAvailable;
    }

    @Override
    public String toString() {
        return "UpdateUserInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatarId='" + avatarId + '\'' +
                ", cameraAvailable=" + cameraAvailable +
                ", micAvailable=" + micAvailable +
                '}';
    }
}
