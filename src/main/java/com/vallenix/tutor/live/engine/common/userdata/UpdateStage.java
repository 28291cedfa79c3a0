/*
 * Carries the index of the current lesson stage and a ring flag, exposed through IUpdateState and
 * exchanged as a CommonProto.UpdateStageProto message. parse copies both fields straight from the
 * decoded message, and serialize writes both back unconditionally.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.interfaces.IUpdateState;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateStage implements IUserData, IUpdateState {

    /**
     * Starts at -1 until parse or the setter supplies a real index.
     */
    private int currentStageIndex = -1;
    private boolean ring;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        // The fields are assigned only after decoding succeeds. A malformed message is logged and
        // returns null, leaving the previous values in place. A field absent from the message is
        // read as its protobuf default, not as -1.
        try {
            CommonProto.UpdateStageProto pb = CommonProto.UpdateStageProto.parseFrom(is);
            currentStageIndex = pb.getCurrentStageIndex();
            ring = pb.getRing();
        } catch (InvalidProtocolBufferException e) {
            TagLogger.logError("Error when parse " + StreamUtils.readToString(is), e);
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.UpdateStageProto.Builder builder = CommonProto.UpdateStageProto.newBuilder();
        // Both fields are always set, so the -1 default is sent as is when no index was supplied.
        builder.setCurrentStageIndex(currentStageIndex);
        builder.setRing(ring);
        CommonProto.UpdateStageProto pb = builder.build();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    @Override
    public int getType() {
        return 208;
    }

    /**
     * 当前环节的index
     */
    @Override
    public int getCurrentStageIndex() {
        return currentStageIndex;
    }

    public void setCurrentStageIndex(int currentStageIndex) {
        this.currentStageIndex = currentStageIndex;
    }

    @Override
    public boolean isRing() {
        return ring;
    }

    public void setRing(boolean ring){
        this.ring = ring;
    }

    @Override
    public String toString() {
        return "UpdateStage{" +
                "currentStageIndex=" + currentStageIndex +
                ", ring=" + ring +
                '}';
    }
}
