/*
 * Renders a still image file as one GL texture frame on its own handler thread, which holds an EGL
 * context shared with GLRenderContext and a dummy pbuffer surface made current. renderFile decodes
 * the image, flips it vertically, uploads it as a texture and delivers it, and fireRender delivers
 * that texture again. Both post their work through executeOnRenderThread, so GL calls stay on that
 * thread. Unlike the other sources it extends RenderChain directly and has no
 * SurfaceTextureHelper.
 */
package com.vallenix.engine.render.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;

import com.vallenix.engine.render.base.FakeFrame;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.RenderChain;
import com.vallenix.engine.render.common.GlUtils;

import org.webrtc.EglBase;
import org.webrtc.ThreadUtils;

public class PictureRenderSource extends RenderChain {

    private EglBase eglBase;
    private int curTexId = -1;
    private Frame curFrame;

    public PictureRenderSource() {
        HandlerThread handlerThread = new HandlerThread("PictureRenderSource");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Blocks the constructor until the EGL context exists, so renderFile cannot run before it.
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                initInner();
            }
        });
    }

    private void initInner() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("SurfaceTextureHelper must be created on the handler thread");
        } else {
            eglBase = EglBase.create(GLRenderContext.getSharedContext(), EglBase.CONFIG_PIXEL_RGBA_BUFFER);
            try {
                eglBase.createDummyPbufferSurface();
                eglBase.makeCurrent();
            } catch (RuntimeException runtimeException) {
                eglBase.release();
                handler.getLooper().quit();
                throw runtimeException;
            }
        }
    }

    public void renderFile(final String filePath) {
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                renderFileInner(filePath);
            }
        });
    }

    public void fireRender() {
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until renderFile has produced a frame.
                if (curFrame != null) {
                    deliverFrame(curFrame);
                }
            }
        });
    }

    private void renderFileInner(String filePath) {
        // A missing or undecodable file returns early and leaves the previous frame in place.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return;
        }
        // start draw a frame
        Bitmap drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // flip in y axis
        Matrix matrix = new Matrix();
        // Scaling Y by -1 mirrors the image about y=0, and translating by the height moves it back
        // into view, so the top row ends up at the bottom, which is the row order GL texture
        // coordinates use.
        matrix.postScale(1.0f, -1.0f);
        matrix.postTranslate(0.0f, drawBitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, null);

        // Each call creates a new texture and replaces both curTexId and curFrame.
        curTexId = GlUtils.createTexture(GLES30.GL_TEXTURE_2D, drawBitmap);
        curFrame = new FakeFrame(drawBitmap.getWidth(), drawBitmap.getHeight(), curTexId);
        deliverFrame(curFrame);
    }


    @Override
    public Frame renderFrame(Frame frame) {
        return null;
    }

    @Override
    public void release() {
        // Runs synchronously on the render thread, so the EGL context is released by the thread
        // that made it current.
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                eglBase.release();
                handler.getLooper().quit();
            }
        });
    }
}
