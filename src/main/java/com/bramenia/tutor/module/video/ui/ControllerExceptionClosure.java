/*
 * Lets AspectJ around advice proceed into MediaControllerView.exceptionAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerExceptionClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the Exception argument, join point; run returns null afterwards.
MediaControllerView.exceptionAroundBody(controller, (Exception) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerExceptionClosure(Object[] args) {
        super(args);
    }
}
