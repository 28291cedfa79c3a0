/*
 * Click listener that sends each click through an AspectJ join point before it navigates to
 * CacheAspect2. A static join-point descriptor is built once, when the class loads. Each onClick
 * makes a JoinPoint from that descriptor and packs the listener, the view and the point into a
 * ClickHandlerClosure. It then passes the linked closure to TutorAspect.weaveTutor. The navigation
 * itself is in the static onClick, which is reached through ClickHandlerClosure.run.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BdClosure4 implements android.view.View.OnClickListener {
	BdClosure4(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	private static void initStaticPart() {
		// The Factory records the source file name and this class as the join point's context.
		Factory fact = new Factory("OfflineCacheHomeFragment.java", BdClosure4.class);
		staticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.offlinecache.mvp.OfflineCacheHomeFragment$3", "android.view.View", "v", "", "void"), 133);
	}
	/**
	 * Called from ClickHandlerClosure.run with the listener, view and join point that onClick
	 * stored; jp is not read here.
	 */
	static final void onClick(com.bramenia.tutor.module.offlinecache.aspect.BdClosure4 listener, android.view.View v, JoinPoint jp) {
		listener.fragment.navigateTo(CacheAspect2.class, null);
	}
	/**
	 * Set by the static initializer below, so it is in place before any instance can receive a
	 * click.
	 */
	private static JoinPoint.StaticPart staticPart;
	static {
		initStaticPart();
	}
	@Override
	public void onClick(android.view.View v) {
		try {
			// This listener is passed as both this and target, and v is the single argument.
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			com.vallenix.tutor.varys.aspect.TutorAspect aspect = com.vallenix.tutor.varys.aspect.TutorAspect.getInstance();
			// The order must match the casts in ClickHandlerClosure.run: listener, view, join
			// point.
			Object[] args = { this, v, point };
			aspect.weaveTutor(new ClickHandlerClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Checked throwables from the aspect call are rethrown unwrapped, so callers see the
			// original exception type.
			throw sneakyThrow(throwable);
		}
	}
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
