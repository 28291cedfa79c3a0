/*
 * Lets AspectJ around advice proceed into MediaControllerView.intStateReturnAroundBody using the
 * controller and join point saved in state.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntStateReturnClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// The int result is boxed with Conversions.intObject, since run can return only an Object.
return Conversions.intObject(MediaControllerView.intStateReturnAroundBody(controller, (JoinPoint) state[1]));
}
}

    public ControllerIntStateReturnClosure(Object[] args) {
        super(args);
    }
}
