/*
 * AspectJ around-closure that calls PayLessonSuccessWaitFragment.setupViewImpl with the captured
 * fragment, layout inflater, root view, saved-state bundle and join point.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetupViewClosure2 extends AroundClosure {
    public SetupViewClosure2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow the order setupView fills its array; a change there must be mirrored here,
        // and the result is null.
        PayLessonSuccessWaitFragment.setupViewImpl((PayLessonSuccessWaitFragment)state[0], (LayoutInflater)state[1], (View)state[2], (Bundle)state[3], (JoinPoint)state[4]);
        return null;
    }
}
