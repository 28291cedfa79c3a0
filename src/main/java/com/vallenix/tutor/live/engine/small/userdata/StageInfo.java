/*
 * Holds the ordered list of stages with the current stage index, the active stage index and a time
 * value, read from and written to a StageInfoProto. updateStage moves the current index.
 * activeStage moves the active flag between Stage objects and keeps activeStageIndex pointing at
 * the stage whose flag it set.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IStageInfo;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StageInfo implements IUserData, IStageInfo {

	/**
	 * Final and filled only by fromProto appending, so decoding twice into one instance
	 * accumulates stages.
	 */
	private final List<Stage> stageList = new ArrayList<Stage>();
	private int currentStageIndex;
	/**
	 * Index into stageList of the stage activeStage last activated; activeStage treats a negative
	 * value as no active stage.
	 */
	private int activeStageIndex;
	private long currentTime;

	@Override
	public IUserData parse(InputStream inputStream) throws IOException {
		try {
			UserDatasProto.StageInfoProto proto = UserDatasProto.StageInfoProto
					.parseFrom(inputStream);
			return fromProto(proto);
		} catch (InvalidProtocolBufferException e) {
			TagLogger.error(e.toString());
			return null;
		}
	}

	@Override
	public int serialize(OutputStream outputStream) throws IOException {
		UserDatasProto.StageInfoProto proto = toBuilder()
				.build();
		proto.writeTo(outputStream);
		return proto.getSerializedSize();
	}

	public StageInfo fromProto(UserDatasProto.StageInfoProto proto) {
		for (UserDatasProto.StageProto p : proto.getStagesList()) {
			Stage stage = new Stage().fromProto(p);
			stageList.add(stage);
		}
		// Both indices are copied as sent, without a range check against the stage list.
		currentStageIndex = proto.getCurrentStageIndex();
		activeStageIndex = proto.getActiveStageIndex();
		currentTime = proto.getCurrentTime();
		return this;
	}

	public UserDatasProto.StageInfoProto.Builder toBuilder() {
		UserDatasProto.StageInfoProto.Builder builder = UserDatasProto.StageInfoProto
				.newBuilder();
		for (Stage stage : stageList) {
			builder.addStages(stage.toBuilder());
		}
		builder.setCurrentStageIndex(currentStageIndex);
		builder.setActiveStageIndex(activeStageIndex);
		builder.setCurrentTime(currentTime);
		return builder;
	}

	/**
	 * 获取activeStageIndex
	 */
	@Override
	public int getActiveStageIndex() {
		return activeStageIndex;
	}
	/**
	 * 设置activeStageIndex
	 */
	public void setActiveStageIndex(int index) {
		this.activeStageIndex = index;
	}

	/**
	 * 获取当前的步骤index
	 */
	@Override
	public int getCurrentStageIndex() {
		return currentStageIndex;
	}
	/**
	 * 设置当前的步骤index
	 */
	public void setCurrentStageIndex(int index) {
		this.currentStageIndex = index;
	}
	/**
	 * 获取当前时间
	 */
	public long getCurrentTime() {
		return currentTime;
	}
	/**
	 * 获取stages
	 */
	@Override
	public List<Stage> getStageList() {
		return stageList;
	}

	public void updateStage(UpdateStage updateStage) {
		// Only the current index changes; the active index and the stages' flags are left alone.
		this.currentStageIndex = updateStage.getCurrentStageIndex();
	}

	public Stage activeStage(ActiveStage activeStage) {
		int index = activeStage.getStageIndex();
		// With three stages, a request for index 3 or -1 returns null and changes nothing.
		if (index < 0 || index >= stageList.size()) {
			return null;
		}
		else if (index == activeStageIndex) {
			// Re-activating the active stage returns it without touching any flag.
			return stageList.get(activeStageIndex);
		}
		else {
			// no stage may be active yet (index -1)
			if (activeStageIndex >= 0) {
				stageList.get(activeStageIndex).setActive(false);
			}
			Stage active = stageList.get(index);
			active.setActive(true);
			activeStageIndex = index;
			return active;
		}
	}
	
	@Override
	public int getType() {
		return 1045;
	}
}
