/*
 * Carries a reward change for a user: the reward id and type, the total score, the score change
 * and a source id, exchanged as a CommonProto.UserRewardUpdatedProto message. There are no
 * setters, so the fields get values only from parse, and serialize writes whatever those values
 * are.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserRewardUpdated implements IUserData {

    private long rewardId;
    private int rewardType;
    private int totalScore;
    private int deltaScore;
    private long sourceId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            // All five fields are copied without presence checks and assigned only after decoding
            // succeeds. A malformed message is logged and yields null with the earlier values
            // kept.
            CommonProto.UserRewardUpdatedProto pb = CommonProto.UserRewardUpdatedProto.parseFrom(is);
            rewardId = pb.getRewardId();
            rewardType = pb.getRewardType();
            totalScore = pb.getTotalScore();
            deltaScore = pb.getDeltaScore();
            sourceId = pb.getSourceId();

            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.UserRewardUpdatedProto.Builder builder = CommonProto.UserRewardUpdatedProto.newBuilder();
        // Every field is written unconditionally, so an instance that was never parsed sends
        // zeros.
        builder.setRewardId(rewardId);
        builder.setRewardType(rewardType);
        builder.setTotalScore(totalScore);
        builder.setDeltaScore(deltaScore);
        builder.setSourceId(sourceId);
        CommonProto.UserRewardUpdatedProto pb = builder.build();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    @Override
    public int getType() {
        // Matches the key this class is stored under in UserDataRegistry.
        return 1061;
    }

    public long getRewardId() {
        return rewardId;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getDeltaScore() {
        return deltaScore;
    }

    public long getSourceId() {
        return sourceId;
    }
}
