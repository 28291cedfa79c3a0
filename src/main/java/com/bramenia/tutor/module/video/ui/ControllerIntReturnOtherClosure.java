/*
 * Lets AspectJ around advice proceed into MediaControllerView.intReturnOtherAroundBody for the
 * saved controller.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerIntReturnOtherClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// The primitive int result is boxed with Conversions.intObject so run can return it as an Object.
return Conversions.intObject(MediaControllerView.intReturnOtherAroundBody(controller, (JoinPoint) state[1]));
}
}

    public ControllerIntReturnOtherClosure(Object[] args) {
        super(args);
    }
}
