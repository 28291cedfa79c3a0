/*
 * Mirrors the start-receive payload for stopping: a media type, a user id and a target user id
 * exchanged with TutorialProto.StopReceive under user data type 21. parse converts the wire int
 * with CommonEnum.MediaType.fromInt and returns this, or returns null on a decode failure;
 * serialize converts back with toInt and returns the encoded size.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StopReceiveUserData implements IUserData {

    /**
     * Defaults to UNKNOWN so that a new instance serializes without error; a null passed to
     * setMediaType makes serialize throw NullPointerException.
     */
    private CommonEnum.MediaType mediaType = CommonEnum.MediaType.UNKNOWN;
    private int userId;
    private int targetUserId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.StopReceive userData = TutorialProto.StopReceive.parseFrom(in);

            mediaType = CommonEnum.MediaType.fromInt(userData.mediaType);
            userId = userData.userId;
            targetUserId = userData.targetUserId;
            return this;
        } catch (InvalidProtocolBufferException e) {
            // The fields keep their earlier values when decoding fails.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.StopReceive.Builder builder = TutorialProto.StopReceive.newBuilder();
        builder.setMediaType(mediaType.toInt()).setUserId(userId).setTargetUserId(targetUserId);

        TutorialProto.StopReceive userData = builder.build();
        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        // Output is the class name followed by a JSON dump of the fields from GsonHelper.
        return "StopReceiveUserData" + GsonHelper.toJson(this);
    }

    public CommonEnum.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(CommonEnum.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public int getType() {
        return 21;
    }
}
