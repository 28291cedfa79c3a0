/*
 * Closure that, when run, performs the fragment's view setup for the aspect wrapping setupView.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure extends AroundClosure {
    public SetupViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // Slots 1 to 3 hold the inflater, content view and saved state exactly as setupView
        // received them, and slot 4 is the join point.
        HiddenProductListFragment.setupViewAdvice((HiddenProductListFragment) _self, (LayoutInflater) this.state[1], (View) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
