/*
 * Carries a single style type code, converted to and from a UserStyleStateProto, with -1 standing
 * for "no style". fromProto and toProto do the mapping, while parse and serialize only wrap them
 * around the stream, so a proto can also be converted without a stream.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <pre>
 * 用户样式状态
 * </pre>
 */
public class UserStyleState implements IUserData {

    /**
     * Holds -1 when unset. A fresh object starts at 0, not -1, so serialize writes 0 until a parse
     * replaces it.
     */
    private int styleType;

    @Override
    public int getType() {
        // Must equal the key this class has in UserDataRegistry (310).
        return 310;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            LectureModels.UserStyleStateProto proto = LectureModels.UserStyleStateProto.parseFrom(in);
            // fromProto fills this object and returns it, which serves as the parse result.
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            // A malformed message returns null without logging.
            return null;
        }
    }

    public UserStyleState fromProto(LectureModels.UserStyleStateProto proto) {
        // -1 表示未设置样式
        styleType = proto.hasStyleType() ? proto.getStyleType() : -1;
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        LectureModels.UserStyleStateProto proto = toProto();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public LectureModels.UserStyleStateProto toProto() {
        LectureModels.UserStyleStateProto.Builder builder = LectureModels.UserStyleStateProto.newBuilder();
        // The -1 check mirrors the has-check in fromProto. For example, style 3 is written and
        // read back as 3, while -1 is omitted and read back as -1.
        if (styleType != -1) {
            builder.setStyleType(styleType);
        }
        return builder.build();
    }

    public int getStyleType() {
        return styleType;
    }

    @Override
    public String toString() {
        return "UserStyleState{" +
                "styleType=" + styleType +
                '}';
    }
}
