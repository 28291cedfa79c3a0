/*
 * Holds the fragment, captured image Uri and join point; when the advice proceeds, run calls
 * runOnPictureToken, which starts cropping, and returns null.
 */
package com.bramenia.tutor.module.photo;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PictureTokenClosure extends AroundClosure {

    public PictureTokenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoTakeFragment.runOnPictureToken((PhotoTakeFragment) state[0], (Uri) state[1], (JoinPoint) state[2]);
        return null;
    }
}
