/*
 * A user-data message with type code 138 that holds an auto-end flag and an end time, carried in
 * UserDatasProto.PageFlagTime. An endTime of -1 means "no time" in both directions. parse sets -1
 * when the field is absent, and serialize leaves the field out when endTime is -1.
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

public class EndClass implements IUserData {
    private boolean autoEnd;
    private long endTime;

    @Override
    public IUserData parse(InputStream in) {
        UserDatasProto.PageFlagTime pageFlagTime;
        try {
            pageFlagTime = UserDatasProto.PageFlagTime.parseFrom(in);
            // A missing autoEnd field reads as false.
            autoEnd = pageFlagTime.hasAutoEnd() && pageFlagTime.getAutoEnd();
            // For example, a message without endTime parses to -1, which serialize then leaves out
            // again.
            endTime = pageFlagTime.hasEndTime() ? pageFlagTime.getEndTime() : -1;
            return this;
        }
        catch (final InvalidProtocolBufferException e1) {
        }
        // Reached only when parsing fails; malformed input returns null and nothing is logged.
        return null;
    }

    @Override
    public int serialize(OutputStream out) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        UserDatasProto.PageFlagTime.PageFlagTimeBuilder builder = UserDatasProto.PageFlagTime.newBuilder();
        // autoEnd is always written, even when it is false.
        builder.setAutoEnd(autoEnd);
        if (endTime != -1) {
            builder.setEndTime(endTime);
        }
        UserDatasProto.PageFlagTime entity = builder.build();
        entity.writeTo(out);
        return entity.getSerializedSize();
    }

    public boolean isAutoEnd() {
        return autoEnd;
    }

    public void setAutoEnd(boolean autoEnd) {
        this.autoEnd = autoEnd;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return ObjectFormatter.format(this);
    }

    @Override
    public int getType() {
        return 138;
    }
};
