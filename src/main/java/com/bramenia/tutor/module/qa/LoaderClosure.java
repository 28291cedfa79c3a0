/*
 * AspectJ around closure that forwards the stored fragment, a ListAdapterLoader and the join point
 * to MentorQAListFragment.bindLoader and returns null.
 */
package com.bramenia.tutor.module.qa;

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoaderClosure extends AroundClosure {

    public LoaderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MentorQAListFragment.bindLoader((MentorQAListFragment) state[0], (ListAdapterLoader) state[1], (JoinPoint) state[2]);
        return null;
    }
}
