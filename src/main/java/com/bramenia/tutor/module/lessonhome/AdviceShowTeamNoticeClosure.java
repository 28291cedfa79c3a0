/*
 * Defers showTeamNotice so around advice can proceed with the home fragment and the TeamNotice
 * captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'showTeamNotice' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceShowTeamNoticeClosure extends AroundClosure {
    public AdviceShowTeamNoticeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fragment, TeamNotice, JoinPoint. A mismatch fails the casts with
        // ClassCastException.
        LessonHomeFragment.showTeamNotice((LessonHomeFragment) state[0], (TeamNotice) state[1], (JoinPoint) state[2]);
        return null;
    }
}
