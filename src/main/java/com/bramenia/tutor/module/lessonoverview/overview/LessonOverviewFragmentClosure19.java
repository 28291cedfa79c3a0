/*
 * Opens the customer service screen from the lesson overview fragment. Its only argument says
 * whether the lesson supports a pre-sales agent group.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import com.bramenia.tutor.module.customerservice.CustomerServiceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class LessonOverviewFragmentClosure19
  implements Function0<Unit>
{
  final LessonOverviewFragment fragment;
  final boolean supportPreSalesAgentGroup;
  
  LessonOverviewFragmentClosure19(LessonOverviewFragment paramLessonOverviewFragment, boolean paramSupportPreSalesAgentGroup)
  {
    this.fragment = paramLessonOverviewFragment;
    this.supportPreSalesAgentGroup = paramSupportPreSalesAgentGroup;
  }
  
  @Override
  public Unit invoke()
  {
    // Lessons that support a pre-sales agent group open the service in pre-sale mode.
    Bundle args = new Bundle();
    args.putBoolean(CustomerServiceFragment.ARG_PRE_SALE_MODE, this.supportPreSalesAgentGroup);
    // The fragment's launch opens the CustomerServiceFragment class with these arguments.
    this.fragment.launch(CustomerServiceFragment.class, args);
    return Unit.INSTANCE;
  }
}
