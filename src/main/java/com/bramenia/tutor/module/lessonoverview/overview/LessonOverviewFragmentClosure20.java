/*
 * Click listener that runs the customer-service action it was given. The clicked view is ignored,
 * so the same action can serve any view the listener is set on.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LessonOverviewFragmentClosure20
  implements View.OnClickListener
{
  final LessonOverviewFragment fragment;
  final Function0<Unit> openCustomerService;
  
  LessonOverviewFragmentClosure20(LessonOverviewFragment paramLessonOverviewFragment, Function0<Unit> paramOpenCustomerService)
  {
    this.fragment = paramLessonOverviewFragment;
    this.openCustomerService = paramOpenCustomerService;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.openCustomerService.invoke();
  }
}
