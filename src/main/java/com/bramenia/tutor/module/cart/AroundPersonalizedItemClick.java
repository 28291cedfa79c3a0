/*
 * Lets around advice proceed into the click body of PersonalizedItemClickListener, passing the
 * clicked View held at index 1 of the captured state.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundPersonalizedItemClick extends AroundClosure {
  public AroundPersonalizedItemClick(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    PersonalizedItemClickListener ajc$this = (PersonalizedItemClickListener)state[0];
    View v = (View)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    PersonalizedItemClickListener.onClickAroundBody(ajc$this, v, ajc$thisJoinPoint);
    // Null is returned because the click body has no result.
    return null;
  }
}
