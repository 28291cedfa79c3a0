/*
 * Lets AspectJ around advice proceed into MediaControllerView.booleanAroundBody by replaying the
 * controller, a boxed boolean and the join point saved in state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBooleanClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// Any result is dropped and run returns null.
MediaControllerView.booleanAroundBody(controller, Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
}
return null;
}

    public ControllerBooleanClosure(Object[] args) {
        super(args);
    }
}
