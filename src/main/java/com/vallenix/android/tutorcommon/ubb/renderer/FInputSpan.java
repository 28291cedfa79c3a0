/*
 * Sizes input glyphs such as blanks from the subclass's preset width and height. If the box is too
 * wide, both are shrunk in proportion to fit maxWidth. The box is then centred vertically on the
 * text line of its paint, in the same way FIconSpan centres its bitmap.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.graphics.Paint;

import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

/**
 * Base glyph for input elements, sized from a preset width and height and
 * vertically centered on the text line.
 */
public abstract class FInputSpan extends FGlyph {

	/**
	 * Widest the box may be; FParagraph passes the wrapping width minus the format's indents.
	 */
	private float maxWidth;

	private Paint paint;

	private FUbbParagraphView.TypesetDelegate typesetDelegate;

	public FInputSpan(float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate,
			Paint paint) {
		this.maxWidth = maxWidth;
		this.typesetDelegate = typesetDelegate;
		this.paint = paint;
	}

	@Override
	public FRect getBounds() {
		
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float width = getPresetWidth();
		float height = getPresetHeight();
		if (width > maxWidth) {
			// 图片等比缩放
			height = height * maxWidth / width;
			width = maxWidth;
		}
		float middle = -(height / 2 + (metrics.descent - metrics.ascent) / 2 - metrics.descent);
		return new FRect(0, middle, width, height);
	}

	@Override
	protected Paint getPaint() {
		return paint;
	}

	protected abstract int getPresetWidth();
	protected abstract int getPresetHeight();
	
	protected FUbbParagraphView.TypesetDelegate getTypesetDelegate(){
		return typesetDelegate;
	}
	
}
