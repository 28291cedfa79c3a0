/*
 * Listens to live-engine events for the multi-quiz presenter. It forwards non-null radio messages
 * of the correct-count top-N rank type, and resets the rank data source when the radio channel
 * starts connecting.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;

import org.jetbrains.annotations.NotNull;

class MultiQuizPresenterClosure7 extends ForwardingLiveCallback {

    final MultiQuizPresenter presenter;

    MultiQuizPresenterClosure7(MultiQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRadioMessage(@NotNull RadioMessageMeta sourceData, IRadioMessage radioMessage) {
        // Messages of any other business type are ignored. sourceData is marked not-null, so its
        // business is read without a check.
        if (radioMessage != null
                && sourceData.getBusiness() == RadioMessageFactory.RadioMessageType.RANK_MULTI_QUIZ_CORRECT_TOP_N.getBusiness()) {
            presenter.onRadioMessage(radioMessage);
        }
    }

    @Override
    public void onRadioChannelConnecting() {
        // The rank data source may not be set yet, and this check skips the reset in that case.
        if (presenter.correctRankDataSource != null) {
            presenter.correctRankDataSource.reset();
        }
    }
}
