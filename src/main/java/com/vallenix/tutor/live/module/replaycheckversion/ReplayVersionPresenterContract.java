package com.vallenix.tutor.live.module.replaycheckversion;

import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.module.replaycheckversion.ReplayVersionContract.ReplayVersionView;

/**
 * 回放版本选择.
 *
 */

public interface ReplayVersionPresenterContract extends Presenter<ReplayVersionView> {

}
