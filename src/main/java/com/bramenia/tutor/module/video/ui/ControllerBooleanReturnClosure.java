/*
 * Lets AspectJ around advice proceed into MediaControllerView.booleanReturnAroundBody for the
 * controller saved in state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBooleanReturnClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// The primitive boolean result is boxed with Conversions.booleanObject because run must hand an
// Object back to the advice.
return Conversions.booleanObject(MediaControllerView.booleanReturnAroundBody(controller, (JoinPoint) state[1]));
}
}

    public ControllerBooleanReturnClosure(Object[] args) {
        super(args);
    }
}
