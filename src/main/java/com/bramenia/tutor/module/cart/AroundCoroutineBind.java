/*
 * Lets around advice proceed into CartListPresenter's bindCoroutine body with the kotlinx Job
 * captured at index 1.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCoroutineBind extends AroundClosure {
  public AroundCoroutineBind(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.bindCoroutineAroundBody(ajc$this,job,ajc$thisJoinPoint);
    // Null is returned because the bindCoroutine body yields nothing.
    return null;
  }
}
