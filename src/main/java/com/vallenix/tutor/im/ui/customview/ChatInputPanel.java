/*
 * A chat composer bar with a text field, send and add buttons, a voice toggle, an emoji panel and
 * an extra-actions panel, which reports to the host screen through IView. One InputMode is active
 * at a time: switchInputMode first undoes the views of the old mode, then shows those of the new
 * one and tells KeyboardHelper whether a panel or the keyboard takes the space. The TextWatcher
 * methods swap add for send, fire the mention hook and turn bracketed emoji names into image
 * spans. setChatView must run before any text change, click or emoji mode that reaches chatView.
 */
package com.vallenix.tutor.im.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.vallenix.tutor.im.ImConfig;
import com.vallenix.tutor.im.R;
import com.vallenix.tutor.im.model.emoji.StickerEmojiPack;
import com.vallenix.tutor.im.ui.keyboard.KeyboardHelper;
import com.bramenia.android.common.model.emoji.Emoji;
import com.bramenia.android.common.model.emoji.EmojiPack;
import com.bramenia.android.common.span.EmojiSpan;
import com.bramenia.android.common.util.DimenUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatInputPanel extends RelativeLayout implements View.OnClickListener, TextWatcher {
    private View addButton;
    /**
     * Host callbacks, set by setChatView. The text watchers, the click handler and the first
     * switch to EMOJI all call into it.
     */
    IView chatView;
    View inputDrawer;
    public EditText editText;
    private KeyboardHelper keyboardHelper;
    /**
     * Current mode. It is NONE after construction and is changed only by switchInputMode.
     */
    private InputMode inputMode;
    /**
     * True when the enabled field holds any text. updateSendVisibility reads it to show send
     * instead of add.
     */
    private boolean hasInput;
    private View sendButton;
    private TextView voicePanel;
    private View emojiButton;
    private ViewSwitcher voiceSwitcher;
    private View keyboardButton;
    private View morePanel;
    private EmojiPanelWrapper emojiWrapper;
    /**
     * Becomes true once the packs and the delegate have been given to emojiWrapper, so that setup
     * happens only on the first switch to EMOJI.
     */
    private boolean emojiDelegateSet;

    public interface IView {
        @NonNull
        List<EmojiPack> getEmojiPacks();

        boolean isMentionEnabled();

        void onEmojiSelected(Emoji emoji);

        void onImageClick();

        void onMentionTriggered();

        void onPhotoClick();

        void onSend();

        boolean supportsVoice();
    }

    public enum InputMode {
        TEXT,
        VOICE,
        EMOJI,
        MORE,
        NONE
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * KeyboardHelper is built at the end of the constructor.
     */
    private KeyboardHelper.Listener keyboardListener = new ChatKeyboardListener(this);
    /**
     * The lazy match takes the shortest bracketed run, so "[a][b]" yields two tokens, "[a]" and
     * "[b]". Each token is passed to getEmojiByName with its brackets.
     */
    private Pattern emojiPattern = Pattern.compile("\\[(.+?)\\]");

    public void setChatView(IView view) {
        this.chatView = view;
        // Without voice, the switcher stays in the layout as INVISIBLE, but with width 0 it takes
        // no room.
        if (!this.chatView.supportsVoice()) {
            this.voicePanel.setVisibility(GONE);
            this.voiceSwitcher.setVisibility(INVISIBLE);
            this.voiceSwitcher.getLayoutParams().width = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * i is the start and i3 the inserted count, so the character checked is the last inserted one,
     * at i + i3 - 1. For example, typing "@" after "hi " gives i 3 and i3 1, so index 3 is tested.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z = true;
        if (this.editText.isEnabled()) {
            // Typing "@" (half or full width) as the last inserted character opens the mention picker
            if (this.chatView.isMentionEnabled() && charSequence != null && i3 > 0 && charSequence.length() - 1 >= i && ((i + i3) - 1 >= 0 && (charSequence.charAt((i + i3) - 1) == '@' ? 1 : charSequence.charAt((i + i3) - 1) == '\uff20' ? 1 : 0) != 0)) {
                this.chatView.onMentionTriggered();
                // Moving to NONE closes whatever keyboard or panel the previous mode had open.
                setInputMode(InputMode.NONE);
            }
            if (charSequence == null || charSequence.length() <= 0) {
                z = false;
            }
            this.hasInput = z;
            updateSendVisibility();
            return;
        }
        // A disabled field shows the notice from setEnableInput, which must not count as input, so
        // add stays visible.
        this.hasInput = false;
        updateSendVisibility();
    }

    /**
     * Existing spans are sorted with EmojiSpanComparator over this editable, and the loop below
     * relies on them coming in the same order as the regex matches. length counts the existing
     * spans plus each new one, and conversion stops once it reaches ImConfig.MAX_EMOJI_COUNT.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        EmojiSpan[] spans = editable.getSpans(0, editable.length(), EmojiSpan.class);
        int length;
        if (spans != null) {
            length = spans.length;
            // If the cap is already reached, nothing more is converted.
            if (length >= ImConfig.MAX_EMOJI_COUNT) {
                return;
            }
            Arrays.sort(spans, new EmojiSpanComparator(this, editable));
        } else {
            length = 0;
        }
        Matcher matcher = this.emojiPattern.matcher(editable);
        // Images are sized to the line height less 2dp so that they fit inside one line of text.
        int lineHeight = this.editText.getLineHeight() - DimenUtils.dp2px(2.0f);
        int i2 = 0;
        // Replace "[name]" tokens that have no emoji span yet with image spans
        while (matcher.find() && length < ImConfig.MAX_EMOJI_COUNT) {
            int start = matcher.start();
            int end = matcher.end();
            // i2 points to the next unmatched span. A match that starts where that span starts is
            // already converted and only advances i2; any other match is looked up by name.
            if (spans == null || i2 >= spans.length || start != editable.getSpanStart(spans[i2])) {
                String obj = editable.subSequence(start, end).toString();
                // Names are looked up in the first pack only, so getEmojiPacks must not be empty
                // here. Unknown names and failed bitmaps stay as plain text.
                Emoji emojiByName = this.chatView.getEmojiPacks().get(0).getEmojiByName(obj);
                if (emojiByName != null) {
                    Bitmap bitmap = emojiByName.getBitmap(getContext(), lineHeight, lineHeight);
                    if (bitmap != null) {
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed right before or
                        // after the token is not taken into the span.
                        editable.setSpan(new EmojiSpan(getContext(), bitmap), start, end, 33);
                        length++;
                    }
                }
            } else {
                i2++;
            }
        }
    }

    private void updateSendVisibility() {
        // Exactly one of add and send is visible at a time.
        if (this.hasInput) {
            this.addButton.setVisibility(GONE);
            this.sendButton.setVisibility(VISIBLE);
            return;
        }
        this.addButton.setVisibility(VISIBLE);
        this.sendButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Each view has one id, so at most one of these branches runs per click.
        int id = view.getId();
        if (id == R.id.im_btn_send) {
            // An empty field never triggers onSend.
            if (!TextUtils.isEmpty(getText())) {
                this.chatView.onSend();
            }
        }
        if (id == R.id.im_btn_add) {
            // Add and the emoji button both toggle: a second tap goes back to TEXT.
            switchInputMode(this.inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        }
        if (id == R.id.im_btn_photo) {
            this.chatView.onPhotoClick();
        }
        if (id == R.id.im_btn_image) {
            this.chatView.onImageClick();
        }
        if (id == R.id.im_voice_keyboard_switcher) {
            // Child 0 of the switcher is shown outside voice mode, so a tap from there enters
            // VOICE, and a tap while in voice returns to TEXT.
            switchInputMode(this.voiceSwitcher.getDisplayedChild() == 0 ? InputMode.VOICE : InputMode.TEXT);
        }
        if (id == R.id.im_btn_keyboard) {
            switchInputMode(InputMode.TEXT);
        }
        if (id == R.id.im_btnEmoji) {
            switchInputMode(this.inputMode == InputMode.EMOJI ? InputMode.TEXT : InputMode.EMOJI);
        }
    }

    final void switchInputMode(InputMode inputMode) {
        // Asking for the current mode does nothing, so repeated calls don't redo any view changes.
        if (inputMode != this.inputMode) {
            // Teardown of the old mode: VOICE restores the text field and switcher child 0, TEXT
            // drops focus, and EMOJI and MORE hide their panels. NONE has nothing to undo.
            switch (this.inputMode) {
                case VOICE:
                    this.voiceSwitcher.setDisplayedChild(0);
                    this.voicePanel.setVisibility(GONE);
                    this.keyboardButton.setVisibility(GONE);
                    this.editText.setVisibility(VISIBLE);
                    break;
                case TEXT:
                    this.editText.clearFocus();
                    break;
                case EMOJI:
                    this.emojiButton.setVisibility(VISIBLE);
                    this.emojiWrapper.setVisibility(GONE);
                    break;
                case MORE:
                    this.morePanel.setVisibility(GONE);
                    break;
            }
            // The new mode is shown next. setPanelState gets true as its first argument for the
            // two panel modes, EMOJI and MORE, and true as its second argument only for TEXT.
            this.inputMode = inputMode;
            switch (inputMode) {
                case VOICE:
                    this.keyboardHelper.setPanelState(false, false);
                    this.voiceSwitcher.setDisplayedChild(1);
                    this.voicePanel.setVisibility(VISIBLE);
                    this.editText.setVisibility(GONE);
                    this.keyboardButton.setVisibility(GONE);
                    break;
                case TEXT:
                    this.keyboardButton.setVisibility(GONE);
                    this.keyboardHelper.setPanelState(false, true);
                    break;
                case EMOJI:
                    // The emoji packs are loaded lazily the first time the emoji panel is shown
                    if (!(this.emojiDelegateSet || this.emojiWrapper == null)) {
                        this.emojiWrapper.setEmojiPacks(this.chatView.getEmojiPacks());
                        this.emojiWrapper.setEmojiWrapperDelegate(new ChatEmojiWrapperDelegate(this, Objects.requireNonNull(this.emojiWrapper)));
                        this.emojiDelegateSet = true;
                    }
                    this.emojiWrapper.setVisibility(VISIBLE);
                    this.emojiButton.setVisibility(GONE);
                    this.keyboardButton.setVisibility(VISIBLE);
                    this.keyboardHelper.setPanelState(true, false);
                    break;
                case MORE:
                    this.morePanel.setVisibility(VISIBLE);
                    this.keyboardButton.setVisibility(GONE);
                    this.keyboardHelper.setPanelState(true, false);
                    break;
                case NONE:
                    this.keyboardButton.setVisibility(GONE);
                    this.keyboardHelper.setPanelState(false, false);
                    break;
            }
        }
    }

    public final void showSoftKeyboard() {
        // The keyboard is shown only in TEXT mode and only when the field actually takes focus.
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        if (this.inputMode == InputMode.TEXT) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
            if (this.editText.requestFocus()) {
                inputMethodManager.showSoftInput(this.editText, 1);
                this.keyboardButton.setVisibility(GONE);
            }
        }
    }

    public Editable getText() {
        return this.editText.getText();
    }

    public void setText(String str) {
        this.editText.setText(str);
    }

    public void setInputMode(InputMode inputMode) {
        // Public entry point that behaves the same as switchInputMode.
        switchInputMode(inputMode);
    }

    public InputMode getInputMode() {
        return this.inputMode;
    }

    /**
     * Inflates im_chat_input, routes every button to onClick and registers this as the field's
     * TextWatcher. hasInput is still false when updateSendVisibility runs, so add shows first.
     */
    public ChatInputPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inputMode = InputMode.NONE;
        LayoutInflater.from(context).inflate(R.layout.im_chat_input, this);
        this.addButton = findViewById(R.id.im_btn_add);
        this.addButton.setOnClickListener(this);
        this.sendButton = findViewById(R.id.im_btn_send);
        this.sendButton.setOnClickListener(this);
        this.emojiButton = findViewById(R.id.im_btnEmoji);
        this.emojiButton.setOnClickListener(this);
        this.morePanel = findViewById(R.id.im_morePanel);
        findViewById(R.id.im_btn_photo).setOnClickListener(this);
        findViewById(R.id.im_btn_image).setOnClickListener(this);
        updateSendVisibility();
        this.keyboardButton = findViewById(R.id.im_btn_keyboard);
        this.keyboardButton.setOnClickListener(this);
        this.voicePanel = (TextView) findViewById(R.id.im_voice_panel);
        this.editText = (EditText) findViewById(R.id.im_input);
        this.editText.addTextChangedListener(this);
        this.editText.setOnFocusChangeListener(new ChatInputFocusListener(this));
        this.voiceSwitcher = (ViewSwitcher) findViewById(R.id.im_voice_keyboard_switcher);
        this.voiceSwitcher.setOnClickListener(this);
        this.hasInput = this.editText.getText().length() != 0;
        this.emojiWrapper = (EmojiPanelWrapper) findViewById(R.id.im_emojiWrapper);
        this.inputDrawer = findViewById(R.id.input_drawer);
        // The context must be an Activity, because the cast needs its content view. KeyboardHelper
        // gets that view, the listener, the field and the default panel height.
        this.keyboardHelper = new KeyboardHelper(((Activity) getContext()).findViewById(android.R.id.content), this.keyboardListener, this.editText, getResources().getDimensionPixelSize(R.dimen.im_input_panel_default_height));
    }

    public void setEnableInput(boolean enable, String message) {
        // Runs when disabling, or when enabling a field that is currently disabled. Enabling a
        // field that is already enabled leaves its text untouched.
        if (!this.editText.isEnabled() || !enable) {
            // Disabling happens before setText below, so the onTextChanged that setText causes
            // sees a disabled field and keeps add visible instead of send.
            this.editText.setEnabled(enable);
            this.sendButton.setEnabled(enable);
            this.emojiButton.setEnabled(enable);
            this.addButton.setEnabled(enable);
            this.voiceSwitcher.setEnabled(enable);

            if (enable) {
                // Clears the notice left by an earlier disable.
                this.editText.setText("");
                this.editText.setTextColor(getResources().getColor(R.color.im_mine_shaft));
                this.editText.setGravity(Gravity.CENTER_VERTICAL);
                this.editText.setBackgroundResource(R.drawable.im_message_input_bg);

            } else {
                // Leaves any mode so that no keyboard or panel stays open over the notice.
                setInputMode(InputMode.NONE);
                this.editText.setText(message);
                this.editText.setTextColor(getResources().getColor(R.color.im_cloud));
                this.editText.setGravity(Gravity.CENTER);
                this.editText.setBackgroundResource(R.drawable.im_message_input_bg_disabled);
            }
        }
    }

    // Sticker packs send the emoji directly; other packs insert its text at the cursor
    static void insertEmoji(ChatInputPanel panel, EmojiPack pack, int index) {
        // index is into the pack as a whole. The text goes in at the cursor, and afterTextChanged
        // then converts it if it is a bracketed name found in the first pack.
        Emoji emoji = pack.getFallbackEmoji(index);
        if (pack instanceof StickerEmojiPack) {
            panel.chatView.onEmojiSelected(emoji);
        } else {
            panel.editText.getText().insert(panel.editText.getSelectionStart(), emoji.text);
        }
    }
}
