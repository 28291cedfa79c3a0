/*
 * Lets around advice proceed into CartListPresenter's attachView body with the CartView captured
 * at index 1.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundViewAttach extends AroundClosure {
  public AroundViewAttach(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    CartView view = (CartView)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.attachViewAroundBody(ajc$this,view,ajc$thisJoinPoint);
    // Null is returned because the attachView body yields nothing.
    return null;
  }
}
