/*
 * An ImageView that shows bitmaps fetched on background tasks and tracks whether a real image has
 * arrived, which decides how theming treats it. A UrlImageLoadTask loads the bitmap off the UI
 * thread through ImageLoader. In onPostExecute it sets the bitmap on the view only if it is still
 * the view's loadTask, so a load has to be stored in loadTask to ever take effect. Each outcome
 * then goes through notifyImageLoaded to the optional callback. The loaded flag, set by a
 * successful load, switches isThemeEnabled between the local and remote switches and stops
 * updateTheme from reapplying the preview image.
 */
package com.zensazo.android.common.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.image.loader.ImageLoader;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageView extends ImageView
        implements ThemeAware {

	public static enum Mode{
		NONE,LOCAL,REMOTE
	}
	public Mode mode = Mode.NONE;

	public static ExecutorService threadPool = Executors.newFixedThreadPool(3);

	public String imageUrl;
	public ImageLoadTask loadTask;
	private int previewImage;
	private boolean localThemeEnable, remoteThemeEnable;
	public boolean loaded = false;
	private ImageLoadedCallback loadedCallback;

	public AsyncImageView(Context context) {
		super(context);
		LayoutInflater.from(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context);
	}

	/**
	 * Sets the theme preview image.
	 */
	private void setPreviewImage(int imageId) {
		this.previewImage = imageId;
		ThemePlugin.getInstance().applyPreviewImage(getContext(), this, previewImage);
	}

	public ThemePlugin getThemePlugin() {
		return ThemePlugin.getInstance();
	}

	public static interface ImageLoadedCallback {
		void onImageLoaded(boolean success);
	}

	/**
	 * Success only ever sets loaded and never clears it, so one earlier success keeps the view in
	 * the loaded state for theming even if a later load fails; the callback hears every outcome.
	 */
	public final void notifyImageLoaded(boolean success) {
		if (success) {
			loaded = true;
		}
		if (loadedCallback != null) {
			loadedCallback.onImageLoaded(success);
		}
	}

	public final void cancelLoading() {
		// Tasks that already finished are left alone. cancel(false) lets a running doInBackground
		// complete, and when cancel reports false, the marker flag still makes onPostExecute
		// discard the result.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			if (!loadTask.cancel(false)) {
				loadTask.markCancelled();
			}
		}
	}

	public void setThemeEnable(boolean local, boolean remote) {
		localThemeEnable = local;
		remoteThemeEnable = remote;
	}

	public void setImageLoadedCallback(ImageLoadedCallback callback) {
		loadedCallback = callback;
	}

	@Override
	public final boolean isThemeEnabled() {
		return ThemeUtils.isThemeActive(getContext())
				&& (loaded ? localThemeEnable : remoteThemeEnable);
	}

	@Override
	public final void updateTheme() {
		if (!loaded) {
			getThemePlugin().applyImage(this, previewImage);
		}
	}

	/**
	 * Inner, non-static class: results are applied to and reported on the enclosing view, while
	 * viewRef only checks that the view is still reachable.
	 */
	public abstract class ImageLoadTask extends AsyncTask {
		protected boolean cancelled = false;
		protected final WeakReference<AsyncImageView> viewRef;

		@Override
		protected void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;
			// Either cancel path turns the result into null, which falls into the failure branch
			// below.
			if (isCancelled() || cancelled) {
				bitmap = null;
			}
			if (viewRef != null) {
				// A null bitmap reports failure; a non-null bitmap from a task that is no longer
				// loadTask, or whose view has been collected, is dropped with no report at all.
				if (bitmap != null) {
					AsyncImageView view = viewRef.get();
					ImageLoadTask currentTask = AsyncImageView.this.loadTask;
					// Only the latest task may set the bitmap
					if (view != null && this == currentTask) {
						view.setImageBitmap(bitmap);
						AsyncImageView.this.notifyImageLoaded(true);
					}
				} else {
					AsyncImageView.this.notifyImageLoaded(false);
				}
			}
		}

		protected ImageLoadTask(AsyncImageView view) {
			viewRef = new WeakReference<>(view);
		}

		public final void markCancelled() {
			cancelled = true;
		}

		/**
		 * Subclasses return a key identifying what they load.
		 */
		public abstract int getTaskKey();
	}

	public final class UrlImageLoadTask extends ImageLoadTask {
		public String url;

		@Override
		protected final Object doInBackground(Object[] params) {
			return loadBitmap();
		}

		public UrlImageLoadTask(AsyncImageView view, String url) {
			super(view);
			this.url = url;
		}

		private Bitmap loadBitmap() {
			Bitmap bitmap;
			// Skips the load when the view has been garbage collected, since nothing could display
			// the result.
			if (viewRef.get() == null) {
				bitmap = null;
			} else {
				try {
					bitmap = ImageLoader.getInstance().loadBitmap(url);
				} catch (Throwable e) {
					Logger.error(this, "", e);
					bitmap = null;
				}
			}
			return bitmap;
		}

		@Override
		public final int getTaskKey() {
			// Equal urls give equal keys; url must be non-null when this is called.
			return url.hashCode();
		}
	}
}
