/*
 * Holds one intercepted click on the dismiss listener so the advice can resume it later. run
 * replays the listener's click body from the stored state array.
 */
package com.bramenia.tutor.module.mycourse.productclick;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured click to the dismiss listener
public class ClickClosure extends AroundClosure
{
  public ClickClosure(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The state slots are fixed: 0 is the listener, 1 the view, 2 the join point. The argument to
    // run is ignored, and null is returned.
    DismissOnClickListener.onClickAroundBody((DismissOnClickListener)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
