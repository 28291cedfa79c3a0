/*
 * Lets AspectJ around advice proceed into MediaControllerView.boolArgVoidAroundBody by replaying
 * the arguments saved in the closure state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBoolArgVoidClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State holds the controller, a boxed boolean and the join point, in that order; any result is
// dropped and run returns null.
MediaControllerView.boolArgVoidAroundBody(controller, Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerBoolArgVoidClosure(Object[] args) {
        super(args);
    }
}
