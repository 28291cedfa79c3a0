package com.vallenix.tutor.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView that sizes itself to the video's aspect ratio once setVideoSize gives a positive
 * width and height.
 */
public class ResizableTextureView extends TextureView
{
	public ResizableTextureView(Context context)
	{
		super(context);
	}

	public ResizableTextureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ResizableTextureView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private int videoWidth;
	private int videoHeight;

	public final void setVideoSize(int width, int height)
	{
		videoWidth = width;
		videoHeight = height;
		requestLayout();// measure again after the change of video size
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Without a known video size these defaults are used unchanged.
		int view_width = getDefaultSize(videoWidth, widthMeasureSpec);
		int view_height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0)
		{
			int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

			if (wSpecMode == MeasureSpec.EXACTLY && hSpecMode == MeasureSpec.EXACTLY)
			{
				// the size is fixed
				view_width = wSpecSize;
				view_height = hSpecSize;
				// adjust size based on aspect ratio
				if (videoWidth * view_height < view_width * videoHeight)
				{
					// too wide, fix view_width
					view_width = Math.round((float) view_height * videoWidth / videoHeight);
				}
				else if (videoWidth * view_height > view_width * videoHeight)
				{
					// too tall, fix view_height
					view_height = Math.round((float) view_width * videoHeight / videoWidth);
				}
			}
			else if (wSpecMode == MeasureSpec.EXACTLY)
			{
				// only the width is fixed, adjust the height to match aspect ratio if there
				// is no hard limit on the height
				view_width = wSpecSize;
				// e.g. 640x480 video at exact width 800 gives height round(800*480/640) = 600.
				view_height = Math.round((float) view_width * videoHeight / videoWidth);
				if (hSpecMode == MeasureSpec.AT_MOST && view_height > hSpecSize)
				{
					// we do not have different layout logic for this case
					view_height = hSpecSize;
				}
			}
			else if (hSpecMode == MeasureSpec.EXACTLY)
			{
				// only the height is fixed, adjust the width to match aspect ratio if there
				// is no hard limit on the width
				view_height = hSpecSize;
				view_width = Math.round((float) view_height * videoWidth / videoHeight);
				if (wSpecMode == MeasureSpec.AT_MOST && view_width > wSpecSize)
				{
					// we do not have different layout logic for this case
					view_width = wSpecSize;
				}
			}
			else
			{
				// neither size is fixed, try to use the video's intrinsic size
				view_width = videoWidth;
				view_height = videoHeight;
				// Height is clamped first, then width; if width is clamped afterwards, height is
				// recomputed from it, so the final size keeps the ratio.
				if (hSpecMode == MeasureSpec.AT_MOST && view_height > hSpecSize)
				{
					// keep the aspect ratio if height won't fit
					view_height = hSpecSize;
					view_width = Math.round((float) view_height * videoWidth / videoHeight);
				}
				if (wSpecMode == MeasureSpec.AT_MOST && view_width > wSpecSize)
				{
					// keep the aspect ratio if width won't fit
					view_width = wSpecSize;
					view_height = Math.round((float) view_width * videoHeight / videoWidth);
				}
			}
		}
		// Each measured dimension is one pixel larger than the computed size.
		setMeasuredDimension(view_width + 1, view_height + 1);
	}
}
