/*
 * Lets AspectJ around advice proceed into MediaControllerView.longReturnAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerLongReturnClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, boxed long, join point; the long is unboxed and the body's result is
// returned to the advice as is.
return MediaControllerView.longReturnAroundBody(controller, Conversions.longValue(state[1]), (JoinPoint) state[2]);
}
}

    public ControllerLongReturnClosure(Object[] args) {
        super(args);
    }
}
