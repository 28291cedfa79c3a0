/*
 * Closure that launchProductHomePage passes to TutorAspect.weaveTutor. Its run casts state[0..2]
 * to the fragment, the product item and the join point, calls applyLaunchProductHomePage, and
 * returns null because the call has no value.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LaunchProductHomeClosure extends AroundClosure {
    public LaunchProductHomeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyProductSearchFragment.applyLaunchProductHomePage((MyProductSearchFragment) state[0], (LessonProductListItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
