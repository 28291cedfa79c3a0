package com.vallenix.tutor.live.module.large.pollvote;

import com.vallenix.tutor.live.module.cornerstone.listener.LiveRoomListener;

/**
 * 直播间的投票控制器
 */
public class PollVoteLivePresenter extends PollVotePresenter implements LiveRoomListener {
}
