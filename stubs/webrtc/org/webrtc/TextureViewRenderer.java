// Stand-in for org.webrtc.TextureViewRenderer of the WebRTC build that the live-video engine ships
// (not served by any registry): the TextureView that a video track draws into. No GL renderer
// runs here: each frame is counted, its size kept, and handed back at once.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.sdk.api.VideoRenderConfig;

public class TextureViewRenderer extends TextureView implements VideoRenderer.Callbacks, IRenderTarget {

    private final VideoRenderConfig config;
    private boolean initialized;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private long framesReceived;

    public TextureViewRenderer(Context context) {
        this(context, (VideoRenderConfig) null);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.config = null;
    }

    public TextureViewRenderer(Context context, VideoRenderConfig config) {
        super(context);
        this.config = config;
    }

    /** Prepares the view for frames; calling it again on a prepared view does nothing. */
    public void init() {
        synchronized (this) {
            initialized = true;
        }
    }

    /** Stops taking frames; frames that arrive afterwards are handed back undrawn. */
    public void release() {
        synchronized (this) {
            initialized = false;
            framesReceived = 0;
        }
    }

    public VideoRenderConfig getConfig() {
        return config;
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        synchronized (this) {
            if (initialized && frame != null) {
                framesReceived++;
                frameWidth = frame.rotatedWidth();
                frameHeight = frame.rotatedHeight();
                frameRotation = frame.rotationDegree;
            }
        }
        VideoRenderer.renderFrameDone(frame);
    }

    public synchronized int getFrameWidth() {
        return frameWidth;
    }

    public synchronized int getFrameHeight() {
        return frameHeight;
    }

    public synchronized int getFrameRotation() {
        return frameRotation;
    }

    public synchronized long getFramesReceived() {
        return framesReceived;
    }

    /** A frame of the engine's render graph: counted and its size kept like the others, then unlocked. */
    @Override
    public void newFrameReady(Frame frame, int index) {
        synchronized (this) {
            if (initialized && frame != null) {
                framesReceived++;
                frameWidth = frame.getWidth();
                frameHeight = frame.getHeight();
            }
        }
        if (frame != null) {
            frame.unLock();
        }
    }

    @Override
    public int nextAvailableFrameIndex() {
        return 0;
    }
}
