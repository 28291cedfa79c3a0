/*
 * Carries the fragment and join point; run boxes runGetPreviewRatio's float with
 * Conversions.floatObject so getPreviewRatio can unbox it from the advice's result.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreviewRatioClosure extends AroundClosure {

    public PreviewRatioClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.floatObject(PhotoTakeFragment.runGetPreviewRatio((PhotoTakeFragment) state[0], (JoinPoint) state[1]));
    }
}
