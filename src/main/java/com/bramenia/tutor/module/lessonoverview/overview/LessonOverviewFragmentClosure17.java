/*
 * Keeps the overview's mask view at least as tall as the list minus the navbar. The check runs on
 * every global layout pass, so the mask follows size changes of either view.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import android.view.ViewTreeObserver;

class LessonOverviewFragmentClosure17
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final LessonOverviewFragment fragment;
  final View navbarContainer;
  final View detailContainer;
  final boolean transparentStatusBar;
  final View maskView;
  
  LessonOverviewFragmentClosure17(LessonOverviewFragment paramLessonOverviewFragment, View paramNavbarContainer, View paramDetailContainer, boolean paramTransparentStatusBar, View paramMaskView)
  {
    this.fragment = paramLessonOverviewFragment;
    this.navbarContainer = paramNavbarContainer;
    this.detailContainer = paramDetailContainer;
    this.transparentStatusBar = paramTransparentStatusBar;
    this.maskView = paramMaskView;
  }
  
  @Override
  public void onGlobalLayout()
  {
    // With no mask or no navbar there is nothing to size, so the pass is skipped.
    if (this.maskView == null || this.navbarContainer == null) {
      return;
    }
    // The mask covers at least the part of the list below the navbar.
    this.maskView.setMinimumHeight(this.fragment.listView.getHeight() - this.navbarContainer.getHeight());
  }
}
