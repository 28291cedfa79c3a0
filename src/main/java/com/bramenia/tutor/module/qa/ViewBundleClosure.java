/*
 * AspectJ around closure that forwards the stored fragment, View, Bundle and join point to
 * MentorQAListFragment.setupListView. Because run declares Throwable, exceptions from that call
 * reach the caller.
 */
package com.bramenia.tutor.module.qa;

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
        // The Bundle slot is a plain cast, so a null Bundle is passed on as null.
        MentorQAListFragment.setupListView((MentorQAListFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
