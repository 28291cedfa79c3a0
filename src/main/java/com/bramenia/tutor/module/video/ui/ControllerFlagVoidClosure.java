/*
 * Lets AspectJ around advice proceed into MediaControllerView.flagVoidAroundBody using the
 * controller and join point saved in state, then returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerFlagVoidClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.flagVoidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerFlagVoidClosure(Object[] args) {
        super(args);
    }
}
