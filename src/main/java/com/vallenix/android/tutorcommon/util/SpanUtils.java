/*
 * Builds SpannableString values that each carry one styling, image or click span, ready to set on
 * a TextView. Image spans cover placeholder text ("icon", "label", "image"), so those characters
 * are drawn as the image instead. Drawable, color and text-appearance resource ids pass through
 * ThemeUtils, so themed resources can replace the ones given. The click spans either open an image
 * viewer from the current FbActivity or open a browser through FbActivityUtils.
 */
package com.vallenix.android.tutorcommon.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public class SpanUtils {

    /**
     * The span covers the whole text. An empty string gets a zero-length span.
     */
    public static SpannableString buildUnderlineSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns the placeholder "icon" drawn as the drawable, aligned to the line bottom. The
     * resource id is replaced only when ThemeUtils reports the theme enabled.
     */
    public static SpannableString buildIconSpan(Context context, int iconResId) {
        if (ThemeUtils.isThemeEnable(context)) {
            iconResId = ThemeUtils.processDrawableResId(context, iconResId);
        }

        String iconLabel = "icon";

        SpannableString spanString = new SpannableString(iconLabel);

        DynamicDrawableSpan span = new ImageSpan(context, iconResId, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * Draws text onto the weekdayDrawableResId drawable through UIUtils.createTextBitmap, using
     * the tutor_text_large size and the question-indicator color. Only bottomPadding is added,
     * below the text. The resulting bitmap becomes an image span over "label".
     */
    public static SpannableString buildLabelSpan(Context context, int weekdayDrawableResId, String text, int bottomPadding) {
        Resources resources = context.getResources();
        int textSize = (int) (resources.getDimension(R.dimen.tutor_text_large));
        int textColor = resources.getColor(R.color.tutor_text_question_indicator);
        Bitmap bitmap = UIUtils.createTextBitmap(resources.getDrawable(weekdayDrawableResId), text, textColor, textSize, 0, 0, bottomPadding, 0);

        String iconLabel = "label";

        SpannableString spanString = new SpannableString(iconLabel);

        DynamicDrawableSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    /**
     * style is passed to StyleSpan, so it takes a Typeface style constant such as Typeface.BOLD.
     */
    public static SpannableString buildStyleSpan(Context context, String text, int style) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(style), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString buildImageSpan(Context context, Bitmap bitmap) {
        String imageLabel = "image";

        SpannableString spanString = new SpannableString(imageLabel);

        // No alignment is given, so ImageSpan uses its default bottom alignment.
        DynamicDrawableSpan span = new ImageSpan(context, bitmap);
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString buildSpanWithImageTail(Context context, int tailImageResId, String text) {
        // Two spaces separate the text from the image, and the span starts right after them.
        // Example: "abc" becomes "abc  " (length 5), the full string is "abc  image" (length 10),
        // and the image covers offsets 5 to 10.
        text += "  ";
        SpannableString spanString = new SpannableString(text + "image");
        if (ThemeUtils.isThemeEnable(context)) {
            // The drawable id is swapped for the themed one, as in buildIconSpan.
            tailImageResId = ThemeUtils.processDrawableResId(context, tailImageResId);
        }
        DynamicDrawableSpan span = new ImageSpan(context, tailImageResId, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(span, text.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString buildZoomableImageSpan(Context context, Bitmap bitmap, final String imageUrl) {
        SpannableString imageSpan = SpanUtils.buildImageSpan(context, bitmap);
        // The click span covers the same range as the image. The activity is looked up at tap
        // time, not when the span is built. Clicks fire only if the TextView has a movement method
        // such as LinkMovementMethod.
        imageSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FbActivity activity = FbRuntime.getInstance().getCurrentActivity();
                FbActivityUtils.toImage(activity, imageUrl);
            }
        }, 0, imageSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imageSpan;
    }

    public static SpannableString buildLinkSpan(Context context, final String url, int color) {
        // The url itself is the visible text. It is colored, then made clickable over its full
        // length.
        String linkText = url;

        SpannableString linkSpan = buildForegroundSpanWithColor(linkText, color);
        linkSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the browser with the application instance, not the tapped view's context.
                FbActivityUtils.openBrowser(FbApplication.getInstance(), url);
            }
        }, 0, linkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return linkSpan;
    }


    /**
     * start and end are the offsets of the span, with the end excluded. They must lie
     * within text.
     */
    public static SpannableString buildForegroundSpanWithColor(String text, int textColor, int start, int end) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString buildForegroundSpanWithColor(String text, int textColor) {
        return buildForegroundSpanWithColor(text, textColor, 0, text.length());
    }

    /**
     * Resolves the color resource (the themed one if the theme is enabled) to a color int, then
     * delegates to the color-int overload.
     */
    public static SpannableString buildForegroundSpanWithColorId(Context context, String text, int textColorId, int start, int end) {
        if (ThemeUtils.isThemeEnable(context)) {
            textColorId = ThemeUtils.processColorResId(context, textColorId);
        }
        int color = context.getResources().getColor(textColorId);
        return buildForegroundSpanWithColor(text, color, start, end);
    }

    public static SpannableString buildForegroundSpanWithColorId(Context context, String text, int textColorId) {
        // Colors the whole text by passing the range 0 to text.length().
        return buildForegroundSpanWithColorId(context, text, textColorId, 0, text.length());
    }

    public static SpannableString buildTextAppearanceSpan(Context context, String text, int appearanceStyle) {
        SpannableString str = new SpannableString(text);
        // Unlike the drawable and color builders, the style id goes through ThemeUtils with no
        // isThemeEnable check.
        appearanceStyle = ThemeUtils.processStyleResId(context, appearanceStyle);
        TextAppearanceSpan span = new TextAppearanceSpan(context, appearanceStyle);
        str.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString buildTextAppearanceSpan(Context context, String text, int appearanceStyle, int start, int end) {
        SpannableString str = new SpannableString(text);
        appearanceStyle = ThemeUtils.processStyleResId(context, appearanceStyle);
        TextAppearanceSpan span = new TextAppearanceSpan(context, appearanceStyle);
        // start and end must lie within text, with end excluded, as for the color overload.
        str.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
}
