/*
 * AspectJ around closure that runs SelectSchoolFragment.setupView with the fragment, inflater,
 * view, saved Bundle and join point from state indices 0 to 4, in that order. The wrapping method
 * must build its state array in exactly this order, or the casts here fail.
 */
package com.bramenia.tutor.module.userStart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewClosure extends AroundClosure {
    public FragmentViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        SelectSchoolFragment.setupView((SelectSchoolFragment) this.state[0], (LayoutInflater) this.state[1], (View) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
