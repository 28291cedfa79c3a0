/*
 * Lets AspectJ around advice proceed into MediaControllerView.plainVoidAroundBody; state holds
 * only the controller and join point, and run returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerPlainVoidClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.plainVoidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerPlainVoidClosure(Object[] args) {
        super(args);
    }
}
