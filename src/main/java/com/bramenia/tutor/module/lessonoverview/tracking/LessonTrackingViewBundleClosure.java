/*
 * Lets advice resume OutlineFragment's view-created body, handing back the fragment, the View, the
 * saved Bundle and the join point.
 */
package com.bramenia.tutor.module.lessonoverview.tracking;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Calls the original body of the advised method with the captured state.
public class LessonTrackingViewBundleClosure extends AroundClosure {
    public LessonTrackingViewBundleClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Bundle slot may hold null, as saved state often does, and the cast lets null pass
        // through.
        OutlineFragment.onViewCreatedBody((OutlineFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
