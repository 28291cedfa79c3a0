/*
 * Shows a ConfirmDialog titled with the hidden lesson's title, with the recover tip as its text;
 * only the positive button passes the item on, and a finishing or null activity shows nothing.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.app.Activity;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.module.mycourse.R;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import kotlin.Unit;

/**
 * Asks whether a hidden lesson should be shown again; the lesson is handed to the callback only when
 * the user confirms.
 */
public final class LessonConfirmDialog {

    private LessonConfirmDialog() {
    }

    public static void show(Activity activity, final ValueCallback2<LessonProductListItem> callback,
            final LessonProductListItem item) {
        // Nothing to confirm once the page has gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // item must be non-null, because its title is read with no check.
        new ConfirmDialog(activity)
                .setTitle(item.getTitle())
                .setDescription(ResourceUtils.getString(R.string.tutor_recover_hidden_lesson_tip))
                .setPositiveButton(ResourceUtils.getString(R.string.tutor_recover_hidden_lesson), false, dialog -> {
                    // The dialog is dismissed before the callback runs, so it is already closed
                    // when the lesson is handed on.
                    dialog.dismiss();
                    callback.accept(item);
                    // The listener is a Kotlin function that returns Unit, so the Java lambda has
                    // to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                })
                .setNegativeButton()
                .show();
    }
}
