/*
 * Opens the image viewer when an intro image is tapped, routing each click through TutorAspect
 * first. onClick builds a join point from a static part prepared once, packs the listener, view
 * and join point into an ImageClickClosure and passes it to weaveTutor. The closure then calls
 * openImageViewer, which launches the preview from the adapter's fragment with the stored
 * ImageProvider.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageClickListener implements View.OnClickListener {
    /**
     * Set in the static block, so it exists before any onClick runs.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LessonIntroImageAdapter adapter;
    final ImageProvider imageProvider;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LessonIntroImageAdapter.java", ImageClickListener.class);
        // Describes the join point as the execution of onClick(View) in LessonIntroImageAdapter$1.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonIntroImageAdapter$1", "android.view.View", "v", "", "void"), 71);
    }

    ImageClickListener(LessonIntroImageAdapter adapter, ImageProvider imageProvider) {
        this.adapter = adapter;
        this.imageProvider = imageProvider;
    }

    /**
     * The View and join point are unused here.
     */
    static final void openImageViewer(ImageClickListener listener, View v, JoinPoint joinPoint) {
        MediatorImageViewerFactory.ImagePreviewLauncher.launch(listener.adapter.fragment, listener.imageProvider);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // The click is routed through the tracking aspect, which then runs openImageViewer.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // openImageViewer runs only if weaveTutor proceeds with this closure.
            aspect.weaveTutor(new ImageClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, escapes unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
