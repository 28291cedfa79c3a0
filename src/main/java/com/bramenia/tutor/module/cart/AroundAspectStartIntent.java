/*
 * Lets around advice proceed into CartAspect's start-intent body with the Context and Intent
 * captured in state.
 */
package com.bramenia.tutor.module.cart;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspectStartIntent extends AroundClosure {
  public AroundAspectStartIntent(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    Context context = (Context)state[1];
    Intent intent = (Intent)state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[3];
    CartAspect.startIntentAroundBody(ajc$this, context, intent, ajc$thisJoinPoint);
    // The closure itself starts nothing; it only forwards the call and returns null because the
    // body has no result.
    return null;
  }
}
