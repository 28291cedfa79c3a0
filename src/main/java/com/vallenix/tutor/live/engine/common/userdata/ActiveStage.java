/*
 * Carries a stage index and an active time as user data. parse reads both from an
 * ActiveStageProto, and serialize writes them back and returns the byte count. Parse failures are
 * logged and yield null rather than throwing.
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

public class ActiveStage implements IUserData {

    /**
     * Both fields start at -1 and keep that value until parse or a setter changes them.
     */
    private int stageIndex = -1;
    private long activeTime = -1;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.ActiveStageProto proto = CommonProto.ActiveStageProto.parseFrom(stream);
            // Both values are copied with no presence check, unlike ActiveStageResult, so an
            // absent field takes whatever the message reports.
            stageIndex = proto.getStageIndex();
            activeTime = proto.getActiveTime();
            return this;
        } catch (InvalidProtocolBufferException e) {
            // The stream has already been partly consumed by parseFrom when this logs it through
            // StreamUtils.
            TagLogger.logError("Error when parse " + StreamUtils.streamToString(stream), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.ActiveStageProto.ActiveStageProtoBuilder builder = CommonProto.ActiveStageProto.newBuilder();
        builder.setStageIndex(stageIndex);
        builder.setActiveTime(activeTime);
        CommonProto.ActiveStageProto proto = builder.build();
        proto.writeTo(stream);

        // The return value is the size of the message just written, not a count of fields.
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // Fixed code 210 distinguishes this type from ActiveStageResult's 211.
        return 210;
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
        return "ActiveStage{" +
                "stageIndex=" + stageIndex +
                ", activeTime=" + activeTime +
                '}';
    }
}
