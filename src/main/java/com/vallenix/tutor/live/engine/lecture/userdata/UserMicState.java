/*
 * Carries a user's mic state: whether the user is on the mic, whether an application is pending,
 * and its position. These values are read from and written to a UserMicStateProto. The fields have
 * getters but no setters, so only parse changes them. A fresh instance therefore serializes as
 * false, false, 0.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <pre>
 * 申请状态通知
 * </pre>
 */
public class UserMicState implements IUserData {

    private boolean onMic;
    private boolean apply;
    /**
     * Set only from the proto. No range is checked here, so any int in the message is kept.
     */
    private int applyIndex;

    /**
     * @return the onMic
     */
    public boolean isOnMic() {
        return onMic;
    }

    /**
     * @return the apply
     */
    public boolean isApply() {
        return apply;
    }

    /**
     * @return the applyIndex
     */
    public int getApplyIndex() {
        return applyIndex;
    }

    @Override
    public int getType() {
        // Must equal the key this class has in UserDataRegistry (235).
        return 235;
    }
    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            LectureModels.UserMicStateProto proto = LectureModels.UserMicStateProto.parseFrom(in);
            // All three fields are overwritten on every parse. Fields missing from the message
            // come back as false or 0 rather than keeping earlier values.
            onMic = proto.getOnMic();
            apply = proto.getApply();
            applyIndex = proto.getApplyIndex();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // A malformed message is logged and yields null. Stream IOExceptions propagate.
            TagLogger.logError("Error when parse " + StreamUtils.describe(in), e);
            return null;
        }
    }
    @Override
    public int serialize(OutputStream out) throws IOException {
        LectureModels.UserMicStateProto.Builder builder = LectureModels.UserMicStateProto.newBuilder();
        builder.setOnMic(onMic);
        builder.setApply(apply);
        // All three values are written unconditionally, so the reader always sees them, zeros
        // included.
        builder.setApplyIndex(applyIndex);
        LectureModels.UserMicStateProto proto = builder.build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "UserMicState{" +
                "onMic=" + onMic +
                ", apply=" + apply +
                ", applyIndex=" + applyIndex +
                '}';
    }
}
