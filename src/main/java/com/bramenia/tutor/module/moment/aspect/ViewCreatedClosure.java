/*
 * AspectJ around closure that replays MessageListFragment's view-created step from captured state,
 * ignoring run's args.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedClosure extends AroundClosure {
    public ViewCreatedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots: fragment, created View, saved Bundle, join point; the body is void, so run
        // returns null.
        MessageListFragment.onViewCreatedBody((MessageListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
