package com.vallenix.tutor.live.module.bell;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * Adds nothing beyond the base Presenter.
 */
public interface BellPresenterContract extends Presenter<BellContract.BellView>
{
}
