/*
 * Lets AspectJ around advice proceed into MediaControllerView.longAroundBody, passing on anything
 * the body throws.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerLongClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, boxed long, join point; Conversions.longValue unboxes the long and
// run returns null.
MediaControllerView.longAroundBody(controller, Conversions.longValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerLongClosure(Object[] args) {
        super(args);
    }
}
