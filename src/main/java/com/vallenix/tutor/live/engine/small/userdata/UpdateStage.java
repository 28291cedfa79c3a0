/*
 * Carries a stage index and a ring flag as a UserDatasProto.UpdateStage message. It also exposes
 * both values through IUpdateState, so callers can read them without knowing the message type.
 * parse copies both fields from the decoded message into this object and returns it, and serialize
 * writes them back.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IUpdateState;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateStage implements IUserData, IUpdateState {

    private int currentStageIndex;
    private boolean ring;

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UserDatasProto.UpdateStage proto;
        try {
            proto = UserDatasProto.UpdateStage.parseFrom(in);
            this.currentStageIndex = proto.getCurrentStageIndex();
            // No presence checks here: whatever the message reports, including its defaults,
            // replaces both fields.
            this.ring = proto.isRing();
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDatasProto.UpdateStage.Builder builder = UserDatasProto.UpdateStage.newBuilder();
        builder.setCurrentStageIndex(currentStageIndex);
        builder.setRing(ring);
        UserDatasProto.UpdateStage proto = builder.build();
        proto.writeTo(out);
        // The count is the size of the message just written, not of anything already in the
        // stream.
        return proto.getSerializedSize();
    }

    @Override
    public int getCurrentStageIndex() {
        return currentStageIndex;
    }

    @Override
    public boolean isRing() {
        return ring;
    }

    @Override
    public int getType() {
        // Matches the 1046 key under which UserDataRegistry maps this class.
        return 1046;
    }
}
