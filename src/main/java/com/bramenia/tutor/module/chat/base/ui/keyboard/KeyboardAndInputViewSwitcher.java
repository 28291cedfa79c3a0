/*
 * Coordinates the soft keyboard with an input view owned by a host, such as an emoji or voice
 * area, that shares the space below the text field. A KeyboardHeightProvider on the edit text
 * reports keyboard visibility and height. Heights are raised to a minimum, applied to the host,
 * and saved in SharedPreferences so the next instance starts from the last known height. Going
 * from keyboard to input view fixes the root view's height, hides the keyboard, and defers showing
 * the input view until the keyboard-hidden callback. Each visibility callback also resets the root
 * to MATCH_PARENT.
 */
package com.bramenia.tutor.module.chat.base.ui.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * 在软键盘与输入选择器（表情区、语音区等）之间切换。
 * 核心思想：
 * 1. 切换容器高度，隐藏输入选择区域
 * 2. OnTouchListener 进行输入状态切换：从输入选择器进入键盘状态
 */
public class KeyboardAndInputViewSwitcher implements KeyboardHeightProvider.KeyboardHeightListener {
    private View rootView;
    private InputViewHost inputViewHost;
    private EditText inputEditText;
    /**
     * Minimum input view height, and the fallback when no height has been saved.
     */
    private int defaultInputViewHeight;

    private KeyboardVisibilityListener visibilityListener;

    /**
     * 待完成的事件
     */
    private Runnable pendingRunnable;
    private Context context;

    /**
     * Its open flag is the only source for isKeyboardOpen.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * 布局管理
     *
     * @param rootView                需要占据除输入框的空间的 View
     * @param inputViewHost           具体某一个输入的管理
     * @param inputEditText           输入框
     * @param defaultInputViewHeight  默认输入View的高度（未拿到之前）
     */
    public KeyboardAndInputViewSwitcher(
            View rootView,
            InputViewHost inputViewHost,
            EditText inputEditText,
            int defaultInputViewHeight) {
        this.rootView = rootView;
        this.inputViewHost = inputViewHost;
        this.inputEditText = inputEditText;
        this.defaultInputViewHeight = defaultInputViewHeight;

        this.context = this.rootView.getContext();

        //--- 输入选择器显示时点击输入框，切换到键盘
        this.inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_UP only and returns false, so the EditText still handles the
                // touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP && KeyboardAndInputViewSwitcher.this.inputViewHost.isInputViewVisible()) {
                    // 关闭输入选择器，打开键盘
                    switchToKeyboard();
                }
                return false;
            }
        });

        // The provider holds this switcher weakly and unregisters on the first layout after the
        // switcher is collected.
        this.keyboardHeightProvider = new KeyboardHeightProvider(this.inputEditText, KeyboardAndInputViewSwitcher.this);
        // Applies the saved or default height before any keyboard measurement arrives.
        restoreInputViewHeight();
    }

    /**
     * 在切换容器高度之前调用，高度直接设置为当前高度
     */
    private void freezeContainerHeight() {
        // Replaces MATCH_PARENT with the measured pixel height until onKeyboardVisibilityChanged
        // resets it.
        ViewGroup.LayoutParams p = rootView.getLayoutParams();
        p.height = rootView.getHeight();
        rootView.setLayoutParams(p);
    }

    /**
     * 在隐藏输入选择器之前调用，缩小容器高度
     */
    private void shrinkContainerForInputView() {
        if (inputViewHost.isInputViewVisible()) {
            ViewGroup.LayoutParams p = rootView.getLayoutParams();
            // For example, a 1200 px root with a 600 px input view becomes 600 px.
            p.height = rootView.getHeight() - inputViewHost.getInputViewHeight();
            rootView.setLayoutParams(p);
        }
    }

    /**
     * 恢复容器高度
     */
    private void resetContainerHeight() {
        ViewGroup.LayoutParams p = rootView.getLayoutParams();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(p);
    }

    /**
     * 切换到输入选择器
     */
    private void switchToInputView() {
        if (inputViewHost.isInputViewVisible()) {
            // 输入选择器已显示，只需隐藏键盘
            hideKeyboard();
        } else if (isKeyboardOpen()) {
            // 键盘打开状态：键盘收起后再显示输入选择器
            freezeContainerHeight();
            hideKeyboard();
            // Run from onKeyboardVisibilityChanged(false); a newer request replaces one still
            // pending.
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    inputViewHost.setInputViewVisibility(View.VISIBLE);
                }
            };
        } else {
            // 打开输入选择器
            inputViewHost.setInputViewVisibility(View.VISIBLE);
        }
    }

    private void switchToKeyboard() {
        // Case1: keyboard is open
        if (isKeyboardOpen()) {
            // The keyboard is already up, so only focus is taken and the input view hidden, with
            // no height change.
            inputEditText.requestFocus();
            inputViewHost.setInputViewVisibility(View.GONE);
        } else {
            // Case2: keyboard is closed
            // Case3: input view is open
            if (inputViewHost.isInputViewVisible()) {
                // hideInputView shrinks the root before hiding; the MATCH_PARENT reset comes with
                // the next keyboard visibility callback.
                this.hideInputView();
            }
            showKeyboard();
        }
    }

    /**
     * @param showInputView 是否显示输入选择器，true：显示，false：隐藏
     * @param showKeyboard  是否显示键盘，true：显示, false: 隐藏键盘
     */
    public void setKeyboardAndInputViewVisibility(boolean showInputView, boolean showKeyboard) {
        Log.d(TAG, String.format(
                "setVisibilityOfKeyboardAndInputView: showInputView = %s showKeyboard = %s", showInputView, showKeyboard));

        // Both true is rejected; both false hides whichever one is showing.
        if (showInputView && showKeyboard) {
            throw new IllegalArgumentException("Cannot show InputView and Keyboard at same time!");
        }

        if (inputViewHost.isInputViewVisible()) {
            // InputView: open
            if (showKeyboard) {
                switchToKeyboard();
            } else if (!showInputView) {
                // InputView: open, Keyboard: closed
                inputViewHost.setInputViewVisibility(View.GONE);
            }
        } else {
            // InputView: close
            if (isKeyboardOpen()) {
                // Keyboard open and input view wanted: this goes through the deferred switch.
                if (showInputView) {
                    switchToInputView();
                } else if (!showKeyboard) {
                    hideKeyboard();
                }
            } else {
                // Nothing is open, so the requested one is shown directly; both false changes
                // nothing.
                if (showInputView) {
                    inputViewHost.setInputViewVisibility(View.VISIBLE);
                } else if (showKeyboard) {
                    showKeyboard();
                }
            }
        }
    }

    private void hideInputView() {
        //--- 缩小容器高度，并隐藏输入选择器
        shrinkContainerForInputView();
        inputViewHost.setInputViewVisibility(View.GONE);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        Log.d(TAG, String.format("onVisibilityChanged, visible=%s, hasFocus=%s, inputViewVisible=%s", visible,
                inputEditText.hasFocus(), inputViewHost.isInputViewVisible()));

        // Each visibility change ends any height fixed by freezeContainerHeight or
        // shrinkContainerForInputView.
        resetContainerHeight();

        if (visible) {
            // 键盘显示
            inputEditText.requestFocus(); // 手动获取焦点
            // When the keyboard appears by any route, the input view is closed so the two never
            // show at once.
            if (inputViewHost.isInputViewVisible()) {
                inputViewHost.setInputViewVisibility(View.GONE);
            }
        } else {
            // 键盘收起后执行待完成的事件
            if (pendingRunnable != null) {
                // Cleared after running so the deferred show happens only once.
                pendingRunnable.run();
                pendingRunnable = null;
            }
        }

        // isKeyboardOpen already equals visible here, because the tracker updates its flag before
        // calling back.
        notifyVisibilityListener();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int previousHeight) {
        Log.d(TAG, String.format("onKeyBoardHeightChanged, height=%d", height));
        // For example, with a default of 700, a measured 650 becomes 700 and 800 stays 800.
        int finalHeight = height < defaultInputViewHeight ? defaultInputViewHeight : height;
        inputViewHost.setInputViewHeight(finalHeight);
        saveInputViewHeight(finalHeight);
    }

    /**
     * 保存键盘高度变化值到 本地存储中
     *
     * @param height 键盘高度
     */
    private void saveInputViewHeight(int height) {
        // apply() writes to disk asynchronously.
        getPrefs().edit().putInt(INPUT_VIEW_HEIGHT_KEY, height).apply();
    }

    private void notifyVisibilityListener() {
        if (visibilityListener != null) {
            visibilityListener.onInputStateChanged(isKeyboardOpen());
        }
    }

    private SharedPreferences getPrefs() {
        // Uses the application context and a fixed file name, so every instance shares the saved
        // height.
        return context.getApplicationContext().getSharedPreferences("KeyboardAndInputViewSwitcher", Context.MODE_PRIVATE);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        inputEditText.requestFocus();
        KeyboardUtils.showKeyboard(context, inputEditText, true);
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        inputEditText.clearFocus();
        KeyboardUtils.hideKeyboard(context, inputEditText);
    }

    private void restoreInputViewHeight() {
        // Falls back to the default when nothing has been stored.
        int height = getPrefs().getInt(INPUT_VIEW_HEIGHT_KEY, defaultInputViewHeight);
        inputViewHost.setInputViewHeight(height);
    }

    private boolean isKeyboardOpen() {
        return keyboardHeightProvider.isKeyboardOpen();
    }

    /**
     * Implemented by the owner of the input view; this class passes View.VISIBLE or View.GONE to
     * setInputViewVisibility.
     */
    public interface InputViewHost {
        boolean isInputViewVisible();

        int getInputViewHeight();

        void setInputViewHeight(int height);

        void setInputViewVisibility(int viewVisibility);
    }


    private static final String TAG = "a";

    private static final String INPUT_VIEW_HEIGHT_KEY = "KeyboardAndInputViewSwitcher.INPUT_VIEW_HEIGHT_KEY";

    /**
     * Told after each keyboard visibility change whether the keyboard is now open.
     */
    public interface KeyboardVisibilityListener {
        void onInputStateChanged(boolean visibility);
    }
}
