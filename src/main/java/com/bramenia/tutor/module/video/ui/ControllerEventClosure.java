/*
 * Lets AspectJ around advice proceed into MediaControllerView.eventAroundBody using the controller
 * and join point saved in state; run returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerEventClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.eventAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerEventClosure(Object[] args) {
        super(args);
    }
}
