/*
 * Carries a reward id, an operating user, a target user and a score, mapped to and from
 * GiveRewardProto. Both users are optional: parse builds each one through UserEntry.fromProto only
 * when the message has it, and serialize adds each one only when it is non-null, so a missing user
 * stays missing. The id and the score are copied in both directions without checks.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GiveReward implements IUserData {
    private long rewardId;
    private UserEntry operateUser;
    private UserEntry targetUser;
    private int score;

    public UserEntry getOperateUser() {
        return operateUser;
    }

    public long getRewardId() {
        return rewardId;
    }

    public int getScore() {
        return score;
    }

    public UserEntry getTargetUser() {
        return targetUser;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.GiveRewardProto proto = UserDatasProto.GiveRewardProto.parseFrom(in);
            rewardId = proto.getRewardId();
            if (proto.hasOperateUser()) {
                operateUser = new UserEntry();
                // The field takes whatever fromProto returns, which replaces the fresh instance
                // created just above.
                operateUser = operateUser.fromProto(proto.getOperateUser());
            }
            if (proto.hasTargetUser()) {
                targetUser = new UserEntry();
                targetUser = targetUser.fromProto(proto.getTargetUser());
            }
            score = proto.getScore();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.GiveRewardProto.Builder builder = UserDatasProto.GiveRewardProto.newBuilder();
        builder.setRewardId(rewardId);
        // Null users are left unset instead of being passed to the builder.
        if (operateUser != null) {
            builder.setOperateUser(operateUser.toBuilder());
        }
        if (targetUser != null) {
            builder.setTargetUser(targetUser.toBuilder());
        }
        builder.setScore(score);
        UserDatasProto.GiveRewardProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 1062;
    }
}
