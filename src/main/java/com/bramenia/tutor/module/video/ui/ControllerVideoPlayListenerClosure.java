/*
 * Lets AspectJ around advice proceed into MediaControllerView.videoPlayListenerAroundBody.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerVideoPlayListenerClosure extends AroundClosure {
public Object run(Object[] ar) {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the MediaControllerView.VideoPlayListener argument, join point; any
// result is dropped and run returns null.
MediaControllerView.videoPlayListenerAroundBody(controller, (MediaControllerView.VideoPlayListener) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerVideoPlayListenerClosure(Object[] args) {
        super(args);
    }
}
