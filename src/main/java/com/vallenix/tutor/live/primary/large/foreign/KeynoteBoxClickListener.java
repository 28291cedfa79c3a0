/*
 * Handles keynote-box clicks the same way as the header menu listener. onClick builds a join point
 * and packs the listener, the view and that point into a closure that it passes to
 * LiveAspect.weaveLive. The click's own work, a toolbar toggle, sits in the static handleClick.
 * Failures from the aspect leave onClick unchanged through rethrow.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the keynote box; it toggles the toolbar, with the click passed through
 * LiveAspect.
 */
class KeynoteBoxClickListener implements View.OnClickListener {
    
    /**
     * This is kept so that the static handleClick can reach the activity's barHelper through the
     * listener it is given.
     */
    final PBaseLargeForeignActivity activity;
    
    KeynoteBoxClickListener(PBaseLargeForeignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
	        // joinPointPart here is this class's own static field, set in its static block.
	        JoinPoint point = Factory.makeJP(joinPointPart, this, this, v);
	        LiveAspect aspect = LiveAspect.getInstance();
	        Object[] os = {this,v, point};
			BaseActivityAroundClosure1 e = new BaseActivityAroundClosure1(os);
			aspect.weaveLive(e.linkClosureAndJoinPoint(69648));
        }
        catch(Throwable error) {
            throw rethrow(error);
        }
    }
    private static void initJoinPoints() {
		Factory factory = new Factory("PBaseLargeForeignActivity.java", KeynoteBoxClickListener.class);
		joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.foreign.PBaseLargeForeignActivity$1", "android.view.View", "v", "", "void"), 136);
	}
    static final void handleClick(KeynoteBoxClickListener listener, View v, JoinPoint joinPoint){ 
    	// Reads barHelper directly, so it depends on initViews having assigned it before this
    	// listener is attached.
    	listener.activity.barHelper.toggle();
    }
     
   private static JoinPoint.StaticPart joinPointPart;
   
   static{ 
     initJoinPoints(); 
   } 
    /**
     * The unchecked cast lets any Throwable, including a checked one, be thrown from onClick
     * without a throws clause or a wrapping exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
