/*
 * Lets around advice proceed into CartAspect's dialog body by unpacking eight state slots:
 * receiver, showing flag, icon resource id, message, config Pair, two cancel flags and the join
 * point.
 */
package com.bramenia.tutor.module.cart;

import kotlin.Pair;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundAspectShowDialog extends AroundClosure {
  public AroundAspectShowDialog(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    boolean showing = Conversions.booleanValue(state[1]);
    // iconResId is kept as a boxed Integer, so a null icon passes through as null, while the three
    // booleans are unboxed.
    Integer iconResId = (Integer)state[2];
    CharSequence message = (CharSequence)state[3];
    Pair config = (Pair)state[4];
    boolean cancelable = Conversions.booleanValue(state[5]);
    boolean outsideCancelable = Conversions.booleanValue(state[6]);
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[7];
    CartAspect.showDialogAroundBody(ajc$this, showing, iconResId, message, config, cancelable, outsideCancelable, ajc$thisJoinPoint);
    return null;
  }
}
