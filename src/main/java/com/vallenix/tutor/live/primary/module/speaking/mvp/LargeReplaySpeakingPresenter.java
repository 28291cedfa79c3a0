/*
 * Replay presenter with a speaking rank panel, using REPLAY as the source type. init reads the
 * team and episode ids from the room bundle and must run before attach, which builds the
 * SpeakingRankWidget. State and card id changes go to rankPresenter after the replay handling.
 * isShowingRank is not overridden, so the base false applies and a showing rank does not stop
 * BaseSpeakingView.show.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import com.vallenix.tutor.live.data.SourceType;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.helper.StatusTipHelper;

public class LargeReplaySpeakingPresenter extends BaseReplaySpeakingPresenter {
    private SpeakingContract.RankBundleProvider rankPresenter;
    private StatusTipHelper statusTipHelper;
    private int teamId;
    public void init(final StatusTipHelper statusTipHelper) {
        // teamId is kept in a field because attach passes it to SpeakingRankWidget again.
        teamId = getRoomInterface().getRoomBundle().getTeamId();
        rankPresenter = new SpeakingRankPresenter(getRoomInterface().getRoomBundle().getEpisodeId(), teamId, log, SourceType.REPLAY);
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void attach(SpeakingContract.SpeakingView v) {
        super.attach(v);
        rankPresenter.attach(new SpeakingRankWidget(v.getRootView(), rankPresenter, teamId, statusTipHelper));
    }

    @Override
    public void detach() {
        // The rank presenter is detached before the base presenter, the reverse of attach.
        rankPresenter.detach();
        super.detach();
    }

    @Override
    protected void onSpeakingState(WidgetState<SpeakingStateWidgetData> speakingState) {
        super.onSpeakingState(speakingState);
        // Gets the same state the replay handling has just applied, together with the current page
        // config.
        rankPresenter.onWidgetUpdated(speakingState, latestSpeakingConfigData);
    }

    @Override
    protected void onCardIdChanged(long cardId) {
        super.onCardIdChanged(cardId);
        rankPresenter.setCardId(cardId);
    }
}
