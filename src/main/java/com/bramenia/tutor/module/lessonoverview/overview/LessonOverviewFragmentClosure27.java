/*
 * Runs after a login that a purchase step asked for, and replays that step on the presenter. The
 * captured check type picks the step: adding to the cart, booking now or booking the full course.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LessonOverviewFragmentClosure27
  implements Function0<Unit>
{
  final LessonOverviewFragment fragment;
  final LessonOverviewFragment.CheckPreConditionType checkPreConditionType;
  
  LessonOverviewFragmentClosure27(LessonOverviewFragment paramLessonOverviewFragment, LessonOverviewFragment.CheckPreConditionType paramCheckPreConditionType)
  {
    this.fragment = paramLessonOverviewFragment;
    this.checkPreConditionType = paramCheckPreConditionType;
  }
  
  @Override
  public Unit invoke()
  {
    // Logged in: the purchase that asked for the login carries on.
    if (this.checkPreConditionType == null) {
      return Unit.INSTANCE;
    }
    switch (this.checkPreConditionType) {
      case ADD_TO_CART:
        this.fragment.presenter.loginSuccessForAdd2Cart();
        break;
      case BOOK_NOW:
        this.fragment.presenter.clickBookCourseButton();
        break;
      case BOOK_FULL:
        this.fragment.presenter.clickBookFullCourseButton();
        break;
      // No other check type needs a follow-up step here.
      default:
        break;
    }
    return Unit.INSTANCE;
  }
}
