/*
 * Lets AspectJ around advice proceed into MediaControllerView.throwingVoidAroundBody with the
 * saved controller and join point; run passes on anything the body throws, then returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerThrowingVoidClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.throwingVoidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerThrowingVoidClosure(Object[] args) {
        super(args);
    }
}
