/*
 * An AspectJ around-closure whose run ignores its arguments and calls
 * MediaControllerView.setMediaPlayerBody with the view, the player control and the join point,
 * read in that order from the state array given to the constructor.
 */
package com.bramenia.tutor.module.video.ui;

import android.widget.MediaController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerMediaPlayerClosure extends AroundClosure {

    public ControllerMediaPlayerClosure(Object[] argAspectInstances) {
        super(argAspectInstances);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaControllerView.setMediaPlayerBody((MediaControllerView) state[0],
                (MediaController.MediaPlayerControl) state[1], (JoinPoint) state[2]);
        return null;
    }

}
