/*
 * AspectJ around-closure that calls QRPayFragment.setQRImage with the captured fragment, image
 * view, bitmap and join point, and returns its boolean result.
 */
package com.bramenia.tutor.module.payment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QRPayBitmapClosure extends AroundClosure {
    public QRPayBitmapClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is boxed with Conversions.booleanObject so it fits run's Object return type.
        return Conversions.booleanObject(QRPayFragment.setQRImage((QRPayFragment)state[0], (ImageView)state[1], (Bitmap)state[2], (JoinPoint)state[3]));
    }
}
