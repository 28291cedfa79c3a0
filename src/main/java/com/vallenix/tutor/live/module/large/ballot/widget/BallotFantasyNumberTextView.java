/*
 * Draws a non-negative integer with one digit image per decimal digit instead of font text. The
 * number is split into digits, least significant first. onMeasure sizes the view as the digit
 * count times the digit width plus padding, and onDraw paints from the most significant digit
 * rightwards. The images live in a static DigitDrawables shared by every instance; attachedCount
 * tracks the attached views and releases the images when the last one detaches. Measuring or
 * drawing therefore needs at least one attached instance.
 */
package com.vallenix.tutor.live.module.large.ballot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.live.R;

import java.util.ArrayList;
import java.util.List;

public class BallotFantasyNumberTextView extends View {
    /**
     * Shared by all instances and changed only in the attach and detach callbacks, which Android
     * runs on the UI thread.
     */
    private static int attachedCount = 0;
    private static DigitDrawables digitDrawables;
    private List<Integer> digits = new ArrayList();
    private int viewWidth;
    private int viewHeight;
    private int paddingLeft;
    private int number;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    static final class DigitDrawables {
        /**
         * Position i holds the image for digit i, so a digit value indexes this array directly.
         */
        private static final int[] RES_IDS = new int[]{R.drawable.live_ballot_fantasy_num_0, R.drawable.live_ballot_fantasy_num_1, R.drawable.live_ballot_fantasy_num_2, R.drawable.live_ballot_fantasy_num_3, R.drawable.live_ballot_fantasy_num_4, R.drawable.live_ballot_fantasy_num_5, R.drawable.live_ballot_fantasy_num_6, R.drawable.live_ballot_fantasy_num_7, R.drawable.live_ballot_fantasy_num_8, R.drawable.live_ballot_fantasy_num_9};
        final Drawable[] drawables;
        final int digitWidth;
        final int digitHeight;

        public DigitDrawables(Context context) {
            int length = RES_IDS.length;
            this.drawables = new Drawable[length];
            for (int i = 0; i < length; i++) {
                this.drawables[i] = context.getResources().getDrawable(RES_IDS[i]);
                this.drawables[i].setBounds(0, 0, this.drawables[i].getIntrinsicWidth(), this.drawables[i].getIntrinsicHeight());
            }
            // Width and height come from digit 0 alone and are used for every digit when
            // measuring.
            this.digitWidth = this.drawables[0].getIntrinsicWidth();
            this.digitHeight = this.drawables[0].getIntrinsicHeight();
        }
    }

    public BallotFantasyNumberTextView(Context context) {
        this(context, null);
    }

    public BallotFantasyNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallotFantasyNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the view starts at 0; in the layout editor the text attribute is
        // ignored and the digit list stays empty.
        if (attrs == null) {
            setDigits(0);
        } else if (!isInEditMode()) {
            // Reads android:text; a missing, non-numeric or negative value becomes an
            // IllegalArgumentException, and the TypedArray is recycled in every case.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            String text = typedArray.getString(0);
            try {
                int number = Integer.valueOf(text).intValue();
                if (number < 0) {
                    throw new NumberFormatException();
                }
                setDigits(number);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("BallotFantasyNumberTextView's text attribute only supports positive numeric");
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Counts up before the lazy load so the decrement in onDetachedFromWindow balances it.
        attachedCount++;
        if (digitDrawables == null) {
            digitDrawables = new DigitDrawables(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedCount--;
        // Drops the shared images once no instance is attached; the next attach reloads them with
        // that view's context.
        if (attachedCount == 0) {
            digitDrawables = null;
        }
    }

    /**
     * Requests a new layout only when the digit count changes: 9 to 10 grows from one digit to
     * two, while 12 to 34 only redraws. Zero is accepted.
     */
    public void setNumber(int number) {
        if (number < 0) {
            throw new IllegalArgumentException("BallotFantasyNumberTextView only supports positive numeric");
        }
        if (setDigits(number)) {
            requestLayout();
        }
        invalidate();
    }

    public int getNumber() {
        return this.number;
    }

    /**
     * Splits the number into digits, least significant first.
     * Returns true when the digit count changed.
     */
    private boolean setDigits(int number) {
        this.number = number;
        int size = this.digits.size();
        this.digits.clear();
        // The do-while gives zero one digit, [0]; 407 becomes [7, 0, 4].
        do {
            this.digits.add(Integer.valueOf(number % 10));
            number /= 10;
        } while (number > 0);
        return size != this.digits.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = this.digits.size();
        int width = BallotFantasyNumberTextView.measureDimension(getPaddingLeft() + (digitDrawables.digitWidth * size) + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, BallotFantasyNumberTextView.measureDimension(getPaddingTop() + digitDrawables.digitHeight + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the wanted size, and UNSPECIFIED or any other
     * mode uses it unchanged; for example, wanted 68 under AT_MOST 50 gives 50.
     */
    private static int measureDimension(int defSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(size, defSize);
            case MeasureSpec.UNSPECIFIED:
                return defSize;
            case MeasureSpec.EXACTLY:
                return size;
            default:
                return defSize;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caches the size and padding for onDraw; padding changed later without a size change is
        // not picked up here.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.paddingLeft = getPaddingLeft();
        this.paddingTop = getPaddingTop();
        this.paddingRight = getPaddingRight();
        this.paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The clip keeps digits inside the padded area.
        canvas.clipRect(this.paddingLeft, this.paddingTop, this.viewWidth - this.paddingRight, this.viewHeight - this.paddingBottom);
        canvas.translate((float) this.paddingLeft, (float) this.paddingTop);
        int digitWidth = digitDrawables.digitWidth;
        // x starts at the left padding and grows by one digit width per digit drawn; once it
        // exceeds the view width, the loop stops drawing and translating.
        int x = this.paddingLeft;
        // Walks the list backwards so the most significant digit lands at the left; for example,
        // [7, 0, 4] draws 4, then 0, then 7.
        for (int index = this.digits.size() - 1; index >= 0; index--) {
            // Each image draws at its own bounds from the origin, so the accumulated translate
            // alone sets where it lands.
            digitDrawables.drawables[this.digits.get(index).intValue()].draw(canvas);
            x += digitWidth;
            if (x > this.viewWidth) {
                break;
            }
            canvas.translate((float) digitWidth, 0.0f);
        }
        canvas.restore();
    }
}
