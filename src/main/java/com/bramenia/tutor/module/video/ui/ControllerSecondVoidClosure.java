/*
 * Lets AspectJ around advice proceed into MediaControllerView.secondVoidAroundBody with the saved
 * controller and join point; run passes on anything the body throws, then returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerSecondVoidClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.secondVoidAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerSecondVoidClosure(Object[] args) {
        super(args);
    }
}
