/*
 * Lets around advice proceed into CartListPresenter's applySelectInfo body with the raw Map
 * captured at index 1.
 */
package com.bramenia.tutor.module.cart;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundSelectInfo extends AroundClosure {
  public AroundSelectInfo(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    Map selectInfo = (Map)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.applySelectInfoAroundBody(ajc$this,selectInfo,ajc$thisJoinPoint);
    // Null is returned because the body gives nothing back.
    return null;
  }
}
