/*
 * Implements a Bundle callback bound to the fragment whose accept ignores the Bundle it receives.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class LessonOverviewFragmentClosure8
  implements ValueCallback2<Bundle>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure8(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void accept(Bundle paramBundle) {}
}
