/*
 * Full-screen chat input page. It opens with the text passed in the "input_content" extra and
 * hands the edited text back under the same key. A send finishes with RESULT_OK, and any other
 * close finishes with RESULT_CANCELED. The keyboard is requested 200 ms after each resume. While
 * the page is started it listens on EventBus for HideKeyboardEvent to close the keyboard. The
 * EventBus registration in onStart is matched by the unregister in onStop.
 */
package com.vallenix.tutor.live.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseActivity;
import com.vallenix.tutor.live.common.util.ActivityUtils;
import com.vallenix.tutor.live.common.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullWidthChatActivity extends BaseActivity {
    private String inputContent;

    // 关闭输入页，并返回输入框中的内容
    void finishInput(boolean send) {
        // Marks the input as submitted before finishing, whether or not it was sent.
        isSubmitted = true;
        Intent intent = new Intent();
        // Returns "" when the field is missing or empty, so callers always get a non-null string.
        intent.putExtra("input_content",
                inputEdit != null && inputEdit.getText() != null ? inputEdit.getText().toString() : "");
        if (send) {
            finishWithResult(RESULT_OK, intent);
        } else {
            finishWithResult(RESULT_CANCELED, intent);
        }
        // Called after finishing so the close uses this page's own animations.
        overridePendingTransition(R.anim.live_full_width_chat_in, R.anim.live_full_width_chat_out);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.live_view_live_chat_input;
    }

    View inputBlock;
    View divider;
    EditText inputEdit;
    View sendButton;

    boolean isDismissing;
    boolean keyboardVisible = false;
    boolean isSubmitted     = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // inputContent is filled before super.onCreate runs. A missing extra becomes "", so
        // setSelection(inputContent.length()) in setupViews never sees null.
        if (getIntent() != null && getIntent().getStringExtra("input_content") != null) {
            inputContent = getIntent().getStringExtra("input_content");
        } else {
            inputContent = "";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setupWindow() {
        ActivityUtils.fitStatusBar(this);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        final View root = this.rootView;
        inputBlock = findViewById(R.id.live_input_block);
        divider = findViewById(R.id.live_divider);
        inputEdit = (EditText) findViewById(R.id.live_input);
        sendButton = findViewById(R.id.live_send);
        inputEdit.setText(inputContent);
        // Puts the cursor after the restored text.
        inputEdit.setSelection(inputContent.length());

        // 默认发送按钮状态处理
        if (TextUtils.isEmpty(inputEdit.getText())) {
            // The send button starts disabled only for empty text; otherwise it keeps its default
            // state.
            sendButton.setEnabled(false);
        }

        findViewById(R.id.live_blank).setOnClickListener(new BlankClickListener(this));

        root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, root));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        inputEdit.setOnKeyListener(new InputKeyListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Delayed by 200 ms after resume, and posted again on every resume.
        inputEdit.postDelayed(new ShowKeyboardTask(this), 200L);
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        // Records the keyboard as hidden before hiding it.
        keyboardVisible = false;
        KeyboardUtils.hide(this, inputEdit);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * An empty marker event. Posting it on EventBus hides this page's keyboard while the page is
     * started.
     */
    public static final class HideKeyboardEvent {}
}
