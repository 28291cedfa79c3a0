/*
 * Routes clicks on the offline cache delete button through TutorAspect. onClick packs itself, the
 * clicked view and a join point into a ManageButtonClosure and hands it to weaveTutor, and the
 * closure calls handleClick, which tells the helper that the selection changed. The static
 * initializer sets ajc$tjp_0 before any click can build a join point.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ManageButtonClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final OfflineCacheManageHelper helper;

    ManageButtonClickListener(OfflineCacheManageHelper helper) {
        this.helper = helper;
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // handleClick is reached only through this closure, never called directly from
            // onClick; 69648 is passed on unchanged.
            aspect.weaveTutor(new ManageButtonClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect escape unwrapped through rethrow, because onClick
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the listener it carries; the view and join point are
     * not used here.
     */
    static final void handleClick(ManageButtonClickListener controlView, View v, JoinPoint thisJoinPoint) {
        controlView.helper.notifySelectionChanged();
    }

    static {
       ajc$preClinit();
    }

    /**
     * Runs once from the static block and describes onClick as a method execution, for the join
     * points built in onClick.
     */
    private static void ajc$preClinit() {
       Factory factory = new Factory("OfflineCacheManageHelper.java", ManageButtonClickListener.class);
       ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.offlinecache.ui.OfflineCacheManageHelper$2", "android.view.View", "v", "", "void"), 58);
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the same throwable object is thrown; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
