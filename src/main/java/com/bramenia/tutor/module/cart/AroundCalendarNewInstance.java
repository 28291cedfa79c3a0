/*
 * Lets around advice proceed into CartCalendarFragment's newInstance body and returns the value it
 * produces.
 */
package com.bramenia.tutor.module.cart;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCalendarNewInstance extends AroundClosure {
  public AroundCalendarNewInstance(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // There is no receiver in this closure: index 0 holds the day list directly and index 1 the
    // join point.
    ArrayList resultDays = (ArrayList)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    return CartCalendarFragment.newInstanceAroundBody(resultDays,ajc$thisJoinPoint);
  }
}
