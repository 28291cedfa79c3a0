/*
 * Confirm-button callback that records a click route, starts the transfer of the lesson captured
 * at construction through the fragment's presenter, and then closes the dialog.
 */
package com.bramenia.tutor.module.order;

import android.content.DialogInterface;

import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EzClosure4 implements Function1 {
    final TransferableLessonListFragment fragment;
    final LessonListItem item;

    EzClosure4(TransferableLessonListFragment transferableLessonListFragment, LessonListItem lessonListItem) {
        this.fragment = transferableLessonListFragment;
        this.item = lessonListItem;
    }

    @Override
    public Object invoke(Object p1) {
        return confirmTransfer((DialogInterface) p1);
    }

    public Unit confirmTransfer(DialogInterface d) {
        RouteBuilder.create().openUrl("/click/transfer/confirm");
        // Dismiss comes last, so an exception thrown by transfer leaves the dialog on screen.
        this.fragment.transferPresenter.transfer(this.item);
        d.dismiss();
        return Unit.INSTANCE;
    }
}
