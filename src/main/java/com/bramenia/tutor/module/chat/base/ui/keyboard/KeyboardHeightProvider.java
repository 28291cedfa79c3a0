/*
 * Watches the global layouts of a view's tree to infer the soft keyboard's state. On each layout
 * it reads the window's visible frame and compares its height with the screen height from
 * KeyboardUtils. A tracker then decides: a gap above 100 dp counts as open, and the keyboard
 * height is the open gap minus the last closed gap. Callbacks go to a weakly held listener, and
 * once that listener is gone the provider unregisters itself.
 */
package com.bramenia.tutor.module.chat.base.ui.keyboard;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bramenia.android.common.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 键盘监测器，包含键盘可见性和高度变化的回调
 */
/*package*/ class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 键盘高度和可见性变化的回调
     */
    interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height, int previousHeight);

        void onKeyboardVisibilityChanged(boolean visible);
    }

    private final View rootView;
    /**
     * Held weakly so the provider does not keep its listener alive; onGlobalLayout checks it on
     * each call.
     */
    private WeakReference<KeyboardHeightListener> listenerRef;
    private KeyboardHeightTracker heightTracker = new KeyboardHeightTracker(ScreenUtils.dpToPx(100.0F));


    KeyboardHeightProvider(View rootView, KeyboardHeightListener listener) {
        if (rootView == null) {
            throw new IllegalArgumentException("Root view cannot be null.");
        }

        this.listenerRef = new WeakReference<>(listener);
        this.rootView = rootView;
        // Registers at once; removal happens only inside onGlobalLayout.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 是否处于键盘打开的情况下
     */
    public boolean isKeyboardOpen() {
        return this.heightTracker.isOpen;
    }

    /**
     * 每一次页面需要重新布局的时候都会进入
     */
    @Override
    public void onGlobalLayout() {
        final KeyboardHeightListener listener = this.listenerRef.get();
        if (listener == null) {
            KeyboardUtils.removeOnGlobalLayoutListener(rootView.getViewTreeObserver(), this);
            return;
        }

        //---添加一个子线程获取当前可见区域的视图坐标，但是如果一秒钟未获取到，直接跳出当前方法，等待下一个Layout刷新
        FutureTask<Rect> futureTask = new FutureTask<>(new Callable<Rect>() {
            @Override
            public Rect call() throws Exception {
                return this.getVisibleFrame();
            }

            public Rect getVisibleFrame() throws Exception {
                Rect rect = new Rect();
                try {
                    rootView.getWindowVisibleDisplayFrame(rect);
                    return rect;
                } catch (RuntimeException e) {
                    Log.e(TAG, "", e);
                    // A null result is treated the same as a timeout below.
                    return null;
                }
            }
        });
        new Thread(futureTask).start();

        Rect frame = null;
        try {
            frame = futureTask.get(1000, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
        }
        if (frame == null) {
            Log.e(TAG, "Timeout on getting visible frame");
            return;
        }

        // Uses the full screen height rather than the root view's, so the gap covers everything
        // outside the visible frame.
        int appUsableHeight = KeyboardUtils.getScreenSize(rootView.getContext()).y;
        this.heightTracker.updateHeight(appUsableHeight, frame.height(), listener);
    }

    private static class KeyboardHeightTracker {
        private final int openThreshold;
        /**
         * -1 means not yet measured; a height is reported only after both an open and a closed
         * measurement exist.
         */
        private int lastClosedHeight = -1;
        private int lastOpenHeight = -1;

        private boolean isOpen;

        /**
         * Last keyboard height reported, or -1 before the first; it is passed on as
         * previousHeight.
         */
        private int lastHeightDiff = -1;

        KeyboardHeightTracker(int openThreshold) {
            this.openThreshold = openThreshold;
        }

        public void updateHeight(int appUsableHeight, int visibleFrameHeight, KeyboardHeightListener listener) {
            int heightDiff = appUsableHeight - visibleFrameHeight;  // 真实键盘的高度
            // For example, with 100 dp equal to 300 px at density 3, a 2400 px screen and a 1500
            // px frame give 900, which is open; a 2280 px frame gives 120, which is closed.
            boolean isOpened = heightDiff > openThreshold;
            if (isOpened) {
                lastOpenHeight = heightDiff;
            } else {
                lastClosedHeight = heightDiff;
            }
            Log.d(TAG, String.format("Tracker, appUsableHeight=%d, visibleFrameHeight=%d, heightDiff=%d, isOpen=%s", appUsableHeight, visibleFrameHeight, heightDiff, isOpened));

            if (isOpened && lastOpenHeight != -1 && lastClosedHeight != -1) {
                // 打开与关闭时高度差之差即键盘高度
                int trates = lastOpenHeight - lastClosedHeight;
                if (lastHeightDiff != trates) {
                    listener.onKeyboardHeightChanged(trates, lastHeightDiff);
                    lastHeightDiff = trates;
                }
            }

            // Trigger visibility change event
            if (isOpened != this.isOpen) {
                this.isOpen = isOpened;
                listener.onKeyboardVisibilityChanged(isOpened);
            }
        }
    }

    private static final String TAG = "c";
}
