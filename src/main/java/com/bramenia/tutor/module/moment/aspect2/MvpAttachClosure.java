/*
 * Lets AspectJ around advice run PraisePresenterImpl.attachBody on the presenter, the
 * ListContract.ListViewContract in state[1] and the join point in state[2], returning null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.vallenix.tutor.base.mvp.list.ListContract;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MvpAttachClosure extends AroundClosure {
	public MvpAttachClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		PraisePresenterImpl.attachBody((PraisePresenterImpl) state[0], (ListContract.ListViewContract) state[1], (JoinPoint) state[2]);
		return null;
	}
}
