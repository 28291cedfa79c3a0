/*
 * Calls the fragment's static logFrogWithUrl with the fragment from slot 0, the string from slot 1
 * and the join point from slot 2, then returns null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackerStringAspectClosure extends AroundClosure {
    public TrackerStringAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddMentorWeChatFragment.logFrogWithUrl((AddMentorWeChatFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
