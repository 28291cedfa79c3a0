/*
 * A TextureView that sizes itself to keep the video's aspect ratio inside the limits of its
 * measure specs. setVideoSize stores the frame size and triggers a new layout; onMeasure fits that
 * ratio to exact or maximum sizes, and uses plain default sizing while either dimension is still
 * zero.
 */
package com.bramenia.tutor.module.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class ResizableTextureView extends TextureView {
    /**
     * Zero until setVideoSize is called; while either value is zero, onMeasure skips the
     * aspect-ratio logic.
     */
    private int videoWidth;
    private int videoHeight;

    public ResizableTextureView(Context context) {
        super(context);
    }

    public ResizableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Requests a layout pass so onMeasure runs again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the video size for UNSPECIFIED specs and the spec size for AT_MOST
        // or EXACTLY, which is the result when no video size is known.
        int finalWidth = getDefaultSize(videoWidth, widthMeasureSpec);
        int finalHeight = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Limited by exact dimensions
                finalWidth = widthSpecSize;
                finalHeight = heightSpecSize;
                // Comparing cross products avoids division. For a 1920x1080 video in an exact
                // 1000x1000 box, 1920*1000 exceeds 1000*1080, so the height shrinks to
                // round(1000*1080/1920) = 563 and the width stays 1000.
                if (videoWidth * finalHeight < finalWidth * videoHeight) {
                    finalWidth = Math.round((float) finalHeight * videoWidth / videoHeight);
                } else if (videoWidth * finalHeight > finalWidth * videoHeight) {
                    finalHeight = Math.round((float) finalWidth * videoHeight / videoWidth);
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // Limited by exact width and undefined height
                finalWidth = widthSpecSize;
                // Height follows the width: a 1280x720 video with an exact width of 720 gives
                // round(720*720/1280) = 405.
                finalHeight = Math.round((float) finalWidth * videoHeight / videoWidth);

                // Respect the maximum height
                if (heightSpecMode == View.MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    // Too tall, clamp to the maximum height
                    finalHeight = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Limited by exact height and undefined width
                finalHeight = heightSpecSize;
                // Width follows the height; clamping it below can break the aspect ratio.
                finalWidth = Math.round((float) finalHeight * videoWidth / videoHeight);
                // Respect the maximum width
                if (widthSpecMode == View.MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    // Too wide, clamp to the maximum width
                    finalWidth = widthSpecSize;
                }
            } else {
                // Width and height have not been explicitly specified
                finalWidth = videoWidth;
                // Start at the native size; the height clamp runs first, and the width clamp may
                // then shrink both again.
                finalHeight = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    // Too tall, clamp height and scale width accordingly
                    finalHeight = heightSpecSize;
                    finalWidth = Math.round((float) finalHeight * videoWidth / videoHeight);
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    // Too wide, clamp width and scale height accordingly
                    finalWidth = widthSpecSize;
                    // Height is recomputed from the clamped width, so a width clamp wins over an
                    // earlier height clamp.
                    finalHeight = Math.round((float) widthSpecSize * videoHeight / videoWidth);
                }
            }
        }
        // Pad one pixel in each dimension
        setMeasuredDimension(finalWidth + 1, finalHeight + 1);
    }
}
