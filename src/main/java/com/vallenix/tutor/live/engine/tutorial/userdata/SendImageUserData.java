/*
 * Holds an image id string and a user id and converts them to and from a TutorialProto.SendImage
 * message as user data type 24. The field initializer and the setter keep imageId non-null, which
 * matters because serialize rejects a null id.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendImageUserData implements IUserData {

    private String imageId = "";
    private int userId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.SendImage userData = TutorialProto.SendImage.parseFrom(in);
            // The message field may hold either a decoded String or a raw ByteString, so both
            // forms are handled.
            Object ref = userData.imageId;
            if (ref instanceof String) {
                this.imageId = (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                // Decoding runs even for bytes that are not valid UTF-8, so imageId is always
                // assigned a string.
                this.imageId = bs.toStringUtf8();
                // The decoded string replaces the raw bytes in the message only when those bytes
                // were valid UTF-8, so invalid input keeps its original bytes there.
                if (bs.isValidUtf8()) {
                    userData.imageId = this.imageId;
                }
            }
            userId = userData.userId;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.SendImage.Builder builder = TutorialProto.SendImage.newBuilder();
        {
            java.lang.String v = imageId;
            if (null == v) {
                throw new NullPointerException();
            }
            // Marks the id as present through bit 0x1 of bitField0, then stores the string
            // directly into the builder field.
            builder.bitField0 |= 0x00000001;
            builder.imageId = v;
        }
        builder.setUserId(userId);

        TutorialProto.SendImage userData = builder.build();
        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "SendImageUserData{" +
                "imageId=" + imageId +
                ", userId=" + userId +
                '}';
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        if (imageId == null) {
            this.imageId = "";
        } else {
            this.imageId = imageId;
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getType() {
        return 24;
    }
}
