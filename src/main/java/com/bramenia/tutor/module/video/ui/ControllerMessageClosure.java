/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * MediaControllerView.handleMessageBody with the view, the message string and the join point, read
 * in that order from the constructor's state array.
 */
package com.bramenia.tutor.module.video.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerMessageClosure extends AroundClosure {

    public ControllerMessageClosure(Object[] argAspectInstances) {
        super(argAspectInstances);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaControllerView.handleMessageBody((MediaControllerView) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
