/*
 * Returns the parser that AddressListPresenter.createDataParser builds for the stored presenter
 * and join point; getParser casts this result back to an ElementParser.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDataParserClosure extends AroundClosure {
    public GetDataParserClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AddressListPresenter.createDataParser((AddressListPresenter) state[0], (JoinPoint) state[1]);
    }

}
