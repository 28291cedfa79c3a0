/*
 * An edit field for one blank that switches between an input mode and a read-only solution mode,
 * and restyles itself through ThemePlugin. renderQuestionText shows the given text, then saves and
 * removes the key listener so typing works only while the field is focused. The focus listener
 * restores that listener, places the cursor at the end and shows the keyboard. On focus loss it
 * trims the text, removes the listener again and picks the blank or input style.
 * renderSolutionText disables the field and colours it by correctness, and applyTheme reapplies
 * whichever style matches the current state.
 */
package com.vallenix.android.common.ubb.renderer;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.common.R;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.theme.IThemable;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.util.KeyboardUtils;
import com.vallenix.android.common.util.StringUtils;
import com.vallenix.android.common.util.UIUtils;

import java.lang.reflect.Field;

public class FBlankText extends EditText implements IThemable {
    public static final int PADDING_H = UIUtils.dip2pix(4);
    private FRect bound;
    private boolean isSolution;
    private boolean right;
    boolean last;
    KeyListener keyListener;

    public FBlankText(Context context) {
        super(context);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setPadding(PADDING_H, 0, PADDING_H, 0);
    }

    public void resize(float textSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void renderQuestionText(final String text) {
        if (StringUtils.isBlank(text)) {
            applyBlankBlank();
        } else {
            setText(text);
            applyBlankInput();
        }
        // The saved listener is what the focus listener later restores, so renderQuestionText must
        // run before focus changes can enable typing.
        keyListener = getKeyListener();
        setKeyListener(null);

        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a field marked by setLast reacts. It broadcasts "last.blank.key.enter"
                // locally when Enter is released, and returning false lets normal key handling
                // continue. The view's context must be an FbActivity here, or the cast throws.
                if (last && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    FbActivity activity = (FbActivity) getContext();
                    activity.getContextDelegate().sendLocalBroadcast(
                            new BroadcastIntent("last.blank.key.enter"));
                }
                return false;
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                final FBlankText blankText = (FBlankText) v;
                final String data = blankText.getText().toString().trim();
                if (hasFocus) {
                    blankText.setEllipsize(null);
                    blankText.setKeyListener(keyListener);
                    applyBlankInput();
                    // Cursor placement and showing the keyboard are posted, so they run after the
                    // focus change has been processed.
                    blankText.post(new Runnable() {
                        public void run() {
                            blankText.setSelection(data.length());
                            KeyboardUtils.showSoftKeyBoard(FBlankText.this.getContext(), blankText);
                        }
                    });
                } else {
                    // The trimmed text is written back, so leading and trailing spaces are dropped
                    // when focus leaves the field.
                    blankText.setText(data);
                    blankText.setKeyListener(null);
                    blankText.setEllipsize(TextUtils.TruncateAt.END);
                    if (StringUtils.isBlank(data)) {
                        FBlankText.this.applyBlankBlank();
                    } else {
                        FBlankText.this.applyBlankInput();
                    }
                }
            }
        });
    }

    public void renderSolutionText(final String text, boolean right) {
        isSolution = true;
        this.right = right;
        setText(text);
        setEnabled(false);
        applyBlankSolution(right);
        setKeyListener(null);
    }

    final void applyBlankBlank() {
        getThemePlugin().applyTextColor(this, R.color.tutor_text_answer_blank);
        getThemePlugin().applyBackgroundDrawable(this, R.drawable.tutor_shape_blank_blank);
        applyCursorStyle();
    }

    final void applyBlankInput() {
        getThemePlugin().applyTextColor(this, R.color.tutor_text_answer_input);
        getThemePlugin().applyBackgroundDrawable(this, R.drawable.tutor_shape_blank_input);
        applyCursorStyle();
    }

    private void applyBlankSolution(boolean right) {
        int color = right ? R.color.tutor_text_answer_correct : R.color.tutor_text_answer_wrong;
        getThemePlugin().applyTextColor(this, color);
        getThemePlugin().applyBackgroundDrawable(this, R.drawable.tutor_shape_blank_solution);
    }

    private void applyCursorStyle() {
        try {
            // Sets TextView's cursor drawable resource by reflection. Any exception is ignored,
            // and the default cursor then stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, ThemeUtils.processDrawableResId(getContext(),
                    R.drawable.tutor_shape_blank_text_cursor));
        } catch (Exception e) {

        }
    }

    public FRect getBound() {
        return bound;
    }

    public void setBound(FRect bound) {
        this.bound = bound;
    }

    public void setLast() {
        last = true;
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public void applyTheme() {
        // A solution keeps its correct or wrong colour. Otherwise the style follows whether the
        // trimmed text is blank.
        if (isSolution) {
            applyBlankSolution(right);
        } else {
            String data = getText().toString().trim();
            if (StringUtils.isBlank(data)) {
                applyBlankBlank();
            } else {
                applyBlankInput();
            }
        }
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
