/*
 * Defers a call to MaterialListFragment.bindLoaderAdvice. The state must hold the fragment, the
 * ListAdapterLoader and the JoinPoint in that slot order. The run method casts each slot back and
 * returns null.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindLoaderClosure extends AroundClosure {
    public BindLoaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialListFragment.bindLoaderAdvice((MaterialListFragment) obj[0], (ListAdapterLoader) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
