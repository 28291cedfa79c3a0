/*
 * Resumes an around-advised item click from six captured slots: fragment, AdapterView, View, a
 * boxed int, a boxed long and the JoinPoint.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageListOnItemClickClosure extends AroundClosure {
    public MessageListOnItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 3 and 4 are unboxed with Conversions.intValue and longValue; the advice is void,
        // so run returns null.
        MessageListFragment.onItemClickAdvice((MessageListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
