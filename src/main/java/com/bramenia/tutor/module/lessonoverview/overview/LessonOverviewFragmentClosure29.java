/*
 * Callback for a failed add-to-cart on the lesson overview; it takes the result bundle.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class LessonOverviewFragmentClosure29
  implements ValueCallback2<Bundle>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure29(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  /**
   * Ignores the bundle; renderAdd2CartFail resets the button and reloads either way.
   */
  @Override
  public void accept(Bundle paramBundle) {}
}
