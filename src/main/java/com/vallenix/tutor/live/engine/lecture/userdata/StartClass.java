/*
 * Carries a single class start time and converts it to and from a protobuf time value, using -1
 * when the time field is absent.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.text.ObjectFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 上课时间
 *
 */
public class StartClass implements IUserData {

    private long startTime;

    @Override
    public IUserData parse(InputStream inputStream) {
        try {
            UserDatasProto.TimeValue proto = UserDatasProto.TimeValue.parseFrom(inputStream);
            // Example: a message without a time gives startTime -1, and serialize then leaves the
            // field unset, so an empty message comes back out empty.
            startTime = proto.hasTime() ? proto.getTime() : -1;
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Input the protobuf parser rejects as invalid yields null instead of an exception.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        UserDatasProto.TimeValue.TimeValueBuilder builder = UserDatasProto.TimeValue.newBuilder();
        if (startTime != -1)
            builder.setTime(startTime);
        UserDatasProto.TimeValue proto = builder.buildChecked();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 134;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return ObjectFormatter.format(this);
    }
}
