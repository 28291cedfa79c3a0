/*
 * AspectJ around closure that proceeds into TutorialReplayListFragment.bindLoader, passing the
 * fragment, a ListAdapterLoader and the join point from its state array.
 */
package com.bramenia.tutor.module.tutorialreplay;

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListLoaderClosure extends AroundClosure {
    public ListLoaderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TutorialReplayListFragment.bindLoader((TutorialReplayListFragment) state[0], (ListAdapterLoader) state[1], (JoinPoint) state[2]);
        // No value is handed back to the advice, so run yields null.
        return null;
    }
}
