/*
 * AspectJ around-closure that calls QRPayFragment.recycleBitmap with the captured fragment, image
 * view and join point.
 */
package com.bramenia.tutor.module.payment;

import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QRPayImageClosure extends AroundClosure {
    public QRPayImageClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is fragment, image view, join point; the result is null.
        QRPayFragment.recycleBitmap((QRPayFragment)state[0], (ImageView)state[1], (JoinPoint)state[2]);
        return null;
    }
}
