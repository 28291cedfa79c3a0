/*
 * A Function0 callback for the storage permission dialog that only sets the fragment's
 * pendingRefresh flag, so the fragment's next onResume asks for storage permission again and
 * clears the flag.
 */
package com.bramenia.tutor.module.imageviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class PendingRefreshCallback implements Function0 {

    final PickImagesFragment fragment;

    PendingRefreshCallback(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return markPendingRefresh();
    }

    public Unit markPendingRefresh() {
        fragment.pendingRefresh = true;
        return Unit.INSTANCE;
    }
}
