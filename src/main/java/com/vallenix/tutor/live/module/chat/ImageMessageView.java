/*
 * Chat row that shows a caption and an image sized to fit the list width, loaded with Picasso from
 * a locally cached file or from a remote URL. Each load arms a 10-second timeout on a main-thread
 * handler. Whichever comes first, the load callback or the timeout, decides whether the retry view
 * is shown, and the later one is ignored. Tapping retry runs the same load again.
 */
package com.vallenix.tutor.live.module.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.oss.TutorImageOSS;

import java.io.File;

public class ImageMessageView extends LinearLayout {

    private static final int MIN_WIDTH = ScreenUtils.dpToPx(74.0F);
    private static final int MIN_HEIGHT = ScreenUtils.dpToPx(24.0F);
    /**
     * Static, so the first measured width is shared by every instance; while it is 0, sizing waits
     * until this view has been laid out.
     */
    private static int containerWidth = 0;

    private TextView textView;
    private ImageView image;
    private FrameLayout imageContainer;
    private View progressView;
    private View retryView;

    private int messageId;
    private String imageKey;

    private Handler mainHandler;
    private Runnable timeoutRunnable;
    private boolean timedOut;

    public ImageMessageView(Context context) {
        this(context, null);
    }

    public ImageMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LiveResources.Layout2.live_view_chat_image_message, this);
        setOrientation(LinearLayout.VERTICAL);

        textView = (TextView) findViewById(LiveResources.IdRes.live_text);
        imageContainer = (FrameLayout) findViewById(LiveResources.IdRes.image_container);
        image = (ImageView) findViewById(LiveResources.IdRes.image);
        progressView = findViewById(LiveResources.IdRes.progress);
        retryView = findViewById(LiveResources.IdRes.retry);
        retryView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getActionMasked()) {
                    // Asks parents not to intercept while the finger is down, so a scrolling list
                    // does not take the tap.
                    case MotionEvent.ACTION_DOWN:
                        requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        loadImage();
                        requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Consumes every event, so the retry view receives the whole gesture.
                return true;
            }
        });

        mainHandler = new Handler(Looper.getMainLooper());
        initTimeoutTask();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setData(int messageId, String imageKey, int width, int height) {
        this.messageId = messageId;
        this.imageKey = imageKey;
        // Non-positive sizes leave the current layout params as they are.
        if (width > 0 && height > 0) {
            updateSize(width, height);
        }
        loadImage();
    }

    private void updateSize(final int width, final int height) {
        if (containerWidth == 0) {
            // 父界面还没layout, delay layout
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Waits for a layout with a real width, unregisters itself, then posts the
                    // sizing again so it runs with the cached width.
                    if (ImageMessageView.this.getMeasuredWidth() > 0) {
                        containerWidth = ImageMessageView.this.getMeasuredWidth();
                        removeOnLayoutChangeListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                updateSize(width, height);
                            }
                        });
                    }
                }
            });
            return;
        }
        // Example: if the dp sizes convert to 600 by 400 px and containerWidth is 300, the height
        // becomes 400 * 300 / 600 = 200 and the width 300; images no wider than the container keep
        // their size.
        int targetW = ScreenUtils.dpToPx(width);
        int targetH = ScreenUtils.dpToPx(height);
        if (targetW > containerWidth) {
            targetH = targetH * containerWidth / targetW;
            targetW = containerWidth;
        }

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = targetW;
        layoutParams.height = targetH;
        final LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
        // The container is never smaller than MIN_WIDTH by MIN_HEIGHT, even for tiny images.
        layoutParams1.width = Math.max(targetW, MIN_WIDTH);
        layoutParams1.height = Math.max(targetH, MIN_HEIGHT);

        post(new Runnable() {
            @Override
            public void run() {
                image.setLayoutParams(layoutParams);
                imageContainer.setLayoutParams(layoutParams1);
            }
        });
    }

    private void loadImage() {
        retryView.setVisibility(View.GONE);
        // Clears every callback on this handler, including an earlier timeout, before arming a
        // fresh one.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(timeoutRunnable, 10 * 1000);
        timedOut = false;

        String filePath = ReplayCache.getDefault().getImageMessagePath(messageId, imageKey);
        File file = new File(filePath);
        // A cached file is loaded with the spinner hidden; otherwise the spinner shows while the
        // image is fetched from its resized URL.
        if (file.exists()) {
            progressView.setVisibility(View.GONE);
            Picasso.with(getContext()).load(file).into(image, getCallback());
        } else {
            progressView.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(TutorImageOSS.getResizedUrl(imageKey, 0, 0)).into(image, getCallback());
        }
    }

    private Callback getCallback() {
        return new Callback() {
            @Override
            public void onSuccess() {
                onLoadResult(true);
            }

            @Override
            public void onError() {
                onLoadResult(false);
            }
        };
    }

    /**
     * Ignored when the Activity is gone or after a timeout; otherwise hides the spinner, cancels
     * the timeout and shows retry only on failure.
     */
    private void onLoadResult(boolean success) {
        if (!isActivityAlive()) {
            return;
        }

        // 在已经超时后，又返回了结果，不处理。
        if (timedOut) {
            return;
        }

        progressView.setVisibility(GONE);
        mainHandler.removeCallbacksAndMessages(null);
        retryView.setVisibility(success ? View.GONE : VISIBLE);
    }

    private void initTimeoutTask() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }
                // onLoadResult runs before timedOut is set, so the timeout itself shows the retry
                // view, and a Picasso result that arrives afterwards is dropped.
                onLoadResult(false);
                timedOut = true;
            }
        };
    }

    private boolean isActivityAlive() {
        // Returns false for any context that is not itself an Activity, so in that case neither
        // results nor timeouts change the views.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }
}
