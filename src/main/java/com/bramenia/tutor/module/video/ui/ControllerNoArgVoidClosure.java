/*
 * Lets AspectJ around advice proceed into MediaControllerView.noArgVoidAroundBody; state holds
 * only the controller and join point, and run returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerNoArgVoidClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.noArgVoidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerNoArgVoidClosure(Object[] args) {
        super(args);
    }
}
