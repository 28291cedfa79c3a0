/*
 * Rings a bell and shows the current stage's start time when room user data asks for it.
 * onUserData accepts only types 208 and 1046 whose update state requests a ring. It then finds the
 * stage at the reported index in the room info held by the status handler and starts the ring
 * player. The view shows the time only if playback starts, and hides when playback ends or
 * dismissPlayingBell is called. init must run before user data arrives because it sets the status
 * handler, and detach releases the player.
 */
package com.vallenix.tutor.live.module.bell;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.interfaces.IStage;
import com.vallenix.tutor.live.engine.interfaces.IStageInfo;
import com.vallenix.tutor.live.engine.interfaces.IUpdateState;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.ringplayer.RingPlayer;
import com.vallenix.tutor.live.module.ringplayer.RingPlayerListener;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract.RoomStatusHandler;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

public class BellPresenter<RoomInfoT extends IRoomInfo> extends RoomP<BellContract.BellView> implements
		BellPresenterContract, UserDataHandlers.UserDataHandler
{
	private RingPlayer ringPlayer = new RingPlayer();
	private RoomStatusHandler<RoomInfoT> roomInfoStatusHandler;

	private LiveEngineProvider getLiveEngineCtrlProvider()
	{
		return service(LiveEngineProvider.class);
	}

	public void init()
	{
		// Unchecked generic cast: nothing verifies the handler's room info type at runtime.
		roomInfoStatusHandler = (RoomStatusHandler<RoomInfoT>) getRoomInterface().getRoomStatusHandler();
	}

	@Override
	public void detach()
	{
		super.detach();
		ringPlayer.release();
	}

	@Override
	protected Class<BellContract.BellView> getViewClass()
	{
		return BellContract.BellView.class;
	}

	@Override
	public void onUserData(final IUserData data)
	{
		if (data == null)
		{
			return;
		}
		switch (data.getType())
		{
			case 208:
			case 1046:
				// Both accepted types are cast to IUpdateState, so data of these types in any
				// other class throws ClassCastException.
				if (((IUpdateState) data).isRing())
				{
					/** 获取当前环节的开始时间 */
					IStageInfo stageInfo = roomInfoStatusHandler.getRoomInfo().getStageInfo();
					// Guards the list lookup. With 3 stages, index 2 passes (3 < 3 is false) while
					// index 3 returns (3 < 4). Negative indexes and a missing stage list also
					// return.
					if (stageInfo == null
							|| stageInfo.getStageList() == null
							|| ((IUpdateState) data).getCurrentStageIndex() < 0
							|| stageInfo.getStageList().size() < ((IUpdateState) data).getCurrentStageIndex() + 1)
					{
						return;
					}

					IStage stage = stageInfo.getStageList().get(((IUpdateState) data).getCurrentStageIndex());
					startPlayingBell(stage.getStartTime());
				}
				break;
		}
	}

	private void startPlayingBell(final long time)
	{
		// Without a live engine service, no sound plays and no time is shown.
		if (getLiveEngineCtrlProvider().getLiveEngineService() == null)
		{
			return;
		}
		// 播放
		if (ringPlayer.playBell(LiveResources.SoundResource.ring, new RingPlayerListener()
		{
			@Override
			public void onPlayEnd()
			{
				getV().hide();
			}
		}) >= 0)
		{
			// 绘制
			getV().showTime(time);
		}
	}

	public void dismissPlayingBell()
	{
		getV().hide();
	}
}
