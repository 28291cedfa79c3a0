/*
 * Around closure that passes the stored fragment, Bundle and join point to
 * OneOnOneReplayVideoFragment.restoreEpisodeName and returns null.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackBundleClosure extends AroundClosure {
    public PlaybackBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor array needs three entries in this order, fragment, Bundle, JoinPoint, or
        // the casts fail.
        OneOnOneReplayVideoFragment.restoreEpisodeName((OneOnOneReplayVideoFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
