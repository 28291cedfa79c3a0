/*
 * Forwards each switch toggle to the do-not-disturb service's updateSwitch with the fragment's
 * switchButton and false. Neither the button argument nor isChecked is passed on.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.widget.CompoundButton;

import com.bramenia.android.mediator.ServiceLocator;

class DoNotDisturbCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ClassDoNotDisturbFragment fragment;
  
  DoNotDisturbCheckedListener(ClassDoNotDisturbFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    ServiceLocator.getClassDoNotDisturbService().updateSwitch(this.fragment.switchButton, false);
  }
}
