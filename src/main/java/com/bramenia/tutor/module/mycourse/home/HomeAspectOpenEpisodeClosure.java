/*
 * AspectJ around closure that calls HomeAspect.openEpisodeAroundBody with stored state slot 0 as
 * the aspect, slot 1 cast to Episode and slot 2 as the join point. The run argument goes unused
 * and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectOpenEpisodeClosure extends AroundClosure {
    public HomeAspectOpenEpisodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.openEpisodeAroundBody((HomeAspect) closureState[0], (Episode) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
