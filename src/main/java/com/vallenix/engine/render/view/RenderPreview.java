/*
 * Keeps the first SurfaceTexture the view receives and sets it back whenever the view reports a
 * new one, so the same texture survives detach and reattach. Returning false from
 * onSurfaceTextureDestroyed leaves it unreleased so it can be set again, and setSurfaceTexture
 * also records any texture supplied from outside.
 */
package com.vallenix.engine.render.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RenderPreview extends TextureView implements TextureView.SurfaceTextureListener {

    private SurfaceTexture mLastSurfaceTexture;

    public RenderPreview(Context context) {
        super(context);
        init();
    }

    public RenderPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RenderPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
    }


    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Recording it here makes an externally supplied texture the one restored on the next
        // availability callback.
        super.setSurfaceTexture(surfaceTexture);
        mLastSurfaceTexture = surfaceTexture;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mLastSurfaceTexture == null) {
            mLastSurfaceTexture = surface;
        } else {
            // Replaces the texture just created with the kept one.
            setSurfaceTexture(mLastSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Not releasing keeps mLastSurfaceTexture valid for reattachment.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
