/*
 * Holds a single disabled flag, which stays false unless the one-argument constructor sets it.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import com.vallenix.tutor.common.model.BaseData;

public class SmsConfig extends BaseData
{
  private boolean disabled;
  
  public boolean isDisabled()
  {
    return this.disabled;
  }
  
  public SmsConfig() {}
  
  public SmsConfig(boolean disabled)
  {
    this.disabled = disabled;
  }
}
