/*
 * Context delegate for an FbFragment. It forwards activity lookup, activity results and the loader
 * manager to the wrapped fragment, which also supplies the broadcast config. Unlike the dialog
 * delegate, it leaves the fragment's arguments unchanged on restore.
 */
package com.vallenix.android.common.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;

public class FbFragmentDelegate extends FbContextDelegate {
    private FbFragment fragment;

    public FbFragmentDelegate(FbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FbActivity getActivity() {
        return fragment.getFbActivity();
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

    }

    public @Override boolean isActivityDestroyed() {
        // A fragment without an activity, or an activity without a delegate, counts as destroyed;
        // otherwise the activity's delegate decides.
        if (getActivity() != null && getActivity().getContextDelegate() != null) {
            return getActivity().getContextDelegate().isActivityDestroyed();
        }
        return true;
    }

    public @Override
    LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }
}
