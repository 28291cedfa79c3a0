/*
 * Dialog button action for the lesson overview that only closes the dialog. It is written as a
 * Kotlin function of the DialogInterface the button was pressed on.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure22
  implements Function1<DialogInterface, Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure22(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public Unit invoke(DialogInterface paramDialogInterface)
  {
    paramDialogInterface.dismiss();
    return Unit.INSTANCE;
  }
}
