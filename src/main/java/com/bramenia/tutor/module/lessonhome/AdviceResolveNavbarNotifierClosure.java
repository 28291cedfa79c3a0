/*
 * Replays resolveNavbarNotifier for the captured home fragment and returns whatever it resolves,
 * so around advice receives the result on proceed.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'resolveNavbarNotifier' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment'
public class AdviceResolveNavbarNotifierClosure extends AroundClosure {
    public AdviceResolveNavbarNotifierClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The result goes back uncast, so the advice sees it as a plain Object.
        return LessonHomeFragment.resolveNavbarNotifier((LessonHomeFragment) state[0], (JoinPoint) state[1]);
    }
}
