/*
 * Lets AspectJ around advice proceed into MediaControllerView.countAroundBody; state holds only
 * the controller and the join point, and run returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerCountClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.countAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerCountClosure(Object[] args) {
        super(args);
    }
}
