/*
 * AspectJ around closure that passes the stored fragment, MentorQAViewModel and join point to
 * MentorQAListFragment.observeRefresh and returns null.
 */
package com.bramenia.tutor.module.qa;

import com.bramenia.tutor.module.qa.mentor.MentorQAViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshObserveClosure extends AroundClosure {

    public RefreshObserveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fragment, view model, join point, and the casts require it.
        MentorQAListFragment.observeRefresh((MentorQAListFragment) state[0], (MentorQAViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
