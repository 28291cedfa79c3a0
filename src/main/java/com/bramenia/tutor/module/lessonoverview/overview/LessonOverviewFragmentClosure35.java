/*
 * Runs the presenter's completion callback once the animator it is attached to reports its end.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LessonOverviewFragmentClosure35
  extends AnimatorListenerAdapter
{
  final LessonOverviewFragment fragment;
  final LessonOverviewContract.LessonOverviewPresenter.Callback2 callback;
  
  LessonOverviewFragmentClosure35(LessonOverviewFragment paramLessonOverviewFragment, LessonOverviewContract.LessonOverviewPresenter.Callback2 paramCallback2)
  {
    this.fragment = paramLessonOverviewFragment;
    this.callback = paramCallback2;
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    // Only the end event reaches the callback, because every other animator event keeps the
    // adapter's empty default.
    this.callback.onComplete();
  }
}
