/*
 * Acts as a Kotlin dialog action that dismisses the dialog and then opens PastReplayFragment for
 * the captured replay.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.content.DialogInterface;

import com.bramenia.tutor.highschool.module.lessonoverview.ui.PastReplayFragment;
import com.bramenia.tutor.model.common.lesson.Lesson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure5
  implements Function1<DialogInterface, Unit>
{
  final LessonOverviewFragment fragment;
  final Lesson.PastReplay pastReplay;
  
  LessonOverviewFragmentClosure5(LessonOverviewFragment paramLessonOverviewFragment, Lesson.PastReplay paramPastReplay)
  {
    this.fragment = paramLessonOverviewFragment;
    this.pastReplay = paramPastReplay;
  }
  
  @Override
  public Unit invoke(DialogInterface paramDialogInterface)
  {
    return dismissAndOpenFragment(paramDialogInterface);
  }
  
  public Unit dismissAndOpenFragment(DialogInterface paramDialogInterface)
  {
    paramDialogInterface.dismiss();
    // The arguments combine the fragment's current lessonId with the captured replay and true, and
    // launch is given -1.
    this.fragment.launch(PastReplayFragment.class, PastReplayFragment.createArguments(this.fragment.lessonId, this.pastReplay, true), -1);
    // Kotlin function types need a value, so Unit.INSTANCE is returned.
    return Unit.INSTANCE;
  }
}
