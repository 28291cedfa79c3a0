/*
 * Lets an AspectJ around advice carry on with a permission result: run takes the fragment, the
 * request code, the permission names, the grant results and the join point from the captured state
 * and calls DownloadFragment.onRequestPermissionsResultBody.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {

    public PermissionResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DownloadFragment target = (DownloadFragment) state[0];
        // The request code is stored boxed in the Object array, so Conversions.intValue unboxes
        // it. The join point is the fifth slot, at index 4.
        int requestCode = Conversions.intValue(state[1]);
        String[] permissions = (String[]) state[2];
        int[] grantResults = (int[]) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        DownloadFragment.onRequestPermissionsResultBody(target, requestCode, permissions, grantResults, joinPoint);
        return null;
    }
}
