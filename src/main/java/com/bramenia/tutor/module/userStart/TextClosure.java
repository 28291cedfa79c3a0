/*
 * AspectJ around closure that runs SelectSchoolFragment.updateClearButton with the fragment, the
 * String at state index 1 and the join point at index 2.
 */
package com.bramenia.tutor.module.userStart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextClosure extends AroundClosure {
    public TextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        SelectSchoolFragment.updateClearButton((SelectSchoolFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
