/*
 * Click handler for a button in a bottom popup on the lesson overview. Its only effect is to close
 * that popup; the fragment is left unchanged.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import com.bramenia.android.common.util.BottomPopupWindow;

class LessonOverviewFragmentClosure2
  implements View.OnClickListener
{
  final LessonOverviewFragment fragment;
  final BottomPopupWindow popupWindow;
  
  LessonOverviewFragmentClosure2(LessonOverviewFragment paramLessonOverviewFragment, BottomPopupWindow paramPopupWindow)
  {
    this.fragment = paramLessonOverviewFragment;
    this.popupWindow = paramPopupWindow;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.popupWindow.dismiss();
  }
}
