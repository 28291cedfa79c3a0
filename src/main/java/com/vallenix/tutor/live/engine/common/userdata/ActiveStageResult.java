/*
 * Carries a result code plus an optional stage index and active time as user data. parse fills the
 * fields from an ActiveStageResultProto, and serialize rebuilds that message from them. Parse
 * failures are logged and yield null.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActiveStageResult implements IUserData {

    /**
     * All three fields start at -1; the optional ones keep -1 when the message lacks them.
     */
    private int result = -1;
    private int stageIndex = -1;
    private long activeTime = -1;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.ActiveStageResultProto proto =  CommonProto.ActiveStageResultProto.parseFrom(stream);
            // The result is read with no presence check, while the other two are read only when
            // present.
            result = proto.getResult();
            // An absent field leaves the current value in place, so parsing into a reused instance
            // can keep a stage index from an earlier message.
            if (proto.hasStageIndex()) {
                stageIndex = proto.getStageIndex();
            }
            if (proto.hasActiveTime()) {
                activeTime = proto.getActiveTime();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.logError("Error when parse " + StreamUtils.streamToString(stream), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.ActiveStageResultProto.ActiveStageResultProtoBuilder builder = CommonProto.ActiveStageResultProto.newBuilder();
        builder.setResult(result);
        // Both optional fields are always written, even when they hold -1. A message without a
        // stage index therefore comes back from parse then serialize with an explicit -1.
        builder.setStageIndex(stageIndex);
        builder.setActiveTime(activeTime);
        CommonProto.ActiveStageResultProto proto = builder.build();
        proto.writeTo(stream);

        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 211;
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

    public void setStageIndex(int stageIndex) {
        this.stageIndex = stageIndex;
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
}
