/*
 * Full-screen input screen that hosts either an exercise bar or a chat bar and hands the typed
 * text back to the caller in the result intent. initData reads the bar type and starting text from
 * the launching intent. setupViews builds the matching InputBar and wires the close paths: a tap
 * on the blank area, the keyboard closing, a matching InputBarEvent or a key-down event. Each of
 * these paths ends in finishWithResult, which returns RESULT_OK only if the bar was marked OK
 * beforehand. The EventBus subscriptions are live only between onStart and onStop.
 */
package com.vallenix.tutor.live.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseActivity;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.large.quiz.QuizActionDataHolder;
import com.vallenix.tutor.live.ui.AwareKeyDownEditText;
import com.vallenix.tutor.live.ui.FullWidthChatBar;
import com.vallenix.tutor.live.ui.widget.ExerciseBarView2;
import com.bramenia.android.common.helper.InputMethodUtils;
import com.bramenia.android.common.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullWidthInputActivity extends BaseActivity {
    FrogLogger debugLog = FrogLoggerFactory.getLogger("FullWidthInputActivity");

    /**
     * Becomes true once the keyboard has been seen open. Only a later drop from open to closed
     * finishes the screen, so a layout pass before the keyboard appears does not.
     */
    boolean keyboardShown;
    InputBar inputBar;
    private View inputView;
    private int barType;
    private String inputContent;

    @Override
    protected final int getLayoutId() {
        return R.layout.live_activity_full_width_input;
    }

    @Override
    protected final boolean isFullScreen() {
        return true;
    }

    @Override
    protected final void initData(Bundle bundle) {
        super.initData(bundle);
        if (getIntent() != null) {
            // With no extra the type stays 0, which builds the chat bar; only 1 selects the
            // exercise bar.
            barType = getIntent().getIntExtra("bar_type", 0);
        }
        // Missing text becomes an empty string, so setContent and the result extra never start
        // from null.
        if (getIntent() != null && getIntent().getStringExtra("input_content") != null) {
            inputContent = getIntent().getStringExtra("input_content");
        } else {
            inputContent = "";
        }
        this.debugLog.info("onCreate", "barType", Integer.valueOf(barType));
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        ViewGroup inputBlock = (ViewGroup) findViewById(R.id.live_input_block);
        // The exercise layout is inflated with attachToRoot false and then added by hand. Its bar
        // takes the active module and quiz view from the shared QuizActionDataHolder, so that
        // holder must be filled before this screen opens.
        if (barType == 1) {
            View v = getLayoutInflater().inflate(R.layout.live_view_live_exercise_bar, inputBlock, false);
            inputBar = new ExerciseBarView2(v);
            ((ExerciseBarView2) inputBar).setActiveModule(QuizActionDataHolder.getInstance().activeModule);
            ((ExerciseBarView2) inputBar).setQuizView(QuizActionDataHolder.getInstance().quizView);
            inputBlock.addView(v);
        } else {
            inputBar = new FullWidthChatBar(this);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            inputBlock.addView((View) inputBar, new LinearLayout.LayoutParams(-1, -2));
        }
        inputBar.setContent(inputContent);
        // Cached so finishWithResult can hide the keyboard from the bar's own input view.
        inputView = inputBar.getInputView();

        findViewById(R.id.live_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // 取消输入，直接设置为false
                inputBar.setIsResultOK(false);
                finishWithResult();
            }
        });

        // Infers the keyboard state from how much of the window is hidden below the visible frame.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // height hidden below the visible frame, i.e. the soft keyboard
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // Example: a root height of 2000 px with a visible bottom of 1200 gives 800, which
                // is above 100 dp (300 px at density 3), so the keyboard counts as shown.
                int diffHeight = rootView.getRootView().getHeight() - r.bottom;
                if (diffHeight > DensityUtil.dp2px(100.0F)) {
                    keyboardShown = true;
                } else if (keyboardShown) {
                    keyboardShown = false;
                    finishWithResult();
                }
                // Measured again only for the log line; it does not affect the keyboard state.
                Rect r2 = new Rect();
                rootView.getWindowVisibleDisplayFrame(r2);
                debugLog.info("layoutChanged", "diffHeight", rootView.getRootView().getHeight() - r2.bottom);

            }
        });

        String keyboard =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        debugLog.info("keyboardInfo", keyboard);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(final InputBarEvent event) {
        // Events for another bar type are ignored, so an event for one bar cannot close a screen
        // showing the other.
        if (event == null || barType != event.barType) {
            return;
        }
        // A result-OK event marks the result as OK before finishing.
        if (event.resultOk) {
            inputBar.setIsResultOK(true);
        }
        finishWithResult();
    }

    @Subscribe
    public void onEvent(AwareKeyDownEditText.KeyDownEvent keyDownEvent) {
        // Any key-down event from the edit text cancels the input rather than confirming it.
        inputBar.setIsResultOK(false);
        finishWithResult();
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart, so a stopped screen no longer
        // finishes on bus events.
        EventBus.getDefault().unregister(this);
        super.onStop();
        this.debugLog.info("onStop");
    }

    @Override
    public void onDestroy() {
        this.debugLog.info("onDestroy");
        super.onDestroy();
    }

    final void finishWithResult() {
        // Falls back from the bar's input view to the focused view and then to the root, so
        // hideSoftInput always gets a view.
        if (inputView == null) {
            inputView = getCurrentFocus();
            if (inputView == null) {
                inputView = rootView;
            }
        }
        InputMethodUtils.hideSoftInput(this, inputView);
        boolean isResultOk = inputBar.isResultOk();
        this.debugLog.info("finish", "isResultOk = " + isResultOk);

        Intent intent = new Intent();
        intent.putExtra("input_content", inputBar != null ?
                inputBar.getInputContent() : "");
        // OK only if setIsResultOK(true) ran first, for example through a result-OK InputBarEvent;
        // the blank tap, keyboard close and key-down paths yield RESULT_CANCELED. The text is sent
        // in both cases.
        if (isResultOk) {
            setResultAndFinish(Activity.RESULT_OK, intent);
        } else {
            setResultAndFinish(Activity.RESULT_CANCELED, intent);
        }
        // Applies the chat slide animations to the closing transition.
        overridePendingTransition(R.anim.live_full_width_chat_in, R.anim.live_full_width_chat_out);
    }

    public interface InputBar {
        void setContent(String content);

        View getInputView();

        String getInputContent();

        boolean isResultOk();

        void setIsResultOK(boolean boo);
    }

    /**
     * Posted on EventBus to close the screen; barType must equal the screen's type. The
     * no-argument form targets type 0 and does not mark the result OK.
     */
    public static final class InputBarEvent {
        int barType;
        boolean resultOk = false;

        public InputBarEvent(int barType, boolean resultOk) {
            this.barType = barType;
            this.resultOk = resultOk;
        }

        public InputBarEvent() {
            this(0, false);
        }
    }

}
