/*
 * Keeps a view, a saved-state Bundle and the join point of a fragment call until around advice
 * proceeds into the body.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleAdviceClosure extends AroundClosure {
    
    public ViewBundleAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null Bundle casts without error.
        BaseOpenOrderFragment.viewBundleAroundBody((BaseOpenOrderFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
