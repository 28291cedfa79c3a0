/*
 * Forwards a captured ad zone action to the fragment's static handler, taking the fragment, zone,
 * string and join point from state slots zero to three.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.module.lessonlist.base.home.model.AdZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdZoneStringClosure extends AroundClosure {
    public AdZoneStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler is void, so run yields null.
        HomeLessonListFragment.onAdZoneAction((HomeLessonListFragment) state[0], (AdZone) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
