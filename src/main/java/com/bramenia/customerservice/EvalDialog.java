/*
 * Shows a modal rating dialog with five touchable stars and a message box, grown out of a screen
 * region the caller supplies. showFrom records that region's top, width and height, then show()
 * lets Dialog create the content (onCreate binds views, builds the star row and measures the final
 * size) before the enter animation moves scale, vertical offset and alpha from the source toward
 * the centered target. Submit stays disabled until that animation ends and is disabled again on
 * each click; the 0-based rating reaches the listener plus one, as text. dismiss() plays a
 * shrink-and-fade first and only then really closes.
 */
package com.bramenia.customerservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.customerservice.model.EvalSummary;

public class EvalDialog extends Dialog implements View.OnClickListener {
    /**
     * Edge length of each star in pixels: the height of every star slot and the base of its width.
     */
    private static final int STAR_SIZE = ScreenUtils.dpToPx(26.0F);
    private EvalSubmitListener listener;

    private View backgroundView;
    private View contentContainer;
    private View infoContainer;
    private TextView titleView;
    private LinearLayout ratingBar;
    private EditText messageInput;
    private View submitButton;

    /**
     * 0-based index of the highest lit star, so 0 means one star and 4 means five; the constructor
     * replaces the -1 with the caller's value.
     */
    private int rating = -1;

    // 显示效果相关
    private float sourceTop;
    private float targetTop;
    private int sourceWidth;
    private int sourceHeight;
    private int targetWidth;
    private int targetHeight;

    /**
     * The translucent, title-less theme leaves the area behind the card to the layout's background
     * view, whose alpha both animations drive; initialRating is stored as given and clamped only
     * when the star row is built.
     */
    public EvalDialog(Context context, EvalSubmitListener listener, int initialRating) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.rating = initialRating;
    }

    /**
     * The arguments describe the region the dialog grows from, its top in screen pixels and its
     * size, and must be set before show() because the first animation frame reads them. Back
     * presses and outside taps can't close it, so it closes only through dismiss().
     */
    public void showFrom(float sourceTop, int sourceWidth, int sourceHeight) {
        this.sourceTop = sourceTop;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        // ADJUST_RESIZE shrinks the window when the keyboard opens for the message box instead of
        // letting the keyboard cover it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(CustomerServiceResources.LayoutIds.cs_dialog_enquiry);
        EyeShieldHelper.setEyeShield(this);
        // bindViews must run first, since measureContent reads contentContainer, and both finish
        // before show() starts the enter animation.
        bindViews();
        measureContent();
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on first use, so the target size and position are already
        // measured when the animation starts.
        super.show();
        playEnterAnimation();
    }

    @Override
    public void dismiss() {
        // The real dismissal is deferred to the end of the exit animation; calling dismiss again
        // meanwhile starts another exit run.
        playExitAnimation();
    }

    private void measureContent() {
        // Measuring UNSPECIFIED in both directions gives the content's natural height, used as the
        // final height; the final width isn't measured but taken as the screen width less 35 dp
        // per side.
        contentContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        targetHeight = contentContainer.getMeasuredHeight();
        targetWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(35.0F) * 2;
        // Centers the card vertically: a 1920 px screen and 600 px of content give targetTop (1920
        // - 600) / 2 = 660.
        targetTop = (ScreenUtils.getScreenHeight() - targetHeight) / 2.0f;
    }

    private void playEnterAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                applyAnimationProgress(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Submit becomes usable only once the card has reached its final size and
                // position.
                enableSubmit();
            }
        });
        valueAnimator.start();
    }

    private void applyAnimationProgress(float value) {
        backgroundView.setAlpha(value);
        float infoAlpha;
        // The info area stays invisible for the first 70% of the run and then ramps to full: at
        // 0.85 its alpha is (0.85 - 0.7) / 0.3 = 0.5.
        if (value < 0.7f) {
            infoAlpha = 0.0f;
        } else {
            infoAlpha = (value - 0.7f) / 0.3f;
        }
        infoContainer.setAlpha(infoAlpha);
        contentContainer.setAlpha(1.0f);
        // Start scales are source size over final size and move linearly to 1: a 300 px source and
        // 900 px target give 0.333 at the start, 0.667 halfway and 1 at the end.
        float xScale = (float) sourceWidth / targetWidth;
        float yScale = (float) sourceHeight / targetHeight;
        contentContainer.setScaleX(xScale + (1.0f - xScale) * value);
        contentContainer.setScaleY(yScale + (1.0f - yScale) * value);
        // The vertical offset shrinks linearly to zero: with sourceTop 1200, targetTop 660,
        // heights 200 and 600, the bracket is 540 + 200 = 740, so the translation is -740 at 0,
        // -370 at 0.5 and 0 at 1.
        contentContainer.setTranslationY(-(sourceTop - targetTop + (targetHeight - sourceHeight) / 2.0f) * (1.0f - value));
    }

    private void playExitAnimation() {
        // Runs from 1 to 0 over 200 ms, fading the background while the card shrinks and fades
        // together.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                backgroundView.setAlpha(value);
                contentContainer.setAlpha(value);
                contentContainer.setScaleX(value);
                contentContainer.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog's own dismiss, skipping this class's override, which would
                // otherwise start the exit animation again and never close.
                EvalDialog.super.dismiss();
            }
        });
        valueAnimator.start();
    }

    private void bindViews() {
        backgroundView = findViewById(CustomerServiceResources.ViewIds.background);
        contentContainer = findViewById(CustomerServiceResources.ViewIds.container_content);
        infoContainer = findViewById(CustomerServiceResources.ViewIds.container_info);
        titleView = (TextView) findViewById(CustomerServiceResources.ViewIds.title);
        messageInput = (EditText) findViewById(CustomerServiceResources.ViewIds.message);
        submitButton = findViewById(CustomerServiceResources.ViewIds.submit);
        // The dialog itself receives the click; onClick filters by view id.
        submitButton.setOnClickListener(this);

        disableSubmit();
        initRatingBar();
    }

    private void initRatingBar() {
        ratingBar = (LinearLayout) findViewById(CustomerServiceResources.ViewIds.rating_bar);
        // Gap in pixels between adjacent stars; each slot is STAR_SIZE plus one gap wide, with
        // half the gap as left and right padding, so neighbouring stars sit one gap apart.
        final int totalAndPaddings = computeStarSpacing();
        int padding = totalAndPaddings / 2;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(CustomerServiceResources.DrawableIds.cs_selector_eval_dialog_star);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(STAR_SIZE + totalAndPaddings, STAR_SIZE);
            imageView.setPadding(padding, 0, padding, 0);
            ratingBar.addView(imageView, params);
        }
        // Every touch event on the row, moves included, maps x to a star and updates the rating,
        // so dragging sweeps the selection; returning true keeps the rest of the gesture coming
        // here.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int rating = starIndexAt(event.getX());
                setRating(rating);
                return true;
            }
        });
        // Applies the initial rating; -1 or any other negative lights just the first star.
        setRating(rating);
    }

    private int computeStarSpacing() {
        // Spreads five stars across the screen width less 90 dp per side and splits the rest into
        // four gaps with integer division: at 1080 px wide and 3 px per dp, (1080 - 540 - 390) / 4
        // = 37.
        return (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90.0F) * 2 - STAR_SIZE * 5) / 4;
    }

    private int starIndexAt(float xInRatingBar) {
        // Returns the index of the last star whose left edge is at or before x: with slots
        // starting at 0, 115 and 230, x = 200 stops at the third child and returns 1; x beyond the
        // last left edge gives 4, and x left of the first gives -1, which setRating raises to 0.
        for (int i = 0; i < ratingBar.getChildCount(); ++i) {
            View child = ratingBar.getChildAt(i);
            if (xInRatingBar < child.getLeft()) {
                return i - 1;
            }
        }
        return ratingBar.getChildCount() - 1;
    }

    private void setRating(int rating) {
        // rating is 0-based; negative values are clamped to 0.
        this.rating = Math.max(rating, 0);
        for (int i = 0; i < ratingBar.getChildCount(); ++i) {
            View child = ratingBar.getChildAt(i);
            // Stars at or below the rating get the activated state, which the star selector
            // drawable can draw as lit.
            child.setActivated(i <= this.rating);
        }
        titleView.setText(getRatingText());
        messageInput.setHint(getHintText());
    }

    private String getRatingText() {
        // Touches yield at most 4, so only an initial rating above 4 reaches the fixed title here.
        if (rating <= 4) {
            return EvalSummary.getValue(rating);
        } else {
            return "评价";
        }
    }

    private String getHintText() {
        // Index 4, the five-star rating, gets its own hint string; every other rating shares the
        // suggestions hint.
        if (this.rating == 4) {
            return ResourceUtils.getString(CustomerServiceResources.StringIds.enter_eval_result_content);
        } else {
            return ResourceUtils.getString(CustomerServiceResources.StringIds.enter_suggestions);
        }
    }

    private void submit() {
        // Converts the 0-based index to the 1-based value the listener receives, so five stars
        // send "5".
        int rating = this.rating + 1;
        // Surrounding whitespace is trimmed; an empty message is still submitted.
        String suggestion = messageInput.getText().toString().trim();
        if (this.listener != null) {
            this.listener.onSubmit(String.valueOf(rating), suggestion);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CustomerServiceResources.ViewIds.submit) {
            // Disabling before submitting blocks repeated taps from sending the same rating twice.
            disableSubmit();
            submit();
        }
    }

    /**
     * Public, unlike disableSubmit, so code outside the dialog can turn submission back on after a
     * click has disabled it.
     */
    public void enableSubmit() {
        submitButton.setEnabled(true);
    }

    private void disableSubmit() {
        submitButton.setEnabled(false);
    }

    /**
     * Receives the rating index plus one as decimal text and the trimmed message, which may be
     * empty.
     */
    public interface EvalSubmitListener {
        void onSubmit(String rating, String suggestion);
    }
}
