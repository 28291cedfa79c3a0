/*
 * Lets AspectJ around advice proceed into MediaControllerView.intReturnAroundBody for the
 * controller saved in state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntReturnClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// The int result is boxed with Conversions.intObject because run must return an Object to the
// advice.
return Conversions.intObject(MediaControllerView.intReturnAroundBody(controller, (JoinPoint) state[1]));
}
}

    public ControllerIntReturnClosure(Object[] args) {
        super(args);
    }
}
