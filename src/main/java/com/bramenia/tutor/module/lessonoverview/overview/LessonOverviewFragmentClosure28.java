/*
 * Click handler for the booking choices in the lesson overview's bottom popup. Every click first
 * closes the popup, then the clicked view's id picks the action. For the single-lesson choice, the
 * captured addToCart flag decides whether the lesson goes into the cart or is booked.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import com.bramenia.android.common.util.BottomPopupWindow;
import com.bramenia.tutor.module.lessonoverview.R;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;

class LessonOverviewFragmentClosure28
  implements View.OnClickListener
{
  final LessonOverviewFragment fragment;
  final BottomPopupWindow popupWindow;
  final boolean addToCart;
  final LessonPurchaseConfig config;
  
  LessonOverviewFragmentClosure28(LessonOverviewFragment paramLessonOverviewFragment, BottomPopupWindow paramPopupWindow, boolean paramAddToCart, LessonPurchaseConfig paramConfig)
  {
    this.fragment = paramLessonOverviewFragment;
    this.popupWindow = paramPopupWindow;
    this.addToCart = paramAddToCart;
    this.config = paramConfig;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The popup is dismissed before the id check, so a click on any other view in it only closes
    // the popup.
    this.popupWindow.dismiss();
    int id = paramView.getId();
    if (id == R.id.tutor_book_single) {
      // This lesson only: into the cart, or booked straight away.
      if (this.addToCart) {
        this.fragment.presenter.add2Cart(true);
      } else {
        this.fragment.presenter.requestBookCourseWithParams(null);
      }
    } else if (id == R.id.tutor_book_dual) {
      // Both semesters: the dual lesson page.
      this.fragment.launchDualLessonDetail();
    }
  }
}
