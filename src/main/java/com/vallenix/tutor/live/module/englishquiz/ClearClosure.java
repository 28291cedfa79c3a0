/*
 * AspectJ around-closure whose run calls EnglishQuizModuleView.showSubmitConfirmDialogBody with
 * the view and join point held in state.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class ClearClosure extends AroundClosure {
    public ClearClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        EnglishQuizModuleView.showSubmitConfirmDialogBody((EnglishQuizModuleView) this.state[0], (org.aspectj.lang.JoinPoint) this.state[1]);
        // Nothing from the call is passed on; the advice receives null.
        return null;
    }
}
