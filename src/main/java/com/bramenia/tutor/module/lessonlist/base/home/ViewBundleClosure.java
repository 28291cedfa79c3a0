/*
 * Replays a zone click by casting the captured view and bundle back from state and calling the
 * static handler with the fragment and join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleClosure extends AroundClosure {
    public ViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A slot holding the wrong type fails here with ClassCastException.
        HomeLessonListFragment.onZoneClick((HomeLessonListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
