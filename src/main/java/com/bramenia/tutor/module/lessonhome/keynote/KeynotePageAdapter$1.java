/*
 * Click listener for a page image that reports the image's URL to the adapter's listener. onClick
 * builds a join point for its own execution and passes a closure to the tracking aspect. The real
 * work sits in the static dispatchTagClick, which is reached through AnonymousClickClosure. The
 * listener holds the adapter it belongs to and reads its listener field at click time, so when
 * that field is null, clicks do nothing.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class KeynotePageAdapter$1 implements View.OnClickListener { //匿名内部类
    final KeynotePageAdapter adapter;

    KeynotePageAdapter$1(KeynotePageAdapter adapter) {
        this.adapter = adapter;
    }
    private static JoinPoint.StaticPart onClickPoint;
    static {
        Factory factory = new Factory("KeynotePageAdapter.java",KeynotePageAdapter$1.class);
        onClickPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter$1","android.view.View","v","","void"),86);
    }

    static final void dispatchTagClick (KeynotePageAdapter$1 clickListener,View v,JoinPoint joinPoint){
        if (clickListener.adapter.listener != null) {
            // The tag is the page URL set in bindViewHolderAdvice; a view with no tag passes null
            // on to onImageClicked.
            String image = (String) v.getTag();
            clickListener.adapter.listener.onImageClicked(image);
        }
    }


    @Override
    public void onClick (View v){
        try{
            final JoinPoint joinPoint = Factory.makeJP(onClickPoint,this,this,v);
            final TutorAspect aspect = TutorAspect.getInstance();
            Object[] argsx = {this,v,joinPoint};
            aspect.weaveTutor(new AnonymousClickClosure(argsx).linkClosureAndJoinPoint(69648));
        }catch (Throwable jpe){
            // Checked throwables from the aspect pass up unchanged, because rethrow's generic
            // throws clause lets them escape a method that declares none.
            throw rethrow(jpe);
        }
    }

    // Rethrows any throwable from the advice chain without wrapping it
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
        throw (T) thrown;
    }
}
