/*
 * AspectJ closure that proceeds into setupViewBody for the list fragment.
 */
package com.bramenia.tutor.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListSetupViewClosure extends AroundClosure {
    public TransferableListSetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds the fragment, LayoutInflater, View, Bundle and join point in slots 0 to 4,
        // passed on in that order; a null Bundle survives the cast unchanged.
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        TransferableLessonListFragment.setupViewBody(transferableLessonListFragment, (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
