/*
 * Kotlin one-argument function that toggles edit mode on a DownloadFragment: if the nav bar's left
 * text is showing it cancels editing, otherwise it starts editing.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class PageListTypeToken implements Function1 {
    final DownloadFragment fragment;
    PageListTypeToken(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke(Object arg) {
        // The untyped entry point casts its argument to View, so a non-View argument throws
        // ClassCastException.
        return this.onLeftTextClicked((View)arg);
    }

    public Unit onLeftTextClicked(View view) {
        if (fragment.navBar.getLeftTextShowing()) {
            fragment.editController.cancelEdit();
        } else {
            fragment.startEdit();
        }

        return Unit.INSTANCE;
    }
}
