// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), which no registry serves:
// the renderer of the GL surface. It clears each frame, keeps the resource path and start script
// the host gives it, and answers a screen capture with the frame as base64 PNG.
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

    public interface ScreenCaptureCallback {
        void onScreenCaptured(String base64str);
    }

    private static String customJs;
    private String defaultResourcePath;
    private ScreenCaptureCallback screenCaptureCallback;
    private volatile boolean captureRequested;
    private int width;
    private int height;

    public static void setCustomJs(String js) {
        customJs = js;
    }

    public void setDefaultResourcePath(String path) {
        defaultResourcePath = path;
    }

    public void setScreenCaptureCallback(ScreenCaptureCallback callback) {
        screenCaptureCallback = callback;
    }

    /** The next drawn frame is read back and handed to the capture callback. */
    public void captureScreen() {
        captureRequested = true;
    }

    /**
     * The engine's renderer starts its native side here with the resource path; with nothing
     * native here, the path and the custom script are never read.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (captureRequested) {
            captureRequested = false;
            ScreenCaptureCallback callback = screenCaptureCallback;
            if (callback != null) {
                callback.onScreenCaptured(readFrame());
            }
        }
    }

    private String readFrame() {
        if (width <= 0 || height <= 0) {
            return "";
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
