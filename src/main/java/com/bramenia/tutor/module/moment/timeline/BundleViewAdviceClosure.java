/*
 * Resumes TimelineFragment's view-created handling from an around advice, using the captured view
 * and saved state.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleViewAdviceClosure extends AroundClosure {
    public BundleViewAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 2 is the saved-state Bundle, cast as it is. The run argument is not consulted.
        TimelineFragment.onViewCreatedBody((TimelineFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
