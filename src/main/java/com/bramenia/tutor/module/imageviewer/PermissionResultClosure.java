/*
 * Closure that replays a permission result: state[0] is the fragment, state[1] is the boxed
 * request code unboxed via Conversions.intValue, then permissions, grant results and the
 * JoinPoint; run's args are ignored.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {

    public PermissionResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleImageFragment.handlePermissionsResult((SingleImageFragment) state[0],
                Conversions.intValue(state[1]),
                (String[]) state[2],
                (int[]) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
