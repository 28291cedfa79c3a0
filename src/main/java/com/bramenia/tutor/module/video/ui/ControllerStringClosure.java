/*
 * Lets AspectJ around advice proceed into MediaControllerView.stringAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerStringClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the String argument, join point; run returns null.
MediaControllerView.stringAroundBody(controller, (String) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerStringClosure(Object[] args) {
        super(args);
    }
}
