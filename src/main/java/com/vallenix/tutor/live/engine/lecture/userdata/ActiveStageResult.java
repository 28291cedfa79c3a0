/*
 * A user-data message with type code 211 that pairs a result code with a stage index and an active
 * time. These map onto UserDatasProto.UserDataRequest's count, total and timestamp fields. parse
 * accepts messages that lack total or timestamp and keeps the current values for them. serialize
 * always writes all three fields.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ActiveStageResult implements IUserData {
    /**
     * The -1 defaults survive parsing when the optional total or timestamp field is absent.
     */
    private int result = -1;
    private int stageIndex = -1;
    private long activeTime = -1;

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.UserDataRequest userDataProto = UserDatasProto.UserDataRequest.parseFrom(in);
            // count is read without a presence check, so result is always overwritten by parse.
            this.result = userDataProto.getCount();
            // The presence checks keep the previous values (-1 on a new object) for missing
            // fields. For example, a message with only count 1 gives result 1, stageIndex -1 and
            // activeTime -1.
            if (userDataProto.hasTotal()) {
                stageIndex = userDataProto.getTotal();
            }
            if (userDataProto.hasTimestamp()) {
                activeTime = userDataProto.getTimestamp();
            }
            return this;
        }
        catch (InvalidProtocolBufferException e) {
            // Malformed input is logged and parse returns null.
            TagLogger.logError("Error when parse " + StreamUtils.readToString(in), e);
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
            throws IOException,
            UnsupportedEncodingException {
        UserDatasProto.UserDataRequest.RoomCountProtoBuilder builder = UserDatasProto.UserDataRequest.newBuilder();
        builder.setCount(this.result);
        // Unlike parse, serialize sets total and timestamp every time, so a -1 is sent as a
        // present value.
        builder.setTotal(stageIndex);
        builder.setTimestamp(activeTime);

        UserDatasProto.UserDataRequest protobuff = builder.buildChecked();
        protobuff.writeTo(out);
        return protobuff.getSerializedSize();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStageIndex() {
        return stageIndex;
    }

    public void setStageIndex(int stage) {
        this.stageIndex = stage;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public String toString() {
        return "ActiveStageResult{" +
               "result=" + result +
               ", stageIndex=" + stageIndex +
               ", activeTime=" + activeTime +
               '}';
    }

    @Override
    public int getType() {
        return 211;
    }
}
