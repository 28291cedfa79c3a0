/*
 * Around closure that calls OneOnOneReplayVideoFragment.setUpModule with the stored fragment, View
 * and join point, then returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackViewClosure extends AroundClosure {
    public PlaybackViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Because run declares throws Throwable, anything setUpModule throws reaches the caller
        // unchanged.
        OneOnOneReplayVideoFragment.setUpModule((OneOnOneReplayVideoFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
