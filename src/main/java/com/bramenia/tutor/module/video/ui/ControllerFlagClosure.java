/*
 * Lets AspectJ around advice proceed into MediaControllerView.flagAroundBody with the saved
 * controller and join point; run passes on anything the body throws and returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerFlagClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.flagAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerFlagClosure(Object[] args) {
        super(args);
    }
}
