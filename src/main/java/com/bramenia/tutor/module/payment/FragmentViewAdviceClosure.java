/*
 * Packages an intercepted fragment call's inflater, view and saved-state Bundle with the join
 * point, so around advice can replay the original body.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewAdviceClosure extends AroundClosure {
    
    public FragmentViewAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must be fragment, inflater, view, bundle, join point, or the casts throw
        // ClassCastException.
        BaseOpenOrderFragment.fragmentViewAroundBody((BaseOpenOrderFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
