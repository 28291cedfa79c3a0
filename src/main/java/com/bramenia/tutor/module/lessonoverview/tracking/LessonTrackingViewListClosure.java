/*
 * Lets advice resume OutlineFragment.addTitleDescViews, passing the captured fragment, the parent
 * ViewGroup, a raw List and the join point.
 */
package com.bramenia.tutor.module.lessonoverview.tracking;

import android.view.ViewGroup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class LessonTrackingViewListClosure extends AroundClosure {
    public LessonTrackingViewListClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List is cast as a raw type, so its elements are not checked here. An element of the
        // wrong type would fail only inside addTitleDescViews.
        OutlineFragment.addTitleDescViews((OutlineFragment) state[0], (ViewGroup) state[1], (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
