package com.vallenix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.vallenix.android.common.R;

/**
 * CheckedTextView that shrinks or grows its text size to fit its measured size. Fitting is done in
 * onDraw after each setText call.
 */
public class AutoResizeCheckedTextView extends CheckedTextView {
    private static final int MAX_SIZE = 1000;
    private static final int MIN_SIZE = 5;

    private TextPaint mTextPaint;
    private float maxFontSize;
    private float minFontSize;
    private boolean limitWidthOnly;

    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;

    private boolean needRefit;

    public AutoResizeCheckedTextView(Context context) {
        super(context);
        initialise(context, null);
    }

    public AutoResizeCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public AutoResizeCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {
        mTextPaint = new TextPaint();
        maxFontSize = MAX_SIZE;
        minFontSize = MIN_SIZE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.AutoResizeCheckedTextView, 0, 0);
            // Indexes 0 to 2 are read by position from the styleable array. Without attrs, both
            // font bounds keep their defaults.
            maxFontSize = typedArray.getDimension(0, MAX_SIZE);
            minFontSize = typedArray.getDimension(1, MIN_SIZE);

            limitWidthOnly = typedArray.getBoolean(2, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needRefit) {
            // Fitting waits until draw time because the measured size is only known after layout.
            refitText(getText().toString(), getMeasuredWidth(), getMeasuredHeight());
        }
        super.onDraw(canvas);
    }

    /**
     * Resize the text size with specified width and height
     * 
     * @param text The text to fit in
     * @param textWidth The width of the text view, in pixels
     * @param textHeight The height of the text view, in pixels
     */
    private void refitText(String text, int textWidth, int textHeight) {
        // Skips fitting before layout, when the size is still zero.
        if (textWidth <= 0 || textHeight <= 0) {
            return;
        }
        int targetHeight = textHeight - getPaddingTop() - getPaddingBottom();
        int targetWidth = textWidth - getPaddingLeft() - getPaddingRight();

        mTextPaint.set(getPaint());

        float hi = maxFontSize;
        float lo = minFontSize;

        // Binary search in steps of 1px. It ends with lo one past the largest size that fit. For
        // example, with sizes up to 20 fitting, lo ends at 21, so the text is set to 20px.
        while (lo <= hi) {
            float mid = (hi + lo) / 2;
            mTextPaint.setTextSize(mid);
            int textRealWidth = (int) mTextPaint.measureText(text);
            int textRealHeight = getTextHeight(text, targetWidth);
            if (textRealWidth < targetWidth
                    && (limitWidthOnly || textRealHeight < targetHeight)) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo - 1);
        needRefit = false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Each new text causes a refit on the next draw.
        needRefit = true;
    }

    /**
     * Return the height of the multi-line TextView if text is to be fitted in a
     * static text view with the specified text width maximum
     */
    private int getTextHeight(CharSequence source, int textWidth) {
        StaticLayout staticLayout = new StaticLayout(source, mTextPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        return staticLayout.getHeight();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }
}
