// Stand-in for org.webrtc.SurfaceTextureHelper of the WebRTC build that the live-video engine ships
// (not served by any registry). It owns a GL thread with an EGL context shared with the engine's
// render context, an OES texture and its SurfaceTexture; each new image is drawn into a 2D frame
// from the engine's FrameBufferCache (sized by setSize, else the surface's default size) and handed
// to the listener, which owns the frame's lock.
package org.webrtc;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.FrameBufferCache;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class SurfaceTextureHelper {

    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(Frame frame);
    }

    public static SurfaceTextureHelper create(final String threadName, final EglBase.Context sharedContext) {
        final HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        final SurfaceTextureHelper[] result = new SurfaceTextureHelper[1];
        final RuntimeException[] error = new RuntimeException[1];
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = new SurfaceTextureHelper(sharedContext, handler);
                } catch (RuntimeException e) {
                    error[0] = e;
                }
            }
        });
        if (result[0] == null) {
            thread.quit();
            if (error[0] != null) {
                throw error[0];
            }
        }
        return result[0];
    }

    private final Handler handler;
    private final EglBase.Context sharedContext;
    private final EglBase eglBase;
    private final SurfaceTexture surfaceTexture;
    private final int oesTextureId;
    private final float[] transformMatrix = new float[16];
    private GlRectDrawer drawer;
    private OnTextureFrameAvailableListener listener;
    private int width;
    private int height;
    private boolean isQuitting;

    private SurfaceTextureHelper(EglBase.Context sharedContext, Handler handler) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("SurfaceTextureHelper must be created on the handler thread");
        }
        this.handler = handler;
        this.sharedContext = sharedContext;
        eglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
        try {
            eglBase.createDummyPbufferSurface();
            eglBase.makeCurrent();
        } catch (RuntimeException e) {
            eglBase.release();
            handler.getLooper().quit();
            throw e;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        oesTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(oesTextureId);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                deliverTextureFrame();
            }
        }, handler);
    }

    public void startListening(final OnTextureFrameAvailableListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SurfaceTextureHelper.this.listener = listener;
            }
        });
    }

    public void stopListening() {
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                listener = null;
            }
        });
    }

    /** Size of the 2D frames handed to the listener; 0 keeps the size of each image. */
    public void setSize(final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SurfaceTextureHelper.this.width = width;
                SurfaceTextureHelper.this.height = height;
                if (width > 0 && height > 0) {
                    surfaceTexture.setDefaultBufferSize(width, height);
                }
            }
        });
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public EglBase.Context getSharedContext() {
        return eglBase.getEglBaseContext();
    }

    /** The frames handed out are 2D copies that their holder unlocks; nothing is held here. */
    public void returnTextureFrame() {
    }

    public void dispose() {
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                isQuitting = true;
                listener = null;
                if (drawer != null) {
                    drawer.release();
                    drawer = null;
                }
                GLES20.glDeleteTextures(1, new int[] {oesTextureId}, 0);
                surfaceTexture.release();
                eglBase.release();
                handler.getLooper().quit();
            }
        });
    }

    private void deliverTextureFrame() {
        if (isQuitting) {
            return;
        }
        eglBase.makeCurrent();
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        if (listener == null || width <= 0 || height <= 0) {
            return;
        }
        if (drawer == null) {
            drawer = new GlRectDrawer();
        }
        Frame frame = FrameBufferCache.getInstance().getFrame(width, height);
        frame.bind();
        drawer.drawOes(oesTextureId, transformMatrix, width, height, 0, 0, width, height);
        frame.unbind();
        frame.timeStampNs = surfaceTexture.getTimestamp();
        listener.onTextureFrameAvailable(frame);
    }
}
