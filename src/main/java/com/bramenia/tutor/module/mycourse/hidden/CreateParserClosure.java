/*
 * Carries the presenter and join point captured by getParser, so the aspect can later call
 * getParserBody and get back the parser it builds.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original getParser body.
public class CreateParserClosure extends AroundClosure {
    public CreateParserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return HiddenProductListPresenter.getParserBody((HiddenProductListPresenter) state[0], (JoinPoint) state[1]);
    }
}
