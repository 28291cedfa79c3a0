/*
 * Binds the shared context delegate to an FbDialogFragment, taking the activity, loader manager
 * and activity launches from that fragment, and treating it as destroyed once its activity is
 * gone.
 */
package com.vallenix.android.tutorcommon.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.fragment.dialog.FbDialogFragment;

public class FbDialogFragmentDelegate extends FbContextDelegate {
    private FbDialogFragment fragment;

    public FbDialogFragmentDelegate(final FbDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void startActivityForResult(final Intent intent, final int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IDelegatable getDelegatingComponent() {
        return fragment;
    }

    @Override
    protected void onRestoreSavedInstanceState(Bundle savedInstanceState) {
        // After recreation the fragment may be hosted by a different activity object, so the
        // stored component hash is rewritten from the current activity; this needs non-null
        // arguments, which innerShowFragment always sets for dialogs it creates.
        setComponentHash(fragment.getArguments(), getActivity());
    }

    @Override
    public FbActivity getActivity() {
        return fragment.getFbActivity();
    }

    @Override
    public boolean isActivityDestroyed() {
        FbActivity activity = getActivity();
        // A detached fragment with no activity counts as destroyed; otherwise the activity's own
        // delegate decides.
        return activity == null || activity.getContextDelegate().isActivityDestroyed();
    }

    @Override
    public LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }
}
