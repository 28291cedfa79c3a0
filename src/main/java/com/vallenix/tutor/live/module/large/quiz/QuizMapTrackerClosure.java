/*
 * Run hands the captured QuizShowCallback, Map and join point to QuizShowCallback.applyBody when
 * around advice proceeds, returning null and letting any Throwable propagate.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizMapTrackerClosure extends AroundClosure {
    public QuizMapTrackerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        QuizShowCallback.applyBody((QuizShowCallback) state[0], (Map) state[1],(JoinPoint) state[2]);
        return null;
    }
}
