/*
 * Acts as a Kotlin dialog action that turns on the fragment's pastReplayEnabled flag and dismisses
 * the dialog.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure6
  implements Function1<DialogInterface, Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure6(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public Unit invoke(DialogInterface paramDialogInterface)
  {
    return dismissAndSetFlag(paramDialogInterface);
  }
  
  public Unit dismissAndSetFlag(DialogInterface paramDialogInterface)
  {
    // The flag is set before dismissal and is never reset here, so it stays true after the dialog
    // closes.
    this.fragment.pastReplayEnabled = true;
    paramDialogInterface.dismiss();
    return Unit.INSTANCE;
  }
}
