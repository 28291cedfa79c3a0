/*
 * Lets AspectJ around advice proceed into MediaControllerView.resetAroundBody with the saved
 * controller and join point; run passes on anything thrown and returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerResetClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.resetAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerResetClosure(Object[] args) {
        super(args);
    }
}
