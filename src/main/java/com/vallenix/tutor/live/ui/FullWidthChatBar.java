/*
 * Full-width chat input bar: an EditText plus a send button that is enabled only while the text is
 * non-empty. Sending by click or Enter sets isResultOk and posts a SendEvent through
 * FullWidthChatBar$3. A Back release seen before the IME posts a KeyBackEvent. The FullWidthInput
 * methods let the owner fill and read the input and reset the result flag.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInput;

import org.greenrobot.eventbus.EventBus;

public class FullWidthChatBar extends LinearLayout implements FullWidthInput {

    private EditText inputEditText;
    private View sendButton;
    /**
     * Package-private so FullWidthChatBar$3 can set it; stays true until setIsResultOK resets it.
     */
    boolean isResultOk = false;

    public FullWidthChatBar(Context context) {
        this(context, null);
    }

    public FullWidthChatBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthChatBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.live_view_fullwidth_bar_chat, this);
        inputEditText = (EditText)findViewById(R.id.live_input);
        sendButton = findViewById(R.id.live_send);
        inputEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText;
                int length = s.length();
                View view = sendButton;
                // Runs on every edit, including setText from setContent, so the button's state
                // tracks the current length.
                if (length == 0) {
                    hasText = false;
                } else {
                    hasText = true;
                }
                view.setEnabled(hasText);
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        inputEditText.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // 66 is KEYCODE_ENTER and 0 is ACTION_DOWN; other keys and the Enter release fall
                // through to default handling.
                if (i != 66 || keyEvent.getAction() != 0) {
                    return false;
                }
                // Set even when the text is empty and the send button stays disabled, so the
                // result can read as OK with nothing sent.
                isResultOk = true;
                // Consuming Enter keeps a newline out of the input; it marks the result and sends
                // through the send button, as a click would.
                if (sendButton.isEnabled()) {
                    sendButton.performClick();
                }
                return true;
            }
        });
        sendButton.setOnClickListener(new FullWidthChatBar$3(this));
    }

    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK and 1 is ACTION_UP; catching the key before the IME lets the release
        // be reported while the soft keyboard is open, and the key still goes on to super's
        // handling.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
            EventBus.getDefault().post(new AwareKeyDownEditText.KeyBackEvent());
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    @Override
    public View getInputView() {
        return inputEditText;
    }

    @Override
    public void setContent(String str) {
        inputEditText.setText(str);
        // Moves the cursor to the end; a null str throws NullPointerException at str.length().
        inputEditText.setSelection(str.length());
        if (TextUtils.isEmpty(inputEditText.getText())) {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public String getInputContent() {
        // Returns an empty string rather than null when there is no editable text.
        if (inputEditText == null || inputEditText.getText() == null) {
            return "";
        }
        return inputEditText.getText().toString();
    }

    @Override
    public void setIsResultOK(boolean isResultOk) {
        this.isResultOk = isResultOk;
    }

    @Override
    public final boolean isResultOk() {
        return isResultOk;
    }

}
