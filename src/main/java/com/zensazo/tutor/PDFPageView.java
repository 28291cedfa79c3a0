/*
 * A FrameLayout that shows one rendered PDF page in an ImageView and manages a loading indicator,
 * either an inflated view or an external dialog delegate. loadPage builds a "url:page" key; when
 * it matches the page already shown, it only clears the indicator and reports the stored rect,
 * otherwise it hands a PageTask to the PageLoader, running it at once when nothing is rendering.
 * Static accessors let the loading callbacks read and write the view's private state. The bitmap
 * is recycled on detach, and the detached flag is exposed through isDetached.
 */
package com.zensazo.tutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.ContentResizer;
import unnamed.LoadDialogDelegate;
import unnamed.LoadViewShower;
import unnamed.PageCallback;
import unnamed.PageLoader;
import unnamed.PageTask;
import unnamed.StrokeCallback;

public class PDFPageView extends FrameLayout {

	private LoadDialogDelegate loadDialogDelegate;

	/**
	 * Holds currentTask and pendingTask, which loadPage reads and writes directly.
	 */
	private PageLoader renderer;
	private View loadView;

	/**
	 * Set through setPageKey and compared in loadPage to skip reloading the page already shown.
	 */
	public String pageKey;
	private Bitmap pageBitmap;
	public ImageView pageImage;
	public View contentView;

	public Rect pageRect = new Rect();

	private boolean detached;

	// Accessors used by the page loading callbacks.
	public static Bitmap setPageBitmap(PDFPageView view, Bitmap bitmap) {
		view.pageBitmap = bitmap;
		return bitmap;
	}

	public static String setPageKey(PDFPageView view, String pageKey) {
		view.pageKey = pageKey;
		return pageKey;
	}

	/**
	 * With a delegate set, any inline load view is removed first so only the delegate shows;
	 * without one, the view is inflated once and reused.
	 */
	public static void showLoading(PDFPageView view) {
		if (view.loadDialogDelegate != null) {
			if (view.loadView != null) {
				view.removeView(view.loadView);
				view.loadView = null;
			}
			view.loadDialogDelegate.show();
		} else {
			if (view.loadView == null) {
				view.loadView = LayoutInflater.from(view.getContext())
						.inflate(com.vallenix.pdfrender.R.layout.view_load_pdf, view, false);
			}
			// A view that already has a parent would make addView throw, so it is added only when
			// detached from any parent.
			if (view.loadView.getParent() == null) {
				view.addView(view.loadView);
				view.loadView.bringToFront();
				LayoutParams lp = (LayoutParams) view.loadView.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				lp.width = LayoutParams.WRAP_CONTENT;
				lp.height = LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
				view.loadView.setLayoutParams(lp);
				// The view is added centred but INVISIBLE, and LoadViewShower is posted to run 200
				// ms later.
				view.loadView.setVisibility(View.INVISIBLE);
				view.postDelayed(new LoadViewShower(view), 200L);
			}
		}
	}

	public static void cancelLoadFor(PDFPageView view) {
		view.cancelLoad();
	}

	public static View contentViewOf(PDFPageView view) {
		return view.contentView;
	}

	public static ImageView pageImageOf(PDFPageView view) {
		return view.pageImage;
	}

	public static Bitmap pageBitmapOf(PDFPageView view) {
		return view.pageBitmap;
	}

	public static Rect pageRectOf(PDFPageView view) {
		return view.pageRect;
	}

	public static boolean isDetached(PDFPageView view) {
		return view.detached;
	}

	public static void recycleBitmapOf(PDFPageView view) {
		view.recycleBitmap();
	}

	public static View loadViewOf(PDFPageView view) {
		return view.loadView;
	}

	public PDFPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public PDFPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PDFPageView(Context context) {
		super(context);
		initViews();
	}

	private void initViews(){
		renderer = new PageLoader(getContext());
		this.pageImage = new ImageView(getContext());
		addView(pageImage);
	}

	public final void loadPage(String fileUrl, int pageNo, StrokeCallback cb){
		// For example "book.pdf" and page 3 give the key "book.pdf:3".
		String pageKey = String.format("%s:%d", fileUrl, pageNo);
		// The requested page is already the one shown, so no task is made; the indicator is
		// cleared and the callback gets the current pageRect.
		if (TextUtils.equals(this.pageKey, pageKey)) {
			cancelLoad();
			if (cb != null) {
				cb.onPageLoaded(fileUrl, pageNo, pageRect);
			}
			return;
		}
		// The size limit is computed now, from the view's current size and free memory, and
		// travels with the task.
		PageTask pageTask = new PageTask(renderer, new PageCallback(this, cb, pageKey), fileUrl, pageNo, getMaxSize());
		// queue the task and start it at once when nothing is rendering
		renderer.pendingTask = pageTask;
		// A later loadPage overwrites pendingTask, so only the newest request waits behind the
		// running one.
		if (renderer.currentTask == null) {
			renderer.currentTask = renderer.pendingTask;
			renderer.pendingTask = null;
			renderer.runTask(renderer.executor, renderer.currentTask);
		}
	}

	/**
	 * The pixel budget is a tenth of the heap still available (max minus total plus free), at four
	 * bytes per pixel. Example: a 1080x1920 view with freeSize 5,000,000 needs 8,294,400 bytes, so
	 * width becomes sqrt(1080*5,000,000/(1920*4)) = 838, then height, using the reduced width,
	 * becomes sqrt(1920*5,000,000/(838*4)) = 1692.
	 */
	private Point getMaxSize() {
		final Runtime info = Runtime.getRuntime();
		final long freeSize = (info.maxMemory() - info.totalMemory() + info.freeMemory()) / 10;

		int maxWidth = getWidth();
		int maxHeight = getHeight();

		// 如果View废了
		if (maxWidth * maxHeight <= 0) {
			maxWidth = 800;
			maxHeight = 800;
		}

		// 降格
		if (maxWidth * maxHeight * 4 > freeSize) {
			maxWidth = (int) Math.sqrt(maxWidth * freeSize / (maxHeight * 4));
			maxHeight = (int) Math.sqrt(maxHeight * freeSize / (maxWidth * 4));
		}

		// The warning appears only when the view's area exceeds four times the reduced area; in
		// the 1080x1920 example 2,073,600 is below 4*838*1692, so no toast is shown.
		if (getWidth() * getHeight() > maxWidth * maxHeight * 4) {
			Toast.makeText(getContext(), "内存不足，降低了课件清晰度", Toast.LENGTH_LONG).show();
		}

		return new Point(maxWidth, maxHeight);
	}

	public Rect getPageRect() {
		return pageRect;
	}

	/**
	 * The load view is dropped, not only hidden, so the next showLoading inflates a new one.
	 */
	public final void cancelLoad(){
		if(loadDialogDelegate != null){
			loadDialogDelegate.dismiss();
		}
		if (loadView != null) {
			removeView(loadView);
			loadView = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		recycleBitmap();
	}

	/**
	 * Skips a bitmap already recycled; the field is nulled so pageBitmapOf returns null
	 * afterwards.
	 */
	private void recycleBitmap() {
		if (pageBitmap != null && !pageBitmap.isRecycled()) {
			pageBitmap.recycle();
			pageBitmap = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
	}

	public void setLoadDialogDelegate(LoadDialogDelegate loadDialogDelegate) {
		this.loadDialogDelegate = loadDialogDelegate;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a visible content view is resized; PageLoader.scaleToFit maps its current layout
		// size onto the new view size, and the new params are applied through ContentResizer
		// posted on the content view.
		if(contentView != null && contentView.getVisibility() == View.VISIBLE){
			LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
			Point targetSize = PageLoader.scaleToFit(new Point(lp.width, lp.height), new Point(w, h));
			lp.width = targetSize.x;
			lp.height = targetSize.y;
			contentView.post(new ContentResizer(this, lp));
		}
	}


}
