/*
 * Presenter type for the stimulation View2, adding no methods of its own.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface StimulationModule extends Presenter<StimulationContract.View2> {
}
