/*
 * Lets around advice proceed into CartListPresenter's applyPrivateIds body with the raw List of
 * private ids taken from the captured state.
 */
package com.bramenia.tutor.module.cart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundPrivateIdList extends AroundClosure {
  public AroundPrivateIdList(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    List privateIds = (List)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.applyPrivateIdsAroundBody(ajc$this,privateIds,ajc$thisJoinPoint);
    // Null is returned because the body gives nothing back.
    return null;
  }
}
