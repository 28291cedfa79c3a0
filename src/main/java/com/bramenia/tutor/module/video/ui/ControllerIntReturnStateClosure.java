/*
 * Lets AspectJ around advice proceed into MediaControllerView.intReturnStateAroundBody using the
 * controller and join point saved in state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntReturnStateClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// The int result is boxed with Conversions.intObject before it goes back to the advice.
return Conversions.intObject(MediaControllerView.intReturnStateAroundBody(controller, (JoinPoint) state[1]));
}
}

    public ControllerIntReturnStateClosure(Object[] args) {
        super(args);
    }
}
