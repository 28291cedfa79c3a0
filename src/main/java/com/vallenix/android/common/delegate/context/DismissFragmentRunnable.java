/*
 * Runnable that FbContextDelegate.dismissFragment posts with a 50 ms delay. Running it calls
 * innerDismissFragment for the stored class on the stored delegate.
 */
package com.vallenix.android.common.delegate.context;

class DismissFragmentRunnable implements Runnable {

    private final Class clazz;
    final FbContextDelegate delegate;

    public DismissFragmentRunnable(FbContextDelegate delegate, Class clazz) {
        this.delegate = delegate;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        delegate.innerDismissFragment(clazz);
    }
}
