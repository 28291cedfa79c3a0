/*
 * Keeps the ordered list of lecture stages, along with a current index, an active index and a
 * timestamp, and converts them to and from a protobuf stage snapshot. parse decodes a snapshot,
 * and fromProto appends its stages. updateStage moves the current index, and activeStage switches
 * which stage is active, clearing the flag on the one before. Both indexes are positions in
 * stageList, with -1 meaning none.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import android.support.annotation.Nullable;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IStageInfo;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StageInfo implements IUserData, IStageInfo {

    private final List<Stage> stageList = new ArrayList<>();
    /**
     * Both indexes start at -1, meaning no stage; fromProto overwrites them and currentTime with
     * the message values.
     */
    private int currentStageIndex = -1;
    private int activeStageIndex = -1;
    private long currentTime = -1;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            return fromProto(UserDatasProto.StageSnapshot.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            // On invalid input, whatever is left in the stream is read into the error log and null
            // is returned.
            TagLogger.logError("Error when parse " + StreamUtils.readString(inputStream), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException,
            UnsupportedEncodingException {
        UserDatasProto.StageSnapshot proto = toBuilder().buildResult();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 206;
    }

    public StageInfo fromProto(UserDatasProto.StageSnapshot proto) {
        // Stages are appended in message order, so snapshot indexes match positions in stageList
        // only when the list was empty beforehand.
        for (UserDatasProto.StageProto stageProto: proto.getStagesList()) {
            Stage stage = new Stage().fromProto(stageProto);
            stageList.add(stage);
        }
        currentStageIndex = proto.getIndex();
        // The active index is read from the snapshot's total field, and toBuilder writes it back
        // to the same field.
        activeStageIndex = proto.getTotal();
        currentTime = proto.getTimestamp();
        return this;
    }

    public UserDatasProto.StageSnapshot.StageSnapshotBuilder toBuilder() {
        UserDatasProto.StageSnapshot.StageSnapshotBuilder builder = UserDatasProto.StageSnapshot.newBuilder();
        for (Stage stage: stageList) {
            builder.addStages(stage.toBuilder());
        }
        builder.setIndex(currentStageIndex);
        builder.setTotal(activeStageIndex);
        builder.setTimestamp(currentTime);
        return builder;
    }

    @Override
    public List<Stage> getStageList() {
        return stageList;
    }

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
        return "StageInfo{"
                + "stageList=" + stageList
                + ", currentStageIndex=" + currentStageIndex
                + ", activeStageIndex=" + activeStageIndex
                + ", currentTime=" + currentTime
                + '}';
    }

    /**
     * Only the current index changes: no bounds check is made and no stage's active flag is
     * touched.
     */
    public void updateStage(UpdateStage updateStage) {
        currentStageIndex = updateStage.getCurrentStageIndex();
    }

    @Nullable
    public Stage activeStage(ActiveStage activeStage) {
        // Returns null and changes nothing for an index outside the list. Example with three
        // stages and activeStageIndex 0: activating 2 clears stage 0, sets stage 2 active, stores
        // 2 and returns stage 2; activating 2 again returns stage 2 unchanged; activating 3
        // returns null.
        int stageIndex = activeStage.getStageIndex();
        if (stageIndex < 0 || stageIndex >= stageList.size()) {
            return null;
        }
        if (stageIndex == activeStageIndex) {
            // duplicate active stage
            return stageList.get(activeStageIndex);
        }
        // active stage without previous deactivate operation
        if (activeStageIndex >= 0) {
            Stage lastActiveStage = stageList.get(activeStageIndex);
            lastActiveStage.setActive(false);
        }
        Stage nextActiveStage = stageList.get(stageIndex);
        nextActiveStage.setActive(true);
        // Storing the new index makes the duplicate check above recognise a repeated activation on
        // the next call.
        activeStageIndex = stageIndex;
        return nextActiveStage;
    }
}
