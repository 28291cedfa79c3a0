/*
 * Lets around advice proceed into the click body of CalendarClickListener, passing the clicked
 * View taken from the captured state.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCalendarClick extends AroundClosure {
  public AroundCalendarClick(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[])this.state;
    CalendarClickListener ajc$this = (CalendarClickListener)state[0];
    View v = (View)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CalendarClickListener.onClickAroundBody(ajc$this, v, ajc$thisJoinPoint);
    return null;
  }
}
