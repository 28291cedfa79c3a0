/*
 * Presenter type bound to the screen capture view; it adds no methods.
 */
package com.vallenix.tutor.live.module.capture;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface CaptureHost extends Presenter<ScreenCaptureContract.View2> {
}
