package com.vallenix.tutor.live.module.bell;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface BellContract
{
	/**
	 * The view half of the bell module contract.
	 */
	interface BellView extends MvpView
	{
		/**
		 * show animation
		 * @param time stage start time
		 */
		void showTime(long time);
		void hide();
	}
}
