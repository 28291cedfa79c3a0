/*
 * Abstract base for dialog fragments: a subclass builds the Dialog in innerCreateDialog, then
 * onCreateDialog clears the window background, injects fields, applies the theme and calls
 * afterViewsInflate. Lifecycle calls go to a delegate made by the overridable onCreateDelegate.
 * Cancelling the dialog becomes a synchronous local DialogCancelIntent tagged with the component
 * hash. The "update.theme" broadcast re-themes the whole dialog tree.
 */
package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.view.MenuItem;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.broadcast.BroadcastConfig;
import com.vallenix.android.common.broadcast.BroadcastConfig.BroadcastCallback;
import com.vallenix.android.common.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.delegate.context.FbDialogFragmentDelegate;
import com.vallenix.android.common.delegate.context.IDelegatable;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;

public abstract class FbDialogFragment extends SherlockDialogFragment implements BroadcastCallback, IDelegatable, IThemable {
	/**
	 * Set in onCreate; the lifecycle, cancel and menu methods use it without a null check.
	 */
	public FbDialogFragmentDelegate mContextDelegate;

	protected FbDialogFragmentDelegate onCreateDelegate() {
		return new FbDialogFragmentDelegate(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// State is handed back to FbActivity before the delegate is created, and only when a saved
		// Bundle exists.
		if (savedInstanceState != null) {
			getFbActivity().onRestoreFragmentState(this, savedInstanceState);
		}
		mContextDelegate = onCreateDelegate();
		mContextDelegate.onCreate(savedInstanceState);
		// Applies the subclass's cancelable() choice; FbProgressDialogFragment later reads it back
		// through isCancelable().
		setCancelable(cancelable());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = innerCreateDialog(savedInstanceState);
		// ColorDrawable(0) is fully transparent, so only the dialog's own layout draws a
		// background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		Injector.inject(this, dialog);
		// Unlike in FbFragment, the theme is applied before afterViewsInflate runs.
		tryToApplyTheme(true);
		afterViewsInflate(dialog);
		return dialog;
	}

	/**
	 * see {@link DialogFragment#setCancelable(boolean)}
	 * @return new dialog fragments default cancelable.
	 */
	protected boolean cancelable() {
		return true;
	}

	public abstract Dialog innerCreateDialog(Bundle savedInstanceState);

	public void afterViewsInflate(Dialog dialog) {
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set after super.onActivityCreated so that this listener is the one attached to the
		// dialog; cancelling then calls the no-argument onCancel().
		getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				FbDialogFragment.this.onCancel();
			}
		});
	}
	
	public void onCancel() {
		// Sent synchronously, so receivers run before this returns; the intent carries
		// getComponentHash() and the concrete class.
		mContextDelegate.sendLocalBroadcastSync(new DialogCancelIntent(getComponentHash(), getClass()));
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

	public FbActivity getFbActivity() {
		return (FbActivity) getSherlockActivity();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // The delegate gets the item first; super sees it only when the delegate returns false.
		 return mContextDelegate.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
	}

	public int getComponentHash() {
		// Requires an arguments Bundle; Bundle.getInt returns 0 when "component_hash" is absent.
		return getArguments().getInt("component_hash");
	}

	protected FbDataSource getDataSource() {
		return FbDataSource.getInstance();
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

	private void tryToApplyTheme(boolean isInitial) {
		if (isThemeEnable()) {
			applyFragmentTheme(isInitial);
		}
	}

	private void applyFragmentTheme(boolean isInitial) {
		// Only a broadcast (isInitial false) walks the existing dialog views with
		// applyThemeRecursively; at creation only applyTheme runs.
		if (!isInitial) {
			ThemeUtils.applyThemeRecursively(getFbActivity(), getDialog());
		}
		applyTheme();
	}

	@Override
	public boolean isThemeEnable() {
		return ThemeUtils.isThemeEnable(getFbActivity());
	}

	@Override
	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}

	@Override
	public void applyTheme() {
	}
}
