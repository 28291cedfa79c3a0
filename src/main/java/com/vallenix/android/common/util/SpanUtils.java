/*
 * Builds SpannableStrings for styling TextViews: underline, bold or italic, colour, text
 * appearance, inline images, tappable images and browser links. Image builders put a short
 * placeholder word under an ImageSpan. Resource-based builders first pass the resource id through
 * ThemeUtils, so a themed variant replaces the requested resource. Several builders are layered:
 * the colour-by-resource and link builders reuse buildForegroundSpanWithColor, and the zoomable
 * image builder reuses buildImageSpan.
 */
package com.vallenix.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.R;
import com.vallenix.android.common.theme.ThemeUtils;

public class SpanUtils {
    public static SpannableString buildUnderlineSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start takes the
        // underline but text appended at the end does not.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 17);
        return spannableString;
    }

    public static SpannableString buildIconSpan(Context context, int resId) {
        if (ThemeUtils.isThemeEnable(context)) {
            resId = ThemeUtils.processDrawableResId(context, resId);
        }
        // The placeholder characters are drawn as the image, yet they still count in the length
        // and come back as "icon" if the text is copied.
        SpannableString spannableString = new SpannableString("icon");
        // Alignment 0 is ImageSpan.ALIGN_BOTTOM.
        spannableString.setSpan(new ImageSpan(context, resId, 0), 0,
                spannableString.length(), 17);
        return spannableString;
    }

    public static SpannableString buildLabelSpan(Context context, int backgroundResId, String label,
            int left) {
        // getDimension returns pixels as a float; the cast truncates any fraction.
        int textSize = (int) context.getResources().getDimension(R.dimen.text_large);
        int textColor = context.getResources().getColor(R.color.text_question_indicator);
        // Only left is passed through from the caller as an offset; the other numeric arguments to
        // createTextBitmap are fixed at 0.
        Bitmap bitmap = UIUtils.createTextBitmap(context.getResources().getDrawable(
                backgroundResId), label, textColor,
                textSize, 0, 0, left, 0);
        SpannableString spannableString = new SpannableString("label");
        spannableString.setSpan(new ImageSpan(context, bitmap, 0), 0,
                spannableString.length(), 17);
        return spannableString;
    }

    public static SpannableString buildStyleSpan(Context context, String text, int style) {
        SpannableString stringBuilder = new SpannableString(text);
        stringBuilder.setSpan(new StyleSpan(style), 0, text.length(), 17);
        return stringBuilder;
    }

    public static SpannableString buildImageSpan(Context context, Bitmap bitmap) {
        SpannableString spannableString = new SpannableString("image");
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and this constructor uses the default bottom
        // alignment.
        spannableString.setSpan(new ImageSpan(context, bitmap), 0, spannableString.length(), 33);
        return spannableString;
    }

    public static SpannableString buildSpanWithImageTail(
            Context context, int drawableResId, String text) {
        // For text "Hi", prefix is "Hi  " (length 4) and the whole string is "Hi  image" (length
        // 9). The image therefore covers 4 to 9, and the two spaces separate it from the text.
        String prefix = text + "  ";
        SpannableString spannableString = new SpannableString(prefix + "image");
        if (ThemeUtils.isThemeEnable(context)) {
            drawableResId = ThemeUtils.processDrawableResId(context, drawableResId);
        }
        spannableString.setSpan(new ImageSpan(context, drawableResId, 0),
                prefix.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString buildZoomableImageSpan(Context context, Bitmap bitmap,
                                                         final String imageUrl) {
        SpannableString spannableString = buildImageSpan(context, bitmap);
        // A ClickableSpan reacts only if the TextView has a movement method such as
        // LinkMovementMethod.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The activity is looked up when the tap happens, not taken from the context
                // passed in, so the image opens over whichever activity is current.
                FbActivityUtils.toImage(FbRuntime.getInstance().getCurrentActivity(), imageUrl);
            }
        }, 0, spannableString.length(), 33);
        return spannableString;
    }

    public static SpannableString buildLinkSpan(Context context, final String text, int color) {
        // The displayed text doubles as the address handed to openBrowser, so it must be the full
        // URL.
        SpannableString spannableString = buildForegroundSpanWithColor(text, color);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The application context is used here rather than the caller's context.
                FbActivityUtils.openBrowser(FbApplication.getInstance(), text);
            }
        }, 0, text.length(), 17);
        return spannableString;
    }

    public static SpannableString buildForegroundSpanWithColor(String text, int color) {
        // A start or end outside 0..text.length() makes setSpan throw IndexOutOfBoundsException.
        return buildForegroundSpanWithColor(text, color, 0, text.length());
    }

    public static SpannableString buildForegroundSpanWithColor(String text, int color,
                                                               int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, 17);
        return spannableString;
    }

    public static SpannableString buildForegroundSpanWithColorId(Context context, String text,
                                                                 int colorResId) {
        return buildForegroundSpanWithColorId(context, text, colorResId, 0, text.length());
    }

    public static SpannableString buildForegroundSpanWithColorId(Context context, String text,
                                                                 int colorResId, int start, int end) {
        // The id is remapped before getColor resolves it, so the themed colour is the one painted.
        if (ThemeUtils.isThemeEnable(context)) {
            colorResId = ThemeUtils.processColorResId(context, colorResId);
        }
        return buildForegroundSpanWithColor(
                text, context.getResources().getColor(colorResId), start, end);
    }

    public static SpannableString buildTextAppearanceSpan(Context context, String text,
                                                          int textAppearanceResId) {
        return buildTextAppearanceSpan(context, text, textAppearanceResId, 0, text.length());
    }

    public static SpannableString buildTextAppearanceSpan(Context context, String text,
                                                   int textAppearanceResId, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // Unlike the other builders, this one remaps the style without checking isThemeEnable
        // first.
        textAppearanceResId = ThemeUtils.processStyleResId(context, textAppearanceResId);
        spannableString.setSpan(new TextAppearanceSpan(context, textAppearanceResId),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
