/*
 * Lets AspectJ around advice proceed into MediaControllerView.intPairReturnAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntPairReturnClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, two boxed ints, join point; both ints are unboxed and the body's
// result goes back to the advice unchanged, without boxing.
return MediaControllerView.intPairReturnAroundBody(controller, Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
}
}

    public ControllerIntPairReturnClosure(Object[] args) {
        super(args);
    }
}
