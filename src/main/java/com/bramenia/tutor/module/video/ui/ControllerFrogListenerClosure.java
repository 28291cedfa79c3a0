/*
 * Lets AspectJ around advice proceed into MediaControllerView.frogListenerAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerFrogListenerClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the MediaControllerView.FrogListener argument, join point; run
// returns null.
MediaControllerView.frogListenerAroundBody(controller, (MediaControllerView.FrogListener) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerFrogListenerClosure(Object[] args) {
        super(args);
    }
}
