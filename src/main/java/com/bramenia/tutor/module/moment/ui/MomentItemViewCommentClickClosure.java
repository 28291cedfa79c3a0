/*
 * Holds one intercepted comment click so the advice can resume it later. The constructor stores
 * the state array, and run replays the listener's click body from that array.
 */
package com.bramenia.tutor.module.moment.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured click to the comment listener
public class MomentItemViewCommentClickClosure extends AroundClosure
{
  public MomentItemViewCommentClickClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The state slots are fixed: 0 is the listener, 1 the clicked view, 2 the join point. The
    // argument to run is ignored, and null is always returned.
    MomentItemView.CommentClickListener.handleCommentClick((MomentItemView.CommentClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
