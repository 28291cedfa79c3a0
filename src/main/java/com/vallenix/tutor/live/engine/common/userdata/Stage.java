/*
 * Describes one playback stage: start and end times, an active flag and a StageType, converted
 * from and to a StageProto. StageInfo builds these through fromProto. It also flips the active
 * flag through setActive when the active stage changes. The stage type is mapped between the proto
 * enum and StageType by its numeric value.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.interfaces.IStage;

/**
 * 播放阶段
 */
public class Stage extends BaseData implements IStage{

    private long startTime;
    private long endTime;
    private boolean active;
    /**
     * Stays UNKNOWN when the proto carries no stage type.
     */
    private StageType type = StageType.UNKNOWN;

    public Stage() {}

    public Stage fromProto(CommonProto.StageProto proto) {
        startTime = proto.getStartTime();
        endTime = proto.getEndTime();
        active = proto.getActive();
        if (proto.hasStageType()) {
            type = StageType.fromValue(proto.getStageType().getNumber());
        }
        return this;
    }

    public CommonProto.StageProto.Builder toBuilder() {
        CommonProto.StageProto.Builder builder = CommonProto.StageProto.newBuilder();
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        builder.setActive(active);
        // The type is always written, so a stage parsed without a type is serialized with the
        // numeric value of UNKNOWN.
        builder.setStageType(CommonProto.StageProto.StageType.valueOf(type.getValue()));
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
        return "Stage{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", active=" + active +
                ", type=" + getStageType() +
                '}';
    }
}
