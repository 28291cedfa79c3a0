/*
 * Holds one lecture stage, with its start and end times, a type and an active flag, and converts
 * it to and from its protobuf message. StageInfo keeps a list of these and switches the active
 * flag on and off.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.interfaces.IStage;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;

public class Stage extends BaseData implements IStage {

    private long startTime;
    private long endTime;
    /**
     * Stays UNKNOWN when the proto carries no stage type.
     */
    private StageType type = StageType.UNKNOWN;
    private boolean active;

    public Stage fromProto(UserDatasProto.StageProto proto) {
        // Times are copied without presence checks, so a missing field reads as the protobuf
        // default value.
        startTime = proto.getStartTime();
        endTime = proto.getEndTime();
        // The active flag is read from the proto's finished field, and toBuilder writes it back to
        // that same field.
        active = proto.getFinished();
        if (proto.hasStageType()) {
            // Converts through the enum's wire number, which StageType.fromValue maps to the Java
            // enum.
            type = StageType.fromValue(proto.getStageType().getNumber());
        }
        return this;
    }

    public UserDatasProto.StageProto.StageBuilder toBuilder() {
        UserDatasProto.StageProto.StageBuilder builder = UserDatasProto.StageProto.newBuilder();
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setFinished(active);
        // Reverses the conversion in fromProto by going through the Java enum's numeric value.
        builder.setStageType(UserDatasProto.StageProto.StageType.valueOf(type.getValue()));
        return builder;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public StageType getStageType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "Stage{"
                + "startTime=" + startTime
                + ", endTime=" + endTime
                + ", active=" + active
                + ", type=" + getStageType()
                + '}';
    }
}
