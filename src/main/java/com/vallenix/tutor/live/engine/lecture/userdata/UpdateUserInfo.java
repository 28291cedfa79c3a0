/*
 * Holds a user's nickname, avatar id and camera and microphone availability, mapped to a
 * UserProfile2 message as nicknameText, avatarText, verified for the camera and visible for the
 * microphone. parse fills this instance from a message and returns it, and serialize writes all
 * four values back.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * <h3>UpdateUserInfo</h3> <p/>
 * The user info data, it can contain some optional info.
 */
public class UpdateUserInfo
        implements IUserData
{
    /** 用户昵称 */
    private String nickname;

    /** 用户头像 */
    private String avatarId;

    /** 用户摄像头是否可用 */
    private boolean cameraAvailable;

    /** 用户麦克风是否可用 */
    private boolean micAvailable;

    public String getNickname()
    {
        return nickname;
    }

    public String getAvatarId()
    {
        return avatarId;
    }

    public boolean isCameraAvailable()
    {
        return cameraAvailable;
    }

    public boolean isMicAvailable()
    {
        return micAvailable;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setAvatarId(String avatarId)
    {
        this.avatarId = avatarId;
    }

    public void setCameraAvailable(boolean cameraAvailable)
    {
        this.cameraAvailable = cameraAvailable;
    }

    public void setMicAvailable(boolean micAvailable)
    {
        this.micAvailable = micAvailable;
    }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try
        {
            UserDatasProto.UserProfile2 proto = UserDatasProto.UserProfile2.parseFrom(inputStream);
            this.nickname = proto.getNicknameText();
            this.avatarId = proto.getAvatarText();
            this.cameraAvailable = proto.isVerified();
            this.micAvailable = proto.isVisible();
            return this;
        }
        catch (IOException e)
        {
            TagLogger.debug(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream)
            throws IOException, UnsupportedEncodingException
    {
        UserDatasProto.UserProfile2.Builder builder = UserDatasProto.UserProfile2.newBuilder();
        builder.setNicknameText(this.nickname);
        builder.setAvatarText(this.avatarId);
        builder.setVerified(this.cameraAvailable);
        builder.setVisible(this.micAvailable);
        UserDatasProto.UserProfile2 pbvo = builder.buildChecked();
        pbvo.writeTo(outputStream);
        return pbvo.getSerializedSize();
    }

    @Override
    public String toString()
    {
        return "UpdateUserInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatarId='" + avatarId + '\'' +
                ", cameraAvailable=" + cameraAvailable +
                ", micAvailable=" + micAvailable +
                '}';
    }

    @Override
    public int getType()
    {
        return 0xea;
    }
}
