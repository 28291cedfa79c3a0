/*
 * Holds a list of playback stages, a current and an active stage index and a current time, stored
 * as a Position proto. fromProto appends a Stage for each proto stage and copies the indexes and
 * the time; toBuilder writes them all back. updateStage moves only the current index. activeStage
 * moves the active index, clears the flag on the previously active stage and sets it on the new
 * one. An index of -1 means no stage.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.interfaces.IStageInfo;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放阶段信息
 */
public class StageInfo implements IUserData, IStageInfo {

    /**
     * Final and returned as is by getStageList, so changes a caller makes to that list show up
     * here.
     */
    private final List<Stage> stageList = new ArrayList<Stage>();
    /**
     * -1 means no current stage; activeStageIndex and currentTime use the same marker until set.
     */
    private int currentStageIndex = -1;
    private int activeStageIndex = -1;
    private long currentTime = -1;

    public StageInfo(){}

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.Position proto = CommonProto.Position.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.logError("Error when parse " + StreamUtils.streamToString(inputStream), e);
        }
        return null;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Position proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public StageInfo fromProto(CommonProto.Position proto) {
        // Stages are appended rather than replacing existing entries, so calling fromProto twice
        // on one instance repeats the stages.
        for (CommonProto.StageProto stageProto : proto.getStageList()) {
            Stage stage = new Stage().fromProto(stageProto);
            stageList.add(stage);
        }
        currentStageIndex = proto.getCurrentStageIndex();
        activeStageIndex = proto.getActiveStageIndex();
        currentTime = proto.getCurrentTime();
        return this;
    }

    public CommonProto.Position.Builder toBuilder() {
        CommonProto.Position.Builder builder = CommonProto.Position.newBuilder();
        for (Stage stage : stageList) {
            builder.addStage(stage.toBuilder());
        }
        builder.setCurrentStageIndex(currentStageIndex);
        builder.setActiveStageIndex(activeStageIndex);
        builder.setCurrentTime(currentTime);
        return builder;
    }

    @Override
    public List<Stage> getStageList() {
        return stageList;
    }

    @Override
    public int getCurrentStageIndex() {
        return currentStageIndex;
    }

    public void setCurrentStageIndex(int currentStageIndex) {
        this.currentStageIndex = currentStageIndex;
    }

    @Override
    public int getActiveStageIndex() {
        return activeStageIndex;
    }

    public void setActiveStageIndex(int activeStageIndex) {
        this.activeStageIndex = activeStageIndex;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public String toString() {
        return "StageInfo{" +
                "stageList=" + stageList +
                ", currentStageIndex=" + currentStageIndex +
                ", activeStageIndex=" + activeStageIndex +
                ", currentTime=" + currentTime +
                '}';
    }

    /**
     * 更新当前阶段
     */
    public void updateStage(UpdateStage stage) {
        // Only the index is copied; it is not bounds-checked and no Stage flag changes.
        currentStageIndex = stage.getCurrentStageIndex();
    }

    /**
     * 更新激活的阶段
     */
    public Stage activeStage(ActiveStage stage) {
        int index = stage.getStageIndex();
        // An out-of-range index, including -1, changes nothing and returns null.
        if (index < 0 || index >= stageList.size()) {
            return null;
        }
        // Asking for the stage that is already active returns it without touching any flags.
        if (index == activeStageIndex) {
            return stageList.get(index);
        }
        // no stage may be active yet (index -1)
        if (activeStageIndex >= 0 && activeStageIndex < stageList.size()) {
            // The bounds check also guards against an activeStageIndex from the proto that lies
            // outside the list.
            Stage prevStage = stageList.get(activeStageIndex);
            prevStage.setActive(false);
        }
        // Example: with three stages and activeStageIndex 0, index 2 clears stage 0, sets stage 2
        // active, stores 2 and returns stage 2.
        Stage activeStage = stageList.get(index);
        activeStage.setActive(true);
        activeStageIndex = index;
        return activeStage;
    }

    @Override
    public int getType() {
        return 206;
    }
}
