/*
 * Template for live screens: subclasses override the small hooks below, and the base onCreate
 * calls them in a fixed sequence, so a screen changes its setup by overriding a hook rather than
 * onCreate; the layout hooks decide whether the view steps run at all.
 */
package com.vallenix.tutor.live.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the live screens. onCreate runs, in order: {@link #setupWindow()}, the platform
 * onCreate, {@link #initData(Bundle)} with the intent's extras, then, when the screen names a
 * layout, inflates it into {@link #rootView}, sets it as the content view and calls
 * {@link #onExit()}, the step that sets up the views ({@link #setupViews()} by default).
 * A screen that returns 0 from {@link #getLayoutResId()} sets its content view itself.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Root of the inflated layout; null until onCreate has inflated it, and null for screens
     * without a layout of their own.
     */
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can't be requested once a content view is set, so this goes first.
        setupWindow();
        super.onCreate(savedInstanceState);
        // Arguments are read before the layout is inflated, so setupViews can already use them;
        // without an intent or extras initData gets null.
        initData(getIntent() != null ? getIntent().getExtras() : null);
        int layoutResId = getLayoutResId();
        // With 0, rootView stays null and neither onExit nor setupViews runs; the subclass then
        // sets its content itself.
        if (layoutResId != 0) {
            // Inflated with no parent, so the root's own layout_ attributes are ignored and
            // setContentView gives it full size.
            rootView = LayoutInflater.from(this).inflate(layoutResId, null);
            setContentView(rootView);
            onExit();
        }
    }

    /**
     * The layout of the screen; by default the one named by {@link #getLayoutId()}.
     */
    protected int getLayoutResId() {
        // Screens may override either this or getLayoutId; overriding this one bypasses
        // getLayoutId entirely.
        return getLayoutId();
    }

    /**
     * 0 means no layout: the screen sets its content view itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Full-screen screens hide the title and the status bar; see {@link #setupWindow()}.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Runs before the platform onCreate, while window features can still be requested.
     */
    protected void setupWindow() {
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reads the screen's arguments; extras is null when the intent carries none.
     */
    protected void initData(Bundle extras) {
    }

    /**
     * Runs once the layout is inflated and set; {@link #rootView} is ready.
     */
    public void setupViews() {
    }

    /**
     * The view setup step that onCreate runs after setting the layout (the older room screens
     * override it under this name and call super first). It goes on to {@link #setupViews()}.
     */
    public void onExit() {
        // Overriders that skip super lose the setupViews call.
        setupViews();
    }

    /**
     * Hands the result back to the caller and closes the screen.
     */
    protected void setResultAndFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        // The result is set before finish so the calling screen receives it.
        finish();
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return this;
    }
}
