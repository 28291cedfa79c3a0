/*
 * Live lecture speaking presenter that mirrors each speaking state and card-id change into a
 * LectureRankPresenter and reports whether that rank is showing.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;

public class LectureLiveSpeakingPresenter extends BaseLiveSpeakingPresenter {

    private SpeakingContract.RankPresenter rankPresenter;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // The rank presenter is created here and used by attach, so init must run before attach.
        rankPresenter = new LectureRankPresenter(getRoomInterface().getRoomBundle().episodeId,
                getRoomInterface().getRoomBundle().teamId, log);
    }

    @Override
    public void attach(@NonNull SpeakingContract.SpeakingView view) {
        super.attach(view);
        rankPresenter.attach(new RankPresenterBinder(view.getRankContainer(), rankPresenter, teamId));
    }

    @Override
    protected void onSpeakingState(SpeakingState state) {
        super.onSpeakingState(state);
        // Base handling runs first; the rank presenter then gets the state along with the latest
        // room config, which stays null until a room config arrives.
        rankPresenter.onSpeakingState(state, latestRoomConfig);
    }

    @Override
    protected void onCardIdChanged(long cardId) {
        super.onCardIdChanged(cardId);
        // Forwarded as well, so the reset to 0 on state 300 also reaches the rank presenter.
        rankPresenter.onCardIdChanged(cardId);
    }

    @Override
    public boolean isShowingRank() {
        return rankPresenter.isShowingRank();
    }
}
