// Stand-in for org.webrtc.videoengine.ViERenderer of the WebRTC library that the live-video engine
// ships (not served by any registry): it makes the surface that remote video is drawn on. Without
// the native engine nothing draws on it.
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

    public static SurfaceView CreateRenderer(Context context) {
        return CreateRenderer(context, false);
    }

    /**
     * @param useOpenGLES2 the native engine draws with OpenGL ES 2 on the surface; a plain
     *                     SurfaceView serves both cases here
     */
    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        // WebRTC returns its ViEAndroidGLES20 when GLES 2 is requested and supported.
        return new SurfaceView(context);
    }
}
