/*
 * Dialog button callback that first dismisses the dialog and then starts the fragment's
 * permission-checked video download. It returns Unit because the Kotlin function type requires a
 * value.
 */
package com.bramenia.tutor.module.video;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class FullscreenDialogDismissAction implements Function1<DialogInterface, Unit> {
    final FullscreenVideoPlayFragment fragment;

    FullscreenDialogDismissAction(FullscreenVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        fragment.downloadVideoWithPermissionCheck();
        return Unit.INSTANCE;
    }
}
