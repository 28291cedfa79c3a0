/*
 * Bell view backed by a ViewStub that is inflated on the first showTime. showTime writes the
 * hour-minute text, makes the view visible and slides it down from one view height above over 1200
 * ms. hide makes the view gone and plays the reverse slide. hide does nothing before the first
 * show or when the view is already gone.
 */
package com.vallenix.tutor.live.module.bell;

import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.util.TimeUtils;

public class ViewStubBellView implements BellContract.BellView
{
	private ViewStub viewStub;
	private View view;

	public ViewStubBellView(ViewStub viewStub)
	{
		this.viewStub = viewStub;
	}

	private void inflateView()
	{
		// A ViewStub can be inflated only once, so the inflated view is kept and reused on every
		// later call.
		if (view == null)
		{
			view = viewStub.inflate();
		}
	}

	@Override
	public void showTime(long time)
	{
		inflateView();

		ClickBinder.setText(view, LiveResources.IdRes.live_time, TimeUtils.formatHourMinute(time));
		view.setVisibility(View.VISIBLE);

		AnimationSet showAnim = new AnimationSet(true);
		// Moves from one view height above its place down to its place. The height is read each
		// time showTime runs.
		Animation translate = new TranslateAnimation(0, 0, -view.getHeight(), 0);
		showAnim.addAnimation(translate);
		showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		showAnim.setDuration(1200L);
		view.startAnimation(showAnim);
	}

	@Override
	public void hide()
	{
		if (view == null || view.getVisibility() == View.GONE)
		{
			return;
		}

		view.setVisibility(View.GONE);

		// init in show
		AnimationSet hideAnim = new AnimationSet(true);
		// Mirror of the show slide: moves from its place up by the current view height, over the
		// same duration.
		Animation translate = new TranslateAnimation(0, 0, 0, -view.getHeight());
		hideAnim.addAnimation(translate);
		hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		hideAnim.setDuration(1200L);
		view.startAnimation(hideAnim);
	}

	@Override
	public void release()
	{

	}
}
