/*
 * Lets around advice proceed into CartListPresenter's requestVariant body with a variant id, a
 * quantity unboxed to int and success and error callbacks, and returns the body's result.
 */
package com.bramenia.tutor.module.cart;

import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundCartNamedFunctions extends AroundClosure {
  public AroundCartNamedFunctions(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    String variantId = (String)state[1];
    int quantity = Conversions.intValue(state[2]);
    // The two callbacks share the type Function1, so their order at indices 3 and 4 holds only if
    // it matches how state was filled.
    Function1 onSuccess = (Function1)state[3];
    Function1 onError = (Function1)state[4];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[5];
    return CartListPresenter.requestVariantAroundBody(ajc$this,variantId,quantity,onSuccess,onError,ajc$thisJoinPoint);
  }
}
