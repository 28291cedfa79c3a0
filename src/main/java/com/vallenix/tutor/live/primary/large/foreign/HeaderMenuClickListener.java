/*
 * Runs a header-menu click through LiveAspect. onClick builds a join point from the static part
 * that the static block creates once, and every click reuses that part. It then packs the
 * listener, the view and that point into a closure for weaveLive. The click's own work sits in the
 * static handleClick. The join point describes onClick under the activity's file and class names,
 * not under this class, and any Throwable from the aspect leaves onClick unchanged through
 * rethrow.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the header menu button; it hides the toolbar, then opens the slide menu, with
 * the click passed through LiveAspect.
 */
class HeaderMenuClickListener implements View.OnClickListener {
    
    /**
     * This is the activity whose barHelper and presenter holder the static handleClick reaches
     * through the listener.
     */
    final PBaseLargeForeignActivity activity;
    
    HeaderMenuClickListener(PBaseLargeForeignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
	        JoinPoint point = Factory.makeJP(joinPointPart, this, this, v);
	        LiveAspect aspect = LiveAspect.getInstance();
	        Object[] os = {this,v, point};
			BaseActivityAroundClosure2 e = new BaseActivityAroundClosure2(os);
			aspect.weaveLive(e.linkClosureAndJoinPoint(69648));
        }
        catch(Throwable error) {
            throw rethrow(error);
        }
    }
    private static void initJoinPoints() {
		Factory factory = new Factory("PBaseLargeForeignActivity.java", HeaderMenuClickListener.class);
		joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.foreign.PBaseLargeForeignActivity$2", "android.view.View", "v", "", "void"), 147);
	}
    static final void handleClick(HeaderMenuClickListener listener, View v, JoinPoint joinPoint){ 
    	// The toolbar is hidden before the menu is shown, so the two never appear at the same
    	// time.
    	listener.activity.barHelper.hide();
			// Reaches the presenter holder through the abstract getter, so the subclass must have
			// built it by the time of the click.
			listener.activity.getPresenterHolder().slideMenu.show();
    }
     
   private static JoinPoint.StaticPart joinPointPart;
   
   static{ 
     initJoinPoints(); 
   } 
    /**
     * The cast to T is unchecked after erasure, so ex is thrown as it is, checked or not, without
     * being declared or wrapped, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
