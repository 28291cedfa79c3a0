/*
 * Lets AspectJ around advice proceed into MediaControllerView.intArgVoidAroundBody; run passes on
 * anything the body throws.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntArgVoidClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State holds controller, boxed int and join point; the int is unboxed and run returns null.
MediaControllerView.intArgVoidAroundBody(controller, Conversions.intValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerIntArgVoidClosure(Object[] args) {
        super(args);
    }
}
