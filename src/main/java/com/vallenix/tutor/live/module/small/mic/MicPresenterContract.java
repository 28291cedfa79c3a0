/*
 * Ties the mic presenter type to MicContract.MicView as its view.
 */
package com.vallenix.tutor.live.module.small.mic;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface MicPresenterContract extends Presenter<MicContract.MicView>
{
}
