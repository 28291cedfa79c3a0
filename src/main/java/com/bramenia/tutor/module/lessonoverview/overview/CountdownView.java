/*
 * Callback contract for a view: set an integer countdown, dismiss loading, and show an OpenOrder.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.payment.OpenOrder;

public interface CountdownView {
  public void setCountdown(int text);
  public void dismissLoading();
  public void showOpenOrder(OpenOrder openOrder);
}
