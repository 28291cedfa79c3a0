/*
 * Closure that calls PayLessonSuccessFragment.setupQqGroupInfoBody with the fragment (slot 0), the
 * LinearLayout container (slot 1), the QQGroupInfo (slot 2) and the join point (slot 3), returning
 * null.
 */
package com.bramenia.tutor.module.payment;

import android.widget.LinearLayout;

import com.bramenia.tutor.module.payment.base.model.QQGroupInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QQGroupBindClosure extends AroundClosure {

    public QQGroupBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayLessonSuccessFragment.setupQqGroupInfoBody(
                (PayLessonSuccessFragment) state[0],
                (LinearLayout) state[1],
                (QQGroupInfo) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
