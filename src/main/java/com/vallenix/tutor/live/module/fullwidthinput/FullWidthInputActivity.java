/*
 * Hosts one full-width input fragment that the launching intent chooses, shows it in the layout,
 * and finishes with that fragment's result. A global layout listener on the window root measures
 * how far the visible frame falls short of the root's height to track whether the soft keyboard is
 * shown. When the keyboard goes from shown to hidden, the fragment submits its result. Tapping the
 * blank area cancels the result through the click listener. onInputFinished hides the keyboard and
 * finishes with RESULT_OK or RESULT_CANCELED, depending on the fragment.
 */
package com.vallenix.tutor.live.module.fullwidthinput;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseActivity;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.helper2.AndroidUtilsKt;
import com.bramenia.android.common.util.ScreenUtils;

public class FullWidthInputActivity extends BaseActivity implements FullWidthInputHost {
    private IDebugLog log = FrogLog.createLog("FullWidthInputActivity");
    /**
     * Package-visible so the blank-area listener can call cancelResult. It stays null when the
     * intent is missing or bar_type is outside 0 to 4.
     */
    FullWidthInputHandler inputFragment;
    /**
     * Only the layout listener sets this flag, so submitResult fires once per change from shown to
     * hidden, not on every layout pass.
     */
    private boolean keyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing bar_type reads as 0, which picks FullWidthChatFragment.
            int barType = intent.getIntExtra("bar_type", 0);
            if (barType == 0) {
                inputFragment = FullWidthChatFragment.fromIntent(intent);
            } else if (barType == 1) {
                inputFragment = BlankFillingQuizFragment.fromIntent(intent);
            } else if (barType == 2) {
                inputFragment = WebFullWidthInputFragment.fromIntent(intent);
            } else if (barType == 3) {
                inputFragment = GroupFullWidthChatFragment.fromIntent(intent);
            } else if (barType == 4) {
                inputFragment = ReplayBlankFillingFragment.fromIntent(intent);
            }

            log.warn("onCreate", "barType", barType);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_full_width_input);
        setupViews();
    }

    public void setupViews() {
        setupListeners();
        logInputMethod();
    }

    private void setupListeners() {
        // The handler is cast to Fragment, so every handler type chosen above must be a Fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_input_block, (Fragment) inputFragment)
                .commit();

        findViewById(R.id.live_blank).setOnClickListener(new FullWidthInputActivity$1(this));

        getRootView2().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard counts as shown while it covers more than 100dp; once it hides, the input is submitted.
                if (getKeyboardHeightDiff() > ScreenUtils.dp2px(100.0F)) {
                    keyboardVisible = true;
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        inputFragment.submitResult();
                    }
                }
                log.warn("layoutChanged", "diffHeight", getKeyboardHeightDiff());
            }
        });
    }

    private View getRootView2() {
        return getWindow().getDecorView().getRootView();
    }

    private void logInputMethod() {
        String curInputId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        log.warn("keyboardInfo", curInputId);
    }

    private int getKeyboardHeightDiff() {
        Rect r = new Rect();
        getRootView2().getWindowVisibleDisplayFrame(r);
        // Example: a root 2000px tall whose visible frame ends at 1200px gives 800, above the
        // 100dp threshold, so the keyboard counts as shown.
        return getRootView2().getRootView().getHeight() - r.bottom;
    }

    private void finishWithResult(boolean isResultOk) {
        log.warn("finish", "isResultOk = " + isResultOk);
        // The fragment's result intent goes back in both cases; only the result code depends on
        // isResultOk.
        setResultAndFinish(isResultOk ? RESULT_OK : RESULT_CANCELED, inputFragment.getResultIntent());
        overridePendingTransition(R.anim.live_full_width_chat_in, R.anim.live_full_width_chat_out);
    }

    /**
     * Falls back from the fragment's input view to the current focus and then to the window root,
     * so hideSoftInput always gets a non-null view.
     */
    private View getFocusedView() {
        View focusView = inputFragment.getInputView();
        if (focusView == null) {
            focusView = getCurrentFocus();
        }
        if (focusView == null) {
            focusView = getRootView2();
        }
        return focusView;
    }

    @Override
    public void onInputFinished() {
        AndroidUtilsKt.hideSoftInput(this, getFocusedView());
        finishWithResult(inputFragment.isResultOK());
    }
}
