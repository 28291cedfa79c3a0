/*
 * Lets AspectJ around advice proceed into MediaControllerView.boolIntAroundBody with the saved
 * arguments; run passes on anything that body throws.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControllerBoolIntClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, boxed boolean, boxed int, join point; Conversions unboxes both
// primitives.
MediaControllerView.boolIntAroundBody(controller, Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
}
return null;
}

    public ControllerBoolIntClosure(Object[] args) {
        super(args);
    }
}
