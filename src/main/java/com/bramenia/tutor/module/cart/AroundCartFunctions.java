/*
 * Lets around advice proceed into CartListPresenter's request body with the onSuccess and onError
 * callbacks, and returns whatever that body produces.
 */
package com.bramenia.tutor.module.cart;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCartFunctions extends AroundClosure {
  public AroundCartFunctions(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    // Both callbacks are Function1, so swapping indices 1 and 2 would not fail a cast but would
    // route success and error to each other.
    Function1 onSuccess = (Function1)state[1];
    Function1 onError = (Function1)state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[3];
    return CartListPresenter.requestAroundBody(ajc$this,onSuccess,onError,ajc$thisJoinPoint);
  }
}
