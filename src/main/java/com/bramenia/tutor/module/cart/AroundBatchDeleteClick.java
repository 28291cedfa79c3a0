/*
 * Lets around advice proceed into the click body of BatchDeleteClickListener, passing the clicked
 * View from the captured state.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundBatchDeleteClick extends AroundClosure {
  public AroundBatchDeleteClick(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    BatchDeleteClickListener ajc$this = (BatchDeleteClickListener)state[0];
    View v = (View)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    BatchDeleteClickListener.onClickAroundBody(ajc$this, v, ajc$thisJoinPoint);
    // Null is returned because the click body has no result.
    return null;
  }
}
