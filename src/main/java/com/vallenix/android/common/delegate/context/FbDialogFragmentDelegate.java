/*
 * Context delegate for an FbDialogFragment. Activity lookup, activity results and the loader
 * manager all go through the wrapped fragment, which is also the component that creates the
 * broadcast config. After a state restore, it re-stamps the fragment's arguments with the hash of
 * the activity now hosting it.
 */
package com.vallenix.android.common.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;

public class FbDialogFragmentDelegate extends FbContextDelegate {
    private FbDialogFragment fragment;

    public FbDialogFragmentDelegate(FbDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IDelegatable getDelegatingComponent() {
        return fragment;
    }

    @Override
    protected void onRestoreSavedInstanceState(Bundle savedInstanceState) {
        // Overwrites the "component_hash" value that innerShowFragment stored when the dialog was
        // first shown.
        setComponentHash(fragment.getArguments(), getActivity());
    }

    public @Override FbActivity getActivity() {
        return fragment.getFbActivity();
    }

    /**
     * A detached fragment has no activity, which is reported as destroyed; an attached activity
     * must have a context delegate.
     */
    public @Override boolean isActivityDestroyed() {
        FbActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        return activity.getContextDelegate().isActivityDestroyed();
    }

    public @Override LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }
}
