/*
 * Lets AspectJ around advice proceed into MediaControllerView.refreshAroundBody using the
 * controller and join point saved in state; run returns null.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerRefreshClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
MediaControllerView.refreshAroundBody(controller, (JoinPoint) state[1]);
}
return null;
}

    public ControllerRefreshClosure(Object[] args) {
        super(args);
    }
}
