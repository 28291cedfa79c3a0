package com.vallenix.tutor.legacy.common.ubb.renderer;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.util.StringUtils;

import java.lang.reflect.Field;

/**
 * Editable blank in rendered question text; its style follows whether it has been graded, is empty
 * or holds input.
 */
public class FBlankText extends EditText implements ThemeAware
{
    /**
     * Horizontal inner padding of 4 dp, applied on both sides.
     */
    public static final int PADDING = DimensionUtils.dpToPx(4.0F);
    public boolean checked;
    public boolean correct;
    public KeyListener keyListener;
    boolean last;
    private FRect bound;

    public FBlankText(Context context)
    {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setPadding(PADDING, 0, PADDING, 0);
    }

    @Override
    public final void applyTheme()
    {
        // Graded state takes priority over the content-based styles.
        if (checked)
        {
            setResultStyle(correct);
        }
        else if (StringUtils.isBlank(getText().toString().trim()))
        {
            setBlankStyle();
        }
        else
        {
            setInputStyle();
        }
    }

    private void applyCursorColor()
    {
        // The cursor drawable is only reachable through the hidden TextView field
        try
        {
            // Relies on a private framework field name; if the lookup fails, the exception is
            // swallowed and the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, ThemeUtil.getCurrentDrawableId(getContext(), R.drawable.tutor_legacy_shape_blank_text_cursor));
        }
        catch (Exception e)
        {
        }
    }

    public FRect getBound()
    {
        return bound;
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public final boolean isNightTheme()
    {
        // Always true, whatever theme is currently active.
        return true;
    }

    public final void setBlankStyle()
    {
        getThemePlugin().setTextColor(this, R.color.tutor_legacy_text_answer_blank);
        getThemePlugin().setBackground(this, R.drawable.tutor_legacy_shape_blank_blank);
        applyCursorColor();
    }

    public void setBound(FRect bound)
    {
        this.bound = bound;
    }

    public final void setInputStyle()
    {
        getThemePlugin().setTextColor(this, R.color.tutor_legacy_text_answer_input);
        getThemePlugin().setBackground(this, R.drawable.tutor_legacy_shape_blank_input);
        applyCursorColor();
    }

    public void setLast()
    {
        last = true;
    }

    /**
     * The cursor colour is left unchanged here, unlike the blank and input styles.
     */
    public final void setResultStyle(boolean correct)
    {
        getThemePlugin().setTextColor(this, correct ? R.color.tutor_legacy_text_answer_correct : R.color.tutor_legacy_text_answer_wrong);
        getThemePlugin().setBackground(this, R.drawable.tutor_legacy_shape_blank_solution);
    }
}
