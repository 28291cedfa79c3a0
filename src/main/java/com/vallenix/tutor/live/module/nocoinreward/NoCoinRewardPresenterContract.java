/*
 * Presenter contract that binds the no-coin-reward presenter to its view type and adds no methods.
 */
package com.vallenix.tutor.live.module.nocoinreward;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface NoCoinRewardPresenterContract extends Presenter<NoCoinRewardContract.NoCoinRewardView> {

}
