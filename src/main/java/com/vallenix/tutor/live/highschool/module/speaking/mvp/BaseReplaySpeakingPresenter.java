/*
 * Replay version of the speaking presenter: it never records, and both recorded states and
 * room-info states are mapped straight onto finished or prepare views.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

import android.support.annotation.Nullable;

import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.live.highschool.module.speaking.mvp.SpeakingContract.SpeakingView;

public abstract class BaseReplaySpeakingPresenter extends BaseSpeakingPresenter {


    @Override
    protected void onSpeakingState(SpeakingState state) {
        this.lastSpeakingState = state;
        if (state == null) {
            return;
        }

        // 0, 250 and 300 show the finished view, and 100 and 200 show the prepare view. Other
        // values change nothing, though the state is still stored, null included.
        switch (state.getState()) {
            case 0:
            case 250:
            case 300:
                getV().showFinishedView();
                break;
            case 100:
            case 200:
                SpeakingView v = getV();
                state.getCardId();
                v.showPrepareView();
                break;
        }
    }

    @Override
    protected void onSpeakingStateFromRoomInfo(@Nullable final SpeakingState state) {
        if (state == null) {
            return;
        }
        super.onSpeakingStateFromRoomInfo(state);
        onSpeakingState(state);
    }

    @Override
    public void stopSpeakingManager() {
        // do nothing
    }

    public final boolean isReplay() {
        return true;
    }
}
