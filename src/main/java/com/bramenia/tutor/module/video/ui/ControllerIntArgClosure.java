/*
 * Lets AspectJ around advice proceed into MediaControllerView.intArgAroundBody, replaying the
 * saved arguments and passing on anything the body throws.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntArgClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State holds controller, boxed int and join point; Conversions.intValue unboxes the int.
MediaControllerView.intArgAroundBody(controller, Conversions.intValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerIntArgClosure(Object[] args) {
        super(args);
    }
}
