/*
 * Resumes SpeakGradeInitBean's advised getContent body when around advice proceeds; state must
 * hold the bean at index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeakGradeInitGetContentClosure extends AroundClosure {
    public SpeakGradeInitGetContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return SpeakGradeInitBean.getContent_aroundBody0((SpeakGradeInitBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
