/*
 * Deferred dismissal posted by FbContextDelegate.dismissDialog. When run, it removes the fragment
 * tagged with the class's simple name through the delegate's innerDismissFragment.
 */
package com.vallenix.android.common.delegate.context;

class DismissDialogRunnable implements Runnable {

    private final Class clazz;
    final FbContextDelegate delegate;

    public DismissDialogRunnable(FbContextDelegate delegate, Class clazz) {
        this.delegate = delegate;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        delegate.innerDismissFragment(clazz);
    }

}
