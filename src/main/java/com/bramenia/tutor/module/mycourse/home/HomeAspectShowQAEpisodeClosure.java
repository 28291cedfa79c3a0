/*
 * AspectJ around closure that calls HomeAspect.showQAEpisodeAroundBody with stored state slot 0 as
 * the aspect, slot 1 cast to MentorQAEpisode and slot 2 as the join point. The run argument goes
 * unused and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.qa.model.MentorQAEpisode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectShowQAEpisodeClosure extends AroundClosure {
    public HomeAspectShowQAEpisodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.showQAEpisodeAroundBody((HomeAspect) closureState[0], (MentorQAEpisode) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
