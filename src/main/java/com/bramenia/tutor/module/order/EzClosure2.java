/*
 * Dialog button callback that closes the dialog, then branches on the reset flag fixed at
 * construction.
 */
package com.bramenia.tutor.module.order;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EzClosure2 implements Function1 {
    final TransferableLessonListFragment fragment;
    final boolean reset;

    EzClosure2(TransferableLessonListFragment transferableLessonListFragment, boolean z) {
        this.fragment = transferableLessonListFragment;
        this.reset = z;
    }

    @Override
    public Object invoke(Object p1) {
        return resetOnDismiss((DialogInterface) p1);
    }

    public Unit resetOnDismiss(DialogInterface d) {
        d.dismiss();
        // True clears both the fragment's selectedItem and the presenter's selection, so the
        // EzClosure submit path does nothing until a new pick; false finishes the fragment with
        // result code 1020 and no data.
        if (this.reset) {
            this.fragment.selectedItem = null;
            this.fragment.transferPresenter.clearSelection();
            TransferableLessonListFragment.access$6200(this.fragment, false);
        } else {
            this.fragment.setResultAndFinish(1020, null);
        }
        return Unit.INSTANCE;
    }
}
