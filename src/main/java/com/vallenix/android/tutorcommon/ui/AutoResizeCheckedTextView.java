package com.vallenix.android.tutorcommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;

/**
 * Custom CheckedTextView that auto-sizes text for best fit.
 * <p/>
 * After setText() the text size is refitted on the next draw, searching between
 * the configured min and max font sizes.
 */
public class AutoResizeCheckedTextView extends CheckedTextView {
    public AutoResizeCheckedTextView(Context context) {
        super(context);
        initialise(context, null);
    }

    /**
     * Constructor that is called when inflating a view from XML.
     *
     * @param context
     * @param attrs
     */
    public AutoResizeCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    /**
     * Constructor that is called when inflating a view from XML with a default style.
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public AutoResizeCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs);
    }

    private static final int MAX_SIZE = 1000;
    private static final int MIN_SIZE = 5;

    private boolean limitWidthOnly;

    private float minFontSize = MIN_SIZE;
    private float maxFontSize = MAX_SIZE;

    private TextPaint mTextPaint;
    private float mSpacingMult = 1f;
    private float mSpacingAdd = 0f;
    private boolean  needRefit;

    /*
     * Re-size the font so the specified text fits in the text box assuming the
     * text box is the specified width and height.
     */
    private void refitText(String text, int w, int h) {
        // A view that is not measured yet (zero size) is skipped, and needRefit stays true so the
        // next draw tries again.
        if (w > 0 && h > 0) {
            int targetWidth = w - getPaddingLeft() - getPaddingRight();
            int targetHeight = h - getPaddingTop() - getPaddingBottom();

            mTextPaint.set(this.getPaint());

            float low = minFontSize, high = maxFontSize;
            // Each fitting size moves low above it, so low - 1 ends as the largest fitting size.
            // For example, with min 5 and max 20, if 12 fits and 13 does not, low ends at 13 and
            // the size set is 12.
            for (; low<=high;) {
                float size = (high + low) / 2;
                mTextPaint.setTextSize(size);
                int textWidth = (int) mTextPaint.measureText(text);
                int textHeight = getTextHeight(text, targetWidth);
                // Comparisons are strict, so text exactly as wide as the space counts as not
                // fitting. With limitWidthOnly the height test is skipped.
                if (textWidth < targetWidth && (limitWidthOnly || textHeight < targetHeight)) {
                    low = size + 1;
                } else {
                    high = size - 1;
                }
            }
            // If even minFontSize does not fit, this sets a size one pixel below the minimum.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (low - 1));
            needRefit = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needRefit) {
            refitText(getText().toString(), getMeasuredWidth(), getMeasuredHeight());
        }
        super.onDraw(canvas);
    }

    /*
     * Mark the text to be refitted on the next draw.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The refit is deferred to onDraw because the measured size may not be known yet here.
        needRefit = true;
    }

    /*
     * Get the text height
     */
    private int getTextHeight(CharSequence source, int width) {
        StaticLayout layout = new StaticLayout(source, mTextPaint, width, Layout.Alignment.ALIGN_NORMAL,
                mSpacingMult, mSpacingAdd, true);
        return layout.getHeight();
    }

    /*
     * Override the set line spacing to update our internal reference values
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // The spacing values are kept so getTextHeight measures with the same line spacing the
        // view uses.
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    private void initialise(Context context, AttributeSet attrs) {
        mTextPaint = new TextPaint();
        if (attrs != null) {
            //Customizable font parameters - min and max
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tutor_AutoResizeCheckedTextView, 0, 0);
            // These are dimension attributes, so both limits are in pixels, matching the
            // COMPLEX_UNIT_PX size set in refitText.
            maxFontSize = a.getDimension(R.styleable.tutor_AutoResizeCheckedTextView_tutor_maxFontSize, MAX_SIZE);
            minFontSize = a.getDimension(R.styleable.tutor_AutoResizeCheckedTextView_tutor_minFontSize, MIN_SIZE);
            limitWidthOnly = a.getBoolean(R.styleable.tutor_AutoResizeCheckedTextView_tutor_limitWidthOnly, false);
        }
    }

}
