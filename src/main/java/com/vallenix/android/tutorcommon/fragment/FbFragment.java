/*
 * Base support fragment that wraps each subclass view in a RelativeLayout, so progress and empty
 * overlays can be drawn over the content. Lifecycle callbacks are forwarded to an
 * FbFragmentDelegate. Subclasses supply their view through innerCreateView and finish setup in
 * afterViewsInflate, which runs after annotation injection. Saved state goes through the host,
 * which must be an FbActivity because of the casts. A subscription to "update.theme" broadcasts
 * reapplies the theme whenever theming is enabled.
 */
package com.vallenix.android.tutorcommon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.annotation.Injector;
import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;
import com.vallenix.android.tutorcommon.delegate.context.FbFragmentDelegate;
import com.vallenix.android.tutorcommon.delegate.context.IDelegatable;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;

public class FbFragment extends Fragment implements BroadcastConfig.BroadcastCallback, IDelegatable, IThemable {
    /**
     * The wrapper made in onCreateView, and the target of every overlay helper; it is null until
     * onCreateView has run.
     */
    private ViewGroup container;
    public FbFragmentDelegate mContextDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is made here, so each later lifecycle method that forwards to it depends on
        // onCreate having run first.
        mContextDelegate = new FbFragmentDelegate(this);
        mContextDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring happens only on re-creation, when a bundle exists, and is handed to the
            // host activity.
            getFbActivity().onRestoreFragmentState(this, savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is ignored. The subclass view is inflated against a new wrapper
        // instead, and that wrapper is what gets returned.
        this.container = new RelativeLayout(getFbActivity());
        View view = innerCreateView(inflater, this.container, savedInstanceState);
        // The subclass view fills the wrapper, and overlays added later to the wrapper sit over
        // it.
        this.container.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Injection happens before afterViewsInflate, so injected fields are ready in that hook;
        // the theme is applied last, with the reset flag set.
        Injector.inject(this, view);
        afterViewsInflate();
        tryToApplyTheme(true);
        return this.container;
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

    protected void showEmptyView(CharSequence text) {
        UIUtils.showEmptyView(container, text);
    }

    protected void showEmptyView(CharSequence text, boolean withText) {
        UIUtils.showEmptyView(container, text, withText);
    }

    protected void dismissEmptyView() {
        UIUtils.dismissEmptyView(container);
    }

    /**
     * Returns null by default; subclasses return their content view here, and onCreateView places
     * it inside the wrapper.
     */
    public View innerCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Subscribes this fragment to "update.theme"; onBroadcast reacts to it.
        return new BroadcastConfig().addConfig("update.theme", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Only the theme action is handled, and it reapplies the theme with the reset flag false.
        if (intent.getAction().equals("update.theme"))
            tryToApplyTheme(false);
    }


    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Outgoing state is passed to the host FbActivity, matching the restore in
        // onActivityCreated.
        getFbActivity().onSaveFragmentState(this, outState);
    }


    // ------------ theme plugin ----------------
    private void tryToApplyTheme(boolean needResetViewDefaultSkin) {
        // The flag is not read here; applyTheme runs only when ThemeUtils reports theming enabled
        // for the activity.
        if (isThemeEnable())
            applyTheme();
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getActivity());
    }
}
