/*
 * Kotlin click callback for the transfer list: invoke casts its argument to View and, when the
 * owning fragment has a selected lesson, submits it through the fragment's transfer presenter
 * along with the "keyfrom" argument.
 */
package com.bramenia.tutor.module.order;

import android.view.View;

import com.bramenia.android.common.util.ArgumentHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EzClosure implements Function1 {
    final TransferableLessonListFragment fragment;

    EzClosure(TransferableLessonListFragment transferableLessonListFragment) {
        this.fragment = transferableLessonListFragment;
    }

    @Override
    public Object invoke(Object p1) {
        return submitWithKeyfrom((View) p1);
    }

    public Unit submitWithKeyfrom(View v) {
        if (this.fragment.selectedItem != null) {
            String keyfrom = ArgumentHelper.getString(this.fragment.getArguments(), "keyfrom");
            // An absent keyfrom argument is sent as an empty string rather than null.
            if (keyfrom == null) {
                keyfrom = "";
            }
            this.fragment.transferPresenter.submit(this.fragment.selectedItem, keyfrom);
        }
        return Unit.INSTANCE;
    }
}
