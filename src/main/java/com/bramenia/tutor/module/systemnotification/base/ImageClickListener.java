/*
 * Opens a preview of a chat image when its thumbnail is tapped, sending the tap through
 * TutorAspect's around-click advice instead of handling it directly. onClick builds a join point
 * from the static part made once at class load, packs itself, the view and that join point into an
 * ImageClickClosure and passes it to aroundClick; running that closure reaches openImage.
 */
package com.bramenia.tutor.module.systemnotification.base;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory;
import com.bramenia.tutor.module.xmppchat.base.data.ImageAttachment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance as the join point
     * description of onClick.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final MessageAdapter adapter;
    final ImageAttachment attachment;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MessageAdapter.java", ImageClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.bramenia.tutor.module.systemnotification.base.MessageAdapter$1", "android.view.View", "v", "",
                        "void"), 140);
    }

    ImageClickListener(MessageAdapter adapter, ImageAttachment attachment) {
        this.adapter = adapter;
        this.attachment = attachment;
    }

    // 切面包装后的实际点击处理：打开图片预览
    static final void openImage(ImageClickListener listener, View v, JoinPoint joinPoint) {
        // Without a fragment there is nothing to launch from, so the tap does nothing; setFragment
        // must have run before the tap.
        if (listener.adapter.fragment != null) {
            MediatorImageViewerFactory.ImagePreviewLauncher.launch(listener.adapter.fragment,
                    MediatorImageViewerFactory.INSTANCE
                            .newViewerAt(listener.attachment.getLoadableUrl(),
                                    true,
                                    0,
                                    0));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new ImageClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
