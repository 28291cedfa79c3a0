/*
 * Replay lecture speaking presenter that feeds speaking states and card ids to a
 * LectureRankPresenter, bound with the room bundle's team id.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;

/**
 * 说话互动
 */

public class LectureReplaySpeakingPresenter extends BaseReplaySpeakingPresenter {
    private SpeakingContract.RankPresenter rankPresenter;
    @Override
    public void init() {
        super.init();
        // Created in init and used in attach, so init must come first.
        rankPresenter = new LectureRankPresenter(getRoomInterface().getRoomBundle().episodeId,
                getRoomInterface().getRoomBundle().teamId, log);
    }

    @Override
    public void attach(@NonNull SpeakingContract.SpeakingView view) {
        super.attach(view);
        rankPresenter.attach(new RankPresenterBinder(view.getRankContainer(), rankPresenter,
                getRoomInterface().getRoomBundle().teamId));
    }

    @Override
    protected void onSpeakingState(SpeakingState state) {
        super.onSpeakingState(state);
        // Passes the state on after base handling, together with latestRoomConfig, which may still
        // be null.
        rankPresenter.onSpeakingState(state, latestRoomConfig);
    }

    @Override
    protected void onCardIdChanged(long cardId) {
        super.onCardIdChanged(cardId);
        // Keeps the rank presenter's card id in step, including the reset to 0 on state 300.
        rankPresenter.onCardIdChanged(cardId);
    }
}
