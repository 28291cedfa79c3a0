/*
 * AspectJ around closure that forwards the stored fragment, Episode and join point to
 * MentorQAListFragment.launchQAReplayRoom. Because run declares Throwable, exceptions from that
 * call reach the caller.
 */
package com.bramenia.tutor.module.qa;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayRoomLaunchClosure extends AroundClosure {

    public ReplayRoomLaunchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MentorQAListFragment.launchQAReplayRoom((MentorQAListFragment) state[0], (Episode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
