/*
 * Lets AspectJ around advice proceed into MediaControllerView.tutorPlayerAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerTutorPlayerClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the TutorPlayerView argument, join point; run returns null.
MediaControllerView.tutorPlayerAroundBody(controller, (TutorPlayerView) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerTutorPlayerClosure(Object[] args) {
        super(args);
    }
}
