/*
 * AspectJ around-closure that calls the fragment's renderVideoAdvice with the fragment, an int, an
 * IntroductionVideo and the JoinPoint from state slots 0 to 3.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.model.misc.IntroductionVideo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LessonOverviewVideoClosure extends AroundClosure {
    public LessonOverviewVideoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The int in slot 1 is boxed and is unwrapped with Conversions.intValue; the result is
        // always null.
        LessonOverviewFragment.renderVideoAdvice((LessonOverviewFragment) this.state[0], Conversions.intValue(this.state[1]), (IntroductionVideo) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
