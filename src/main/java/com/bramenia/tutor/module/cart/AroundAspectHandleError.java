/*
 * Lets around advice proceed into CartAspect's error-handling body with two flags, the
 * NetApiException and the Function0 action captured in state, in that index order.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundAspectHandleError extends AroundClosure {
  public AroundAspectHandleError(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    // Both flags travel boxed and are unboxed here; since they share a type, swapping indices 1
    // and 2 would not fail a cast but would silently exchange silent and retryable.
    boolean silent = Conversions.booleanValue(state[1]);
    boolean retryable = Conversions.booleanValue(state[2]);
    NetApiException e = (NetApiException)state[3];
    Function0 action = (Function0)state[4];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[5];
    CartAspect.handleErrorAroundBody(ajc$this, silent, retryable, e, action, ajc$thisJoinPoint);
    // The handler returns nothing, so null is handed back.
    return null;
  }
}
