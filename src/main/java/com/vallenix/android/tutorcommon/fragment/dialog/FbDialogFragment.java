/*
 * Abstract base DialogFragment that builds its dialog through innerCreateDialog, clears the window
 * background, injects annotated fields, applies the theme, and then calls afterViewsInflate.
 * Lifecycle callbacks and menu selections go to a delegate from the overridable onCreateDelegate.
 * When the dialog is cancelled, a DialogCancelIntent is broadcast through that delegate; it
 * carries the "component_hash" value from the fragment arguments, so the arguments must be set. A
 * theme-update broadcast pushes the theme through the whole dialog view tree.
 */
package com.vallenix.android.tutorcommon.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MenuItem;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.annotation.Injector;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.broadcast.intent.DialogCancelIntent;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.delegate.context.FbDialogFragmentDelegate;
import com.vallenix.android.tutorcommon.delegate.context.IDelegatable;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public abstract class FbDialogFragment extends DialogFragment implements BroadcastConfig.BroadcastCallback, IDelegatable, IThemable {
    public FbDialogFragmentDelegate mContextDelegate;

    protected abstract Dialog innerCreateDialog(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring through the host activity happens before the delegate is created.
        if (savedInstanceState != null) {
            getFbActivity().onRestoreFragmentState(this, savedInstanceState);
        }
        // The delegate must be set here, before onStart and the other callbacks forward to it.
        this.mContextDelegate = onCreateDelegate();
        mContextDelegate.onCreate(savedInstanceState);
        // Setting cancelable() in onCreate lets a subclass override decide the cancel behaviour of
        // each new instance.
        this.setCancelable(cancelable());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = innerCreateDialog(savedInstanceState);
        // Colour 0 is fully transparent, so the window adds no background of its own behind the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Injector.inject(this, dialog);
        // On creation the reset flag is true, so the recursive theme pass is skipped and only
        // applyTheme runs, before the afterViewsInflate hook.
        tryToApplyTheme(true);
        afterViewsInflate(dialog);
        return dialog;
    }

    /**
     * Override this method to disable cancel behavior of BackKeyPress outside
     * touch canceled This method's priority is higher than the setCancelable
     * method's
     */
    protected boolean cancelable() {
        return true;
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
        // The dialog exists by this point, so the listener is attached here and sends every cancel
        // to onCancel.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                FbDialogFragment.this.onCancel();
            }
        });
    }

    public void onCancel() {
        // The broadcast is synchronous, so receivers run before onCancel returns; it reads the
        // component hash from the arguments.
        mContextDelegate.sendLocalBroadcastSync(new DialogCancelIntent(getComponentHash(), getClass()));
    }

    public void afterViewsInflate(Dialog dialog) {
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
        return (FbActivity) getActivity();
    }

    protected FbDialogFragmentDelegate onCreateDelegate() {
        return new FbDialogFragmentDelegate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate gets the first chance at a menu item; the superclass handles it only when
        // the delegate returns false.
        return mContextDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public int getComponentHash() {
        // Bundle.getInt gives 0 when the key is missing.
        return getArguments().getInt("component_hash");
    }

    protected FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    @Override
    public BroadcastConfig onCreateBroadcastConfig() {
        return new BroadcastConfig().addConfig("update.theme", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if (intent.getAction().equals("update.theme"))
            tryToApplyTheme(false);
    }

    // ------------ theme plugin ----------------
    private void tryToApplyTheme(boolean needResetViewDefaultSkin) {
        if (isThemeEnable())
            applyFragmentTheme(needResetViewDefaultSkin);
    }

    private void applyFragmentTheme(boolean needResetViewDefaultSkin) {
        // Only on a theme-update broadcast, where the flag is false, is the theme applied
        // recursively to the dialog before applyTheme.
        if (!needResetViewDefaultSkin)
            ThemeUtils.applyThemeRecursively(this.getFbActivity(), getDialog());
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
