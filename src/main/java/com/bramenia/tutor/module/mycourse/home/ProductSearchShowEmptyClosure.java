/*
 * Closure that showEmpty passes to TutorAspect.weaveTutor. Its run passes the fragment, the empty
 * view and the join point from its state to applyShowEmpty, then returns null.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductSearchShowEmptyClosure extends AroundClosure {
    public ProductSearchShowEmptyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MyProductSearchFragment.applyShowEmpty((MyProductSearchFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
