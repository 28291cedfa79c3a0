/*
 * AspectJ around closure for a fragment view-creation call: run takes the DownloadFragment,
 * LayoutInflater, container ViewGroup, saved-state Bundle and join point from slots 0 to 4 and
 * calls DownloadFragment.createViewImpl.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewClosure2 extends AroundClosure {
    public CreateViewClosure2(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        DownloadFragment ajc$this = (DownloadFragment)state[0];
        LayoutInflater inflater = (LayoutInflater)state[1];
        ViewGroup container = (ViewGroup)state[2];
        Bundle savedInstanceState = (Bundle)state[3];
        JoinPoint thisJoinPoint = (JoinPoint)state[4];
        Object ajc$result = DownloadFragment.createViewImpl(ajc$this, inflater, container, savedInstanceState, thisJoinPoint);
        // The result is passed back as a plain Object, so callers must cast it to the expected
        // type.
        return ajc$result;
    }
}
