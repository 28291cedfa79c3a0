/*
 * Lets AspectJ around advice proceed into MediaControllerView.voidAroundBody with the controller
 * and join point saved in state; run passes on anything thrown and returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerVoidClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.voidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerVoidClosure(Object[] args) {
        super(args);
    }
}
