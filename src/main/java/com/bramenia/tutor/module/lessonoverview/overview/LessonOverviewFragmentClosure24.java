/*
 * Dialog button action that closes the dialog and then resumes the flow that is waiting on the
 * given callback.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.DialogInterface;
import com.bramenia.tutor.infra.legacy.view.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure24
  implements Function1<DialogInterface, Unit>
{
  final LessonOverviewFragment fragment;
  final Callback<Void> callback;
  
  LessonOverviewFragmentClosure24(LessonOverviewFragment paramLessonOverviewFragment, Callback<Void> paramCallback)
  {
    this.fragment = paramLessonOverviewFragment;
    this.callback = paramCallback;
  }
  
  @Override
  public Unit invoke(DialogInterface paramDialogInterface)
  {
    // Continue booking: the dialog closes, then the presenter carries on.
    paramDialogInterface.dismiss();
    // The callback's type is Void, so null is the only value it can take. Because dismiss runs
    // first, the dialog is already gone when the callback runs.
    this.callback.accept(null);
    return Unit.INSTANCE;
  }
}
