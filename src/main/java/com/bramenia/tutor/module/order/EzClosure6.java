/*
 * Dialog callback that reloads the fragment's list and then closes the dialog.
 */
package com.bramenia.tutor.module.order;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EzClosure6 implements Function1 {
    final TransferableLessonListFragment fragment;

    EzClosure6(TransferableLessonListFragment transferableLessonListFragment) {
        this.fragment = transferableLessonListFragment;
    }

    @Override
    public Object invoke(Object p1) {
        return dismissAndRefresh((DialogInterface) p1);
    }

    public Unit dismissAndRefresh(DialogInterface d) {
        // refreshList runs first; if it throws, dismiss is skipped and the dialog stays open.
        this.fragment.refreshList();
        d.dismiss();
        return Unit.INSTANCE;
    }
}
