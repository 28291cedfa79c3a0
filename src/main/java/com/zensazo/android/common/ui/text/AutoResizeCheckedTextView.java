/*
 * A CheckedTextView that sets its text to the largest pixel size that fits its padded area.
 * setText marks a resize as pending. On the next draw after the view has a nonzero measured size,
 * a binary search over sizes between the minimum and maximum runs on a copy of the view's paint,
 * applies the result and clears the flag. Line spacing is mirrored into fields so the trial
 * layouts are built with the same spacing the view uses.
 */
package com.zensazo.android.common.ui.text;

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

import com.zensazo.android.common.ui.R;

public class AutoResizeCheckedTextView extends CheckedTextView
{

	private TextPaint textPaint;
	private float maxFontSize = 1000;
	private float minFontSize = 5;
	private boolean limitWidthOnly;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	private boolean needsResize;

	public AutoResizeCheckedTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public AutoResizeCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public AutoResizeCheckedTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		textPaint = new TextPaint();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.YtkUiAutoResizeCheckedTextView, 0, 0);
			// Sizes are in pixels; without attributes the defaults 1000 and 5 apply.
			maxFontSize = a.getDimension(R.styleable.YtkUiAutoResizeCheckedTextView_ytkuiMaxFontSize,
					1000);
			minFontSize = a.getDimension(R.styleable.YtkUiAutoResizeCheckedTextView_ytkuiMinFontSize, 5);
			limitWidthOnly = a.getBoolean(R.styleable.YtkUiAutoResizeCheckedTextView_ytkuiLimitWidthOnly, false);
			a.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.needsResize) {
			String text = getText().toString();
			int textViewWidth = getMeasuredWidth();
			int textViewHeight = getMeasuredHeight();
			// With no measured size yet, the search is skipped and the flag stays set, so a later
			// draw retries it.
			if (textViewWidth > 0 && textViewHeight > 0) {
				int availableWidth = textViewWidth - getPaddingLeft()
						- getPaddingRight();
				int availableHeight = textViewHeight - getPaddingTop()
						- getPaddingBottom();
				// Trial sizes are set on a copy, so the view's own paint is not changed during the
				// search.
				textPaint.set(getPaint());
				float trySize = minFontSize;
				float sizeLow = minFontSize;
				float sizeHigh = maxFontSize;
				// A size fits when the unwrapped single-line width is below the available width
				// and, unless only width is limited, the height wrapped at that width is below the
				// available height. A fit moves the low bound to the trial plus 1; a miss moves
				// the high bound to the trial minus 1.
				while (sizeLow <= sizeHigh) {
					trySize = (sizeHigh + sizeLow) / 2;
					textPaint.setTextSize(trySize);
					int lineWidth = (int) textPaint.measureText(text);
					int lineHeight = new StaticLayout(text, textPaint,
							availableWidth, Layout.Alignment.ALIGN_NORMAL,
							lineSpacingMultiplier, lineSpacingExtra, true)
							.getHeight();
					if (lineWidth < availableWidth
							&& (this.limitWidthOnly || lineHeight < availableHeight)) {
						sizeLow = trySize + 1;
					} else {
						sizeHigh = trySize - 1;
					}
				}
				// sizeLow minus 1 is the largest trial size that fit, or one pixel below the
				// minimum if none fit. Setting the size triggers another layout and draw, and
				// clearing the flag keeps that draw from searching again.
				setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLow - 1);
				this.needsResize = false;
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		this.needsResize = true;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		// Note the parameter order: add is the extra spacing and mult is the multiplier.
		this.lineSpacingMultiplier = mult;
		this.lineSpacingExtra = add;
	}

}
