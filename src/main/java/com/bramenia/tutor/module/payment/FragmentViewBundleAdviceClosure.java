/*
 * Keeps a CMBPayFragment, a view, a Bundle and the join point until around advice proceeds into
 * the original body.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewBundleAdviceClosure extends AroundClosure {
    
    public FragmentViewBundleAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike most closures here, the target is cast to CMBPayFragment rather than
        // BaseOpenOrderFragment.
        CMBPayFragment.fragmentViewBundleAroundBody((CMBPayFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
