/*
 * Lets around advice proceed into the click body of DeleteLessonClickListener, passing the clicked
 * View from the captured state.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundDeleteLessonClick extends AroundClosure {
  public AroundDeleteLessonClick(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    DeleteLessonClickListener ajc$this = (DeleteLessonClickListener)state[0];
    View v = (View)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    DeleteLessonClickListener.onClickAroundBody(ajc$this, v, ajc$thisJoinPoint);
    // Null is returned because the click body has no result.
    return null;
  }
}
