/*
 * Presenter contract for the reward feature, bound to the reward view interface.
 */
package com.vallenix.tutor.live.module.small.reward;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface RewardModuleContract extends Presenter<RewardContract.RewardContractView> {
}
