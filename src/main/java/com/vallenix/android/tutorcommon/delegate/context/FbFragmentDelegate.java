/*
 * Binds the shared context delegate to an FbFragment, forwarding activity lookups, activity
 * launches and the loader manager to that fragment.
 */
package com.vallenix.android.tutorcommon.delegate.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.fragment.FbFragment;

public class FbFragmentDelegate extends FbContextDelegate {
    private FbFragment fragment;
    
    public FbFragmentDelegate(final FbFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public FbActivity getActivity() {
        return fragment.getFbActivity();
    }

    @Override
    protected void startActivityForResult(final Intent intent, final int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected IDelegatable getDelegatingComponent() {
        return fragment;
    }

    /**
     * Unlike the dialog delegate, leaves the fragment's arguments and stored component hash
     * unchanged on restore.
     */
    @Override
    protected void onRestoreSavedInstanceState(final Bundle savedInstanceState) {
    }


    @Override
    public boolean isActivityDestroyed() {
        // Reports destroyed when the fragment has no activity or the activity has no delegate, so
        // callers such as isFragmentShowing skip the fragment manager in both cases.
        return getActivity() == null || getActivity().getContextDelegate() == null ? true :
            getActivity().getContextDelegate().isActivityDestroyed();
    }

    @Override
    public LoaderManager getLoaderManager() {
        return fragment.getLoaderManager();
    }
}
