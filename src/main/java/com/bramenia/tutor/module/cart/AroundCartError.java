/*
 * Lets around advice proceed into CartListPresenter's error-handling body with the NetApiException
 * captured at index 1.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCartError extends AroundClosure {
  public AroundCartError(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    NetApiException it = (NetApiException)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.handleErrorAroundBody(ajc$this,it,ajc$thisJoinPoint);
    // The closure only forwards the exception and returns null, as the handler has no result.
    return null;
  }
}
