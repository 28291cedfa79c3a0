/*
 * A text view that draws, behind its text, a circle filled from the bottom to a height
 * proportional to a percentage, optionally over a background disc and under an outline ring.
 * onDraw takes the largest circle that fits the padded area. It builds the filled region as an arc
 * closed by a horizontal chord, then lets TextView draw the text on top. Paints are created lazily
 * on first use with the colors and width set at that moment, so later setter calls do not change
 * an already created paint.
 */
package com.zensazo.android.common.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zensazo.android.common.app.util.DimensionUtils;

public class ProportionCircleView extends TextView
{
	private Paint backPaint;

	private Paint fillPaint;

	private Paint strokePaint;

	private int percent;

	private boolean drawBack = false;

	private boolean drawStroke = true;

	// Back Circle
	private int backColor;

	// Paint
	private int paintColor;

	// Stroke
	private int strokeColor;

	private static final int DEFAULT_STROKE_WIDTH = DimensionUtils.dpToPx(1f);

	private int strokeWidth = DEFAULT_STROKE_WIDTH;

	public ProportionCircleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ProportionCircleView(Context context)
	{
		this(context, null);
	}

	public ProportionCircleView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int aw = getWidth() - getPaddingLeft() - getPaddingRight();
		int ah = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + aw / 2f, cy = getPaddingTop() + ah / 2f;
		// The division is on ints before widening, so the radius rounds down to a whole pixel,
		// e.g. a 101-pixel side gives 50.
		float radius = Math.min(aw, ah) / 2;
		Path path = new Path();
		RectF rect = new RectF();
		rect.set(cx - radius, cy - radius, cx + radius,
				cy + radius);

		if (drawBack)
		{
			canvas.drawCircle(cx, cy, radius, getBackPaint());
		}

		// y is the chord's offset from center as a fraction of the radius, from 1 at 0% (bottom)
		// to -1 at 100% (top). For 25%, y is 0.5, siton is 30 degrees and angle is 120. The arc
		// then starts at 30 degrees and sweeps 120 through the bottom, leaving a chord a quarter
		// of the diameter up. At 0% the sweep is 0, and at 100% it is a full 360 starting from the
		// top.
		float y = 1 - ((float) percent) / 50;
		float siton = ((float) Math.asin(y));
		float angle = (float) (180 * siton / 3.141592653589793 + 90);

		float x1 = (float) (cx + radius * Math.cos(siton));
		float y1 = (float) (cy + radius * Math.sin(siton));
		path.moveTo(x1, y1);
		path.addArc(rect, angle - 90, 360 - angle * 2);
		path.lineTo(x1, y1);
		path.close();
		canvas.drawPath(path, getFillPaint());

		if (drawStroke)
		{
			canvas.drawCircle(cx, cy, radius, getStrokePaint());
		}

		// The base drawing runs last so the text appears over the shapes.
		super.onDraw(canvas);
	}

	public Paint getBackPaint()
	{
		if (null == backPaint)
		{
			backPaint = new Paint();
			backPaint.setColor(backColor);
			backPaint.setStyle(Paint.Style.FILL);
			backPaint.setAntiAlias(true);
		}

		return backPaint;
	}

	private Paint getFillPaint()
	{
		if (null == fillPaint)
		{
			fillPaint = new Paint();
			fillPaint.setColor(paintColor);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setAntiAlias(true);
		}

		return fillPaint;
	}

	private Paint getStrokePaint()
	{
		if (null == strokePaint)
		{
			strokePaint = new Paint();
			strokePaint.setColor(strokeColor);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setAntiAlias(true);
		}

		return strokePaint;
	}

	/**
	 * If want to have background color(eg:white), use this method
	 * 
	 * @param drawBack
	 */
	public void setDrawBack(boolean drawBack)
	{
		this.drawBack = drawBack;
	}

	/**
	 * If want to have stroke color(eg:white), use this method
	 * 
	 * @param drawStroke
	 */
	public void setDrawStroke(boolean drawStroke)
	{
		this.drawStroke = drawStroke;
	}

	public void setBackColor(int backColor)
	{
		this.backColor = backColor;
	}

	public void setPaintColor(int paintColor)
	{
		this.paintColor = paintColor;
		// Also resets the stroke color, so setStrokeColor must come after this to give the ring a
		// different color.
		strokeColor = paintColor;
	}

	public void setStrokeColor(int strokeColor)
	{
		this.strokeColor = strokeColor;
	}

	public void setStrokeWidth(int strokeWidth)
	{
		this.strokeWidth = strokeWidth;
	}

	public void setPercent(int percent)
	{
		// Values outside 0 to 100 become 0, not the nearest bound, e.g. 120 draws an empty circle.
		if (percent < 0 || percent > 100)
		{
			this.percent = 0;
		}
		else
		{
			this.percent = percent;
		}
	}
}
