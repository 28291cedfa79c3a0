/*
 * Lets AspectJ around advice proceed into MediaControllerView.intAroundBody with the saved
 * arguments, passing on anything the body throws.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, boxed int, join point; run returns null.
MediaControllerView.intAroundBody(controller, Conversions.intValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerIntClosure(Object[] args) {
        super(args);
    }
}
