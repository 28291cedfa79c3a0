/*
 * Holds a student's hand-raise, mic and ban flags plus an optional backstage flag, mapped to and
 * from StudentStateProto. parse, and StudentEnterResult through fromProto, fill the state from a
 * message. setBan and setOnMic change it locally, and checkupBackstage compares the backstage flag
 * with a wanted value.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentState implements IUserData {
    private boolean handsUp = false;
    private boolean onMic = false;
    private boolean ban = false;
    /**
     * A boxed Boolean, so that null can mean the message never carried the flag.
     */
    private Boolean onBackStage;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StudentStateProto proto = UserDatasProto.StudentStateProto.parseFrom(stream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }

    }


    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StudentStateProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    /**
     * The three plain flags are always overwritten, with absent ones read as false, while
     * onBackStage changes only when the message carries it.
     */
    public StudentState fromProto(UserDatasProto.StudentStateProto proto) {
        handsUp = proto.getHandsUp();
        onMic = proto.getOnMic();
        ban = proto.getBan();
        if (proto.hasOnBackStage()) {
            onBackStage = proto.getOnBackStage();
        }
        return this;
    }
    public UserDatasProto.StudentStateProto.Builder toBuilder() {
        UserDatasProto.StudentStateProto.Builder builder = UserDatasProto.StudentStateProto.newBuilder();
        builder.setHandsUp(handsUp);
        builder.setOnMic(onMic);
        builder.setBan(ban);
        // Written only when set, so an unset flag stays unset after a round trip.
        if (onBackStage != null) {
            builder.setOnBackStage(onBackStage);
        }
        return builder;
    }

    public boolean isBan() {
        return ban;
    }
    public void setBan(boolean ban) {
        this.ban = ban;
    }
    public boolean isHandsUp() {
        return handsUp;
    }
    public boolean isOnMic() {
        return onMic;
    }
    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }

    // 未设置 onBackStage 时视为匹配
    public boolean checkupBackstage(boolean onBackstage) {
        if (this.onBackStage == null) return true;
        // For example, onBackStage true with an argument of false gives false, and true with true
        // gives true.
        return this.onBackStage.booleanValue() == onBackstage;
    }

    @Override
    public int getType() {
        return 1007;
    }

    @Override
    public String toString() {
        return "StudentState{" +
                "handsUp=" + handsUp +
                ", onMic=" + onMic +
                ", ban=" + ban +
                ", onBackStage=" + onBackStage +
                '}';
    }
}
