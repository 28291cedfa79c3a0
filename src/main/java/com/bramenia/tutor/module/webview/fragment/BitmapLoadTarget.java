/*
 * Receives the three Picasso Target callbacks for an image loaded for a WXMiniProgramShareBean,
 * and routes each one through TutorAspect's weaveTutor. Each callback packs the instance, its own
 * arguments and a join point into a closure, and a matching static body method holds the actual
 * work. Both load outcomes call the fragment's shareToWXMiniProgram with the same bean. They
 * differ only in the bitmap: the loaded one on success, null on failure. The placeholder callback
 * has no work of its own.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BitmapLoadTarget implements Target {

    final WebInterfaceBrowserFragmentBase fragment;
    final WXMiniProgramShareBean bean;

    /**
     * These static parts start as null and are filled by the static initializer. Class
     * initialization runs before any instance exists, so every callback finds them set.
     */
    private static JoinPoint.StaticPart bitmapLoadedJoinPoint = null;
    private static JoinPoint.StaticPart bitmapFailedJoinPoint = null;
    private static JoinPoint.StaticPart prepareLoadJoinPoint = null;

    /**
     * Takes the instance explicitly as its first parameter, matching element 0 of the array packed
     * in onBitmapLoaded. Neither loadedFrom nor joinPoint is read.
     */
    static final void bitmapLoadedBody(BitmapLoadTarget bitmapLoadTarget, Bitmap bitmap, Picasso.LoadedFrom loadedFrom, JoinPoint joinPoint) throws Throwable {
        bitmapLoadTarget.fragment.shareToWXMiniProgram(bitmapLoadTarget.bean, bitmap);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        try {
            // The array order is the instance, the bitmap, loadedFrom, then the join point. makeJP
            // records this instance as both this and target, with bitmap and loadedFrom as the
            // arguments.
            TutorAspect.getInstance().weaveTutor(new BitmapLoadTargetLoadedClosure(new Object[]{this, bitmap, loadedFrom, Factory.makeJP(bitmapLoadedJoinPoint, this, this, bitmap, loadedFrom)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Anything weaveTutor throws leaves unchanged, checked or not. The throw keyword lets
            // the catch end without a return, because rethrow never returns normally.
            throw rethrow(th);
        }
    }

    /**
     * The error drawable is ignored, and the share is still requested, with null in place of the
     * image.
     */
    static final void bitmapFailedBody(BitmapLoadTarget bitmapLoadTarget, Drawable drawable, JoinPoint joinPoint) throws Throwable {
        bitmapLoadTarget.fragment.shareToWXMiniProgram(bitmapLoadTarget.bean, null);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        try {
            TutorAspect.getInstance().weaveTutor(new BitmapLoadTargetFailedClosure(new Object[]{this, drawable, Factory.makeJP(bitmapFailedJoinPoint, this, this, drawable)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Has no work. onPrepareLoad still builds a closure and join point, so weaveTutor receives
     * this callback just like the other two.
     */
    static final void prepareLoadBody(BitmapLoadTarget bitmapLoadTarget, Drawable drawable, JoinPoint joinPoint) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        try {
            TutorAspect.getInstance().weaveTutor(new BitmapLoadTargetPrepareClosure(new Object[]{this, drawable, Factory.makeJP(prepareLoadJoinPoint, this, this, drawable)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        // Each signature gives a method name, parameter types and names, and a declaring-type
        // string. That string is what the join point reports, not this class's own name.
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", BitmapLoadTarget.class);
        bitmapLoadedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBitmapLoaded", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$10", "android.graphics.Bitmap:com.squareup.picasso.Picasso$LoadedFrom", "bitmap:from", "", "void"), 755);
        bitmapFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBitmapFailed", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$10", "android.graphics.drawable.Drawable", "errorDrawable", "", "void"), 760);
        prepareLoadJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPrepareLoad", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$10", "android.graphics.drawable.Drawable", "placeHolderDrawable", "", "void"), 766);
    }

    static {
        initJoinPoints();
    }

    /**
     * Stores both references as given, without null checks. A null fragment surfaces only when a
     * body dereferences it.
     */
    BitmapLoadTarget(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, WXMiniProgramShareBean wXMiniProgramShareBean) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.bean = wXMiniProgramShareBean;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
