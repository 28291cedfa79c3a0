/*
 * Base fragment that wraps whatever view a subclass builds in innerCreateView inside its own
 * RelativeLayout, so progress and empty views can be laid over that content. Lifecycle callbacks
 * go to an FbFragmentDelegate created in onCreate. Saved state is handed to, and restored by, the
 * hosting FbActivity. The fragment registers for the "update.theme" broadcast to reapply its
 * theme. Because onCreateView itself is final, subclasses customise through innerCreateView,
 * afterViewsInflate and applyTheme.
 */
package com.vallenix.android.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.broadcast.BroadcastConfig;
import com.vallenix.android.common.broadcast.BroadcastConfig.BroadcastCallback;
import com.vallenix.android.common.delegate.context.FbFragmentDelegate;
import com.vallenix.android.common.delegate.context.IDelegatable;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.util.UIUtils;

public class FbFragment extends SherlockFragment implements BroadcastCallback, IDelegatable, IThemable {
	/**
	 * Wrapper created in each onCreateView; the progress and empty view helpers all act on it, so
	 * they must run after the view exists.
	 */
	private ViewGroup container;
	public FbFragmentDelegate mContextDelegate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The later lifecycle overrides call the delegate without a null check, so it has to be
		// created here before onStart runs.
		mContextDelegate = new FbFragmentDelegate(this);
		mContextDelegate.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restoring is handed to FbActivity only when saved state exists, pairing with
		// onSaveInstanceState below.
		if (savedInstanceState != null) {
			getFbActivity().onRestoreFragmentState(this, savedInstanceState);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup _container, Bundle savedInstanceState) {
		// Order matters: the subclass view is inflated against this container, added at full size,
		// injected, finished by afterViewsInflate and only then themed, so applyTheme sees fully
		// prepared views.
		container = new RelativeLayout(getFbActivity());
		View containerView = innerCreateView(inflater, container, savedInstanceState);
		container.addView(containerView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		Injector.inject(this, containerView);
		afterViewsInflate();
		tryToApplyTheme(true);
		return container;
	}

	public void showProgressView() {
		UIUtils.showProgressView(container);
	}

	public void dismissProgressView() {
		UIUtils.dismissProgressView(container);
	}
	
	public boolean isProgressShowing() {
		return UIUtils.isProgressViewShowing(container);
	}

	protected void showEmptyView(CharSequence message) {
		UIUtils.showEmptyView(container, message);
	}

	protected void showEmptyView(CharSequence message, boolean addOrientationOverride) {
		UIUtils.showEmptyView(container, message, addOrientationOverride);
	}

	protected void dismissEmptyView() {
		UIUtils.dismissEmptyView(container);
	}

	/**
	 * Hook that supplies the fragment's content; subclasses override it, and its result is added
	 * to the container.
	 */
	public View innerCreateView(LayoutInflater inflater,
			ViewGroup _container, Bundle savedInstanceState) {
		return null;
	}

	public void afterViewsInflate() {
	}

	@Override
	public void onStart() {
		super.onStart();
		mContextDelegate.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		mContextDelegate.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		mContextDelegate.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mContextDelegate.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContextDelegate.onDestroy();
	}

	@Override
	public BroadcastConfig onCreateBroadcastConfig() {
		return new BroadcastConfig()
				.addConfig("update.theme", this);
	}

	@Override
	public void onBroadcast(Intent intent) {
		if (intent.getAction().equals("update.theme")) {
			tryToApplyTheme(false);
		}
	}
	
	public FbApplication getApp() {
		return FbApplication.getInstance();
	}

	public FbActivity getFbActivity() {
		// The cast assumes the host activity is an FbActivity; any other host throws
		// ClassCastException.
		return (FbActivity) getSherlockActivity();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getFbActivity().onSaveFragmentState(this, outState);
	}
	
	@Override
	public boolean isThemeEnable() {
		return ThemeUtils.isThemeEnable(getActivity());
	}

	/**
	 * isInitial is not read here; the theme is applied the same way at creation and on broadcast,
	 * and only when theming is enabled.
	 */
	private void tryToApplyTheme(boolean isInitial) {
		if (isThemeEnable()) {
			applyTheme();
		}
	}

	@Override
	public void applyTheme() {
	}

	@Override
	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}
}
