/*
 * Implements an inline fill-in blank made of an index label and a single-line editor, both
 * inflated from a layout. A bound set from outside makes the view visible and sizes the editor.
 * The first time a bound arrives, it broadcasts "blank.bound.available" with the question index. A
 * focus request puts the blank into editing mode when it is neither solved nor disabled; otherwise
 * it broadcasts "blank.filling.selected". refreshTheme derives colors, background and editor width
 * from the disabled, solved, state and editing flags, and does nothing until a bound has been set
 * at least once.
 */
package com.zensazo.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ubb.R;
import com.zensazo.android.common.ubb.UbbRegistry;
import com.zensazo.android.common.util.StringUtils;

import java.lang.reflect.Field;

public class FBlankText extends YtkLinearLayout implements BlankItem {
    /**
     * Padding in pixels, converted from 4dp once when the class loads; the label's left padding
     * uses it once, and the editor's right padding and the width reserved beside the index use it
     * twice.
     */
    public static final int textPadding = DisplayUtils.dpToPx(4f);

    /**
     * 题目内的序号
     */
    private int questionIndex;

    /**
     * Null until setBound supplies a rectangle; while it is null, applyBoundLayout leaves the
     * editor's layout params untouched.
     */
    private FRect bound;

    private boolean solved;

    private boolean showIndex = false;
    private boolean disabled = false;

    private TextView indexView;

    private KeyListener keyListener;

    private boolean isLast;

    /**
     * Turns true on the first non-null bound and is never reset here; refreshTheme returns early
     * until then.
     */
    private boolean hasBound = false;
    /**
     * Set when focus enters an editable blank; while it is true, refreshTheme keeps the editing
     * look even if the text is empty.
     */
    private boolean editing = false;
    /**
     * Read only in the solved branch of refreshTheme: 2 selects ytkubb_text_wrong and any other
     * value, including the initial 3, selects ytkubb_text_000.
     */
    private int state = 3;

    EditText blankEditor;

    public void setBlankIndex(int blankIndex) {
    }

    public int getBlankIndex() {
        return 0;
    }

    public FBlankText(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.ytkubb_view_blank_text, this);

        indexView = (TextView) findViewById(R.id.ytkubb_text_index);
        indexView.setSingleLine();
        indexView.setGravity(Gravity.CENTER);
        indexView.setPadding(textPadding, 0, 0, 0);

        blankEditor = (EditText) findViewById(R.id.ytkubb_edit_blank);
        blankEditor.setSingleLine();
        blankEditor.setEllipsize(TextUtils.TruncateAt.END);
        // Removing the editor's own background leaves the themed frame drawn on this container as
        // the only visible border.
        blankEditor.setBackgroundResource(0);
        blankEditor.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        blankEditor.setPadding(0, 0, textPadding * 2, 0);
    }

    @Override
    public final void setTextSize(float textSize) {
        blankEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (isEditable()) {
            if (isEditable()) {
                editing = true;
                applyEditingTheme();

                // init turned on END ellipsizing for display; leaving it on would truncate text
                // while the user types.
                blankEditor.setEllipsize(null);
                if (keyListener != null) {
                    blankEditor.setKeyListener(keyListener);
                }
                blankEditor.requestFocus();
                // Posting defers BlankFocusTask until the editor's message queue runs, after this
                // focus change has been processed.
                blankEditor.post(new BlankFocusTask(this));
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("index", questionIndex);
            UbbRegistry.getInstance().broadcast("blank.filling.selected", bundle);
        }
        return true;
    }

    /**
     * Applies the input colors and input background, and widens the editor to its full editing
     * width.
     */
    private void applyEditingTheme() {
        getThemePlugin().applyTextColor(indexView, R.color.ytkubb_text_input);
        getThemePlugin().applyTextColor(blankEditor, R.color.ytkubb_text_input);
        applyBoundLayout(true);
        getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_input);
        try {
            // set the cursor drawable through TextView's private field
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            // Any exception, for example when this field does not exist on the running platform,
            // is swallowed and the default cursor stays.
            field.setAccessible(true);
            field.set(blankEditor, ThemeUtils.getThemedResId(getContext(), R.drawable.ytkubb_shape_text_cursor));
        } catch (Exception ignore) {
        }
    }

    /**
     * With a bound, the height is always the bound height; the width is 1px when not editing,
     * which collapses the editor. Example: bound width 200, showIndex on, questionIndex 9 gives
     * "10" (2 chars, plus 1 = 3). Label text size 30 gives 45, plus two textPadding of 8px each,
     * for 61 in total. The resulting width is 139.
     */
    private void applyBoundLayout(boolean editing) {
        LinearLayout.LayoutParams params = null;
        if (bound != null) {
            int width = 1;
            if (editing) {
                width = (int) bound.width;
                if (showIndex) {
                    // The compound assignment narrows the float result back to int, truncating it.
                    width -=
                            ((String.valueOf(questionIndex + 1).length() + 1))
                                    * indexView.getPaint().getTextSize() / 2 + textPadding * 2;
                }
            }
            params = new LinearLayout.LayoutParams(width, (int) bound.height);
            blankEditor.setLayoutParams(params);
        }
    }

    private boolean isEditable() {
        return !solved && !disabled;
    }

    public FRect getBound() {
        return bound;
    }

    @Override
    public void setBound(FRect bound) {
        if (this.bound == null && bound != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", questionIndex);
            UbbRegistry.getInstance().broadcast("blank.bound.available", bundle);
        }
        this.bound = bound;
        if (this.bound != null) {
            setVisibility(VISIBLE);
            if (!hasBound) {
                hasBound = true;
            }

            blankEditor.post(new BlankLayoutTask(this));
        }
    }

    public String getTextValue() {
        // Returns the raw, untrimmed editor text, which may be empty.
        return blankEditor.getText().toString();
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
        indexView.setText(String.valueOf(questionIndex + 1));
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setShowIndex(boolean showIndex) {
        // Only changes how much width applyBoundLayout reserves for the label; the label's
        // visibility is not touched here.
        this.showIndex = showIndex;
    }

    @Override
    public final boolean isShowIndex() {
        return showIndex;
    }

    public void setDisable(boolean disable) {
        disabled = disable;
    }

    public EditText getBlankText() {
        return blankEditor;
    }

    public void setLast() {
        this.isLast = true;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void refreshTheme() {
        if (!hasBound) {
            return;
        }
        if (disabled) {
            blankEditor.setEnabled(false);
            getThemePlugin().applyTextColor(indexView, R.color.ytkubb_text_input);
            getThemePlugin().applyTextColor(blankEditor, R.color.ytkubb_text_disable);

            // An empty disabled blank collapses the editor to 1px; a non-empty one gets the full
            // bound width.
            applyBoundLayout(!getTextValue().isEmpty());

            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        } else if (solved) {
            int state = this.state;
            blankEditor.setEnabled(false);

            getThemePlugin().applyTextColor(indexView, R.color.ytkubb_text_input);

            int textColorResid;
            if (state == 2) {
                textColorResid = R.color.ytkubb_text_wrong;
            } else {
                textColorResid = R.color.ytkubb_text_000;
            }

            getThemePlugin().applyTextColor(blankEditor, textColorResid);

            applyBoundLayout(!getTextValue().isEmpty());

            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        } else {
            blankEditor.setEnabled(true);
            // Whitespace-only text counts as empty; unless the user is mid-edit, an empty blank
            // gets the blank colors and a collapsed editor.
            if (StringUtils.isBlank(blankEditor.getText().toString().trim()) && !editing) {
                getThemePlugin().applyTextColor(indexView, R.color.ytkubb_text_blank);
                getThemePlugin().applyTextColor(blankEditor, R.color.ytkubb_text_blank);
                applyBoundLayout(false);
                getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_blank);
            } else {
                applyEditingTheme();
            }
        }
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
