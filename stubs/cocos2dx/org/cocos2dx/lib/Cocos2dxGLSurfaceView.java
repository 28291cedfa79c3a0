// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), which no registry serves:
// the GL surface that the engine renders its scene into through a Cocos2dxRenderer.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Touch and key input reach no engine here; the engine's own view passes them to its renderer.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private Cocos2dxRenderer renderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setFocusableInTouchMode(true);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
        setRenderer(renderer);
    }

    /** Stops the GL thread; the view is not used again. */
    public void destroy() {
        onPause();
        renderer = null;
    }
}
