/*
 * Builds a horizontal input bar from an inflated layout that holds a text field and a send button,
 * with the button text and two flags read from styled attributes. Text changes drive the send
 * button's enabled state, which is off for empty text unless sending with empty content is
 * allowed. Pressing Enter sets resultOk and triggers the send button's click listener. A released
 * back key seen before the input method is posted to the default EventBus as
 * AwareKeyDownEditText.BackKeyPressedEvent.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputBarView;
import com.bramenia.android.common.helper2.DimensionKt;

import org.greenrobot.eventbus.EventBus;

public class FullWidthInputBar extends LinearLayout implements FullWidthInputBarView {
    protected NoCopyPasteEditText inputEditText;
    protected TextView sendButton;
    OnSendButtonClickListener sendButtonListener;
    /**
     * Only the Enter key handler and setIsResultOK change this flag.
     */
    boolean resultOk = false;
    private boolean sendEnabledWhenEmpty = false;

    public FullWidthInputBar(Context context) {
        this(context, null);
    }

    public FullWidthInputBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullWidthInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // configureLayout and getLayoutId can be overridden and run inside the constructor, before
        // a subclass's own field initializers. The layout they inflate must hold a
        // NoCopyPasteEditText with id live_input and a TextView with id live_send, or the casts
        // and later calls fail.
        configureLayout();
        inflate(getContext(), getLayoutId(), this);
        inputEditText = (NoCopyPasteEditText) findViewById(R.id.live_input);
        sendButton = (TextView) findViewById(R.id.live_send);
        String sendBtnText = null;
        boolean suggestionsEnabled = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiveFullWidthInputBar);
        try {
            sendBtnText = a.getString(R.styleable.LiveFullWidthInputBar_live_sendButtonText);
            sendEnabledWhenEmpty = a.getBoolean(R.styleable.LiveFullWidthInputBar_live_sendButtonEnableWhenEmptyContent, false);
            suggestionsEnabled = a.getBoolean(R.styleable.LiveFullWidthInputBar_live_supportCopyPaste, false);
        } finally {
            a.recycle();
        }
        // Without a live_sendButtonText attribute, the button keeps the text from the layout.
        if (sendBtnText != null) {
            sendButton.setText(sendBtnText);
        }
        setSupportCopyPaste(suggestionsEnabled);

        // The button's enabled state stays as the layout sets it until the first text change,
        // setContent or setSendButtonEnableWhenEmptyContent.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter down event is consumed, and the matching up event returns false
                // and passes on. resultOk is set before the click so the click handler can read
                // it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    resultOk = true;
                    sendButton.callOnClick();
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new SendButtonClickListener(this));
    }

    protected void onInputTextChanged(CharSequence s) {
        updateSendButtonState();
    }

    private void updateSendButtonState() {
        // For example, empty text with sendEnabledWhenEmpty false disables the button, while any
        // text, or the flag set to true, enables it.
        if (TextUtils.isEmpty(inputEditText.getText()) && !sendEnabledWhenEmpty) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    protected int getLayoutId() {
        return R.layout.live_view_fullwidth_bar_input;
    }

    protected void configureLayout() {
        setOrientation(HORIZONTAL);
        setPadding(
                DimensionKt.dpToPx(10),
                DimensionKt.dpToPx(7),
                DimensionKt.dpToPx(10),
                DimensionKt.dpToPx(7)
        );
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener listener) {
        this.sendButtonListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post(new AwareKeyDownEditText.BackKeyPressedEvent());
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface OnSendButtonClickListener {
        void onSendClick();
    }

    @Override
    public View getInputView() {
        return inputEditText;
    }

    @Override
    public void setContent(String content) {
        // content must not be null, because its length moves the cursor to the end of the new
        // text.
        inputEditText.setText(content);
        inputEditText.setSelection(content.length());
        updateSendButtonState();
    }

    @Override
    public String getInputContent() {
        // Returns an empty string rather than null when the field or its text is missing.
        return inputEditText == null || inputEditText.getText() == null ? "" : inputEditText.getText().toString();
    }

    @Override
    public void setIsResultOK(boolean isOK) {
        resultOk = isOK;
    }

    @Override
    public boolean isResultOK() {
        return resultOk;
    }

    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }


    public void setSupportCopyPaste(boolean isSupport) {
        inputEditText.setSuggestionsEnabled(isSupport);
    }

    public void setSendButtonText(int res) {
        sendButton.setText(res);
    }

    public void setSendButtonEnableWhenEmptyContent(boolean enable) {
        sendEnabledWhenEmpty = enable;
        updateSendButtonState();
    }

}
