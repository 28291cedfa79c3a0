/*
 * Live presenter that adds a speaking rank panel. init must run before attach, because attach
 * hands rankPresenter a SpeakingRankWidget built on the view's root. Every state and card id
 * change goes to rankPresenter after the base handling, with the current config. isShowingRank
 * asks rankPresenter, so BaseSpeakingView.show does nothing while the rank panel is up.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.app.Activity;

import com.vallenix.tutor.live.data.SourceType;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.helper.StatusTipHelper;

public class LargeLiveSpeakingPresenter extends BaseLiveSpeakingPresenter {
    private SpeakingContract.RankBundleProvider rankPresenter;
    private StatusTipHelper statusTipHelper;
    public void init(Activity activity, final StatusTipHelper statusTipHelper) {
        // super.init(activity) runs before episodeId and teamId are read for the rank presenter.
        super.init(activity);

        rankPresenter = new SpeakingRankPresenter(episodeId, teamId, log, SourceType.LIVE);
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
        // Runs after the base handling, so any card id change from processSpeakingState has
        // already reached rankPresenter.
        rankPresenter.onWidgetUpdated(speakingState, latestSpeakingConfigData);
    }

    @Override
    protected void onCardIdChanged(long cardId) {
        super.onCardIdChanged(cardId);
        rankPresenter.setCardId(cardId);
    }

    @Override
    public boolean isShowingRank() {
        return rankPresenter.isRankShowing();
    }
}
