/*
 * Adjusts the fragment's navigation bar as the page scrolls and reports a taller bar height.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.navigation.NavBarHelper;
import com.bramenia.tutor.module.lessonoverview.R;

class LessonOverviewFragmentClosure37
  extends NavBarHelper
{
  final LessonOverviewFragment fragment;
  final boolean showTitle;
  
  LessonOverviewFragmentClosure37(LessonOverviewFragment paramLessonOverviewFragment, View paramView, NavBarHelper.NavBarConfig paramNavBarConfig, int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2)
  {
    super(paramView, paramNavBarConfig, paramInt1, paramInt2, paramBoolean1);
    this.fragment = paramLessonOverviewFragment;
    this.showTitle = paramBoolean2;
  }
  
  @Override
  public int getNavBarHeight()
  {
    // The reported height includes the scroll indicator, so anything laid out from this value sits
    // below both bars.
    return super.getNavBarHeight() + ResourceUtils.dpToPx(R.dimen.tutor_scroll_indicator_height);
  }
  
  @Override
  public void applyScrollProgress(float paramFloat)
  {
    if (this.showTitle) {
      super.applyScrollProgress(paramFloat);
    }
    this.fragment.statusBarPaddingView.setAlpha(paramFloat);
    // The padding view fades with scroll progress and is GONE below 0.001. For example, 0.0005
    // hides it and 0.2 shows it at alpha 0.2.
    this.fragment.statusBarPaddingView.setVisibility(Float.compare(paramFloat, 0.001F) < 0 ? 8 : 0);
    // The divider is hidden only when the title is off and progress is under 0.001. With showTitle
    // true it always shows.
    this.fragment.titleNavigation.setBottomDividerVisible(!(!this.showTitle && Float.compare(paramFloat, 0.001F) < 0));
    // The vertical divider appears only past halfway: 0.5 hides it and 0.51 shows it.
    this.fragment.verticalDivider.setVisibility(paramFloat > 0.5F ? 0 : 8);
  }
}
