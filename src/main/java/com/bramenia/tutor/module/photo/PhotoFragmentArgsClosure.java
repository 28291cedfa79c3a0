/*
 * Packs a PhotoAspect, the saved-state Bundle and the join point so the around advice can later
 * proceed into PhotoAspect.runOnCreate; run returns null.
 */
package com.bramenia.tutor.module.photo;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFragmentArgsClosure extends AroundClosure {

    public PhotoFragmentArgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoAspect.runOnCreate((PhotoAspect) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
