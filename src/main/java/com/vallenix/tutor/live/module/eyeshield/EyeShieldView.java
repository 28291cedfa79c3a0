/*
 * Plays an eye-shield animation made of layers: an overlay whose background fades between two
 * color resources, a background image and a star image that fade in and out, and a moon/sun image
 * that slides down, fades in, holds and fades out. The child views are looked up in
 * onFinishInflate, so show and reset need the view to be inflated from a layout holding those ids.
 * An animating flag guards show: it is set when an animated show starts and cleared when the
 * moon/sun set ends, so a call during playback returns false. ShieldOptions is a chained builder
 * carrying the mode, overlay colors and duration, image resources and whether to animate.
 */
package com.vallenix.tutor.live.module.eyeshield;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;

/**
 * 护眼模式View
 */
public class EyeShieldView extends FrameLayout {

    /**
     * Color layer behind the images; its background is painted frame by frame by
     * animateOverlayColor and set back to the tutor_eye_shield color by reset.
     */
    private View overlay;
    private ImageView bgImage, starImage, moonSunImage;

    /**
     * True from the start of an animated show until the moon/sun AnimationSet ends; the overlay
     * color animator and the bg/star sets never touch it.
     */
    private boolean animating = false;

    public EyeShieldView(Context context) {
        super(context);
    }

    public EyeShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EyeShieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookup runs only here, after XML inflation, so the child fields are set only when the
        // view comes from a layout with these ids.
        initViews();
    }

    private void initViews() {
        overlay = findViewById(LiveResources.IdRes.eyeshield_view_overlay);
        bgImage = (ImageView)findViewById(LiveResources.IdRes.eyeshield_view_bg);
        starImage = (ImageView)findViewById(LiveResources.IdRes.eyeshield_view_star);
        moonSunImage = (ImageView)findViewById(LiveResources.IdRes.eyeshield_view_moon_sun);
    }

    /**
     * show shield.
     *
     * @param options customized options
     * @return false if an animation is still running
     */
    @SuppressWarnings("ConstantConditions")
    public boolean show(final ShieldOptions options) {
        if (animating) {
            return false;
        }

        // The non-animated path hides the three images and leaves the animating flag alone; the
        // overlay stays visible unless needsOverlayHidden is true for the mode.
        if (!options.visible) {
            bgImage.setVisibility(View.INVISIBLE);
            starImage.setVisibility(View.INVISIBLE);
            moonSunImage.setVisibility(View.INVISIBLE);

            overlay.setVisibility(needsOverlayHidden(options.mode) ? View.INVISIBLE : View.VISIBLE);
            return true;
        }

        // Set before any animation starts so a second show during playback is refused; only the
        // moon/sun set's end listener clears it.
        animating = true;
        this.setVisibility(VISIBLE);
        bgImage.setImageResource(options.bgRes);
        starImage.setImageResource(options.starRes);
        moonSunImage.setImageResource(options.moonSunRes);

        // 1. translate animation from up to down
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -0.7f,
                Animation.RELATIVE_TO_SELF,
                options.mode == 0 ? -0.26f : -0.2f,
                Animation.RELATIVE_TO_SELF,
                -0.7f,
                Animation.RELATIVE_TO_SELF,
                options.mode == 0 ? -0.26f : -0.1f
        );
        // The translation is relative to the image's own size: x and y both start at -70%; in mode
        // 0 both end at -26%, in any other mode x ends at -20% and y at -10%, over 800 ms.
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);

        // 2. show moon/sun animation
        final AlphaAnimation moonSunAnimation = new AlphaAnimation(0, 1);
        // The translation has no start offset, so the moon/sun fades in over the same 0 to 800 ms
        // window.
        moonSunAnimation.setDuration(animation.getDuration());
        moonSunAnimation.setStartOffset(animation.getStartOffset());

        // 3. hang around for a while
        final AlphaAnimation hangAroundAnimation = new AlphaAnimation(1, 1);
        hangAroundAnimation.setDuration(400);
        // Holds full opacity from 800 ms to 1200 ms, which is where the fade-out's 1200 ms offset
        // begins.
        hangAroundAnimation.setStartOffset(animation.getStartOffset() + animation.getDuration());

        // 组合以上动画
        final AnimationSet set = new AnimationSet(false);
        // AnimationSet(false) lets each child keep its own interpolator; fillAfter keeps the final
        // moved and faded state once the set ends at 1800 ms (1200 offset plus 600 fade).
        set.setFillAfter(true);
        set.addAnimation(animation);
        set.addAnimation(moonSunAnimation);
        set.addAnimation(hangAroundAnimation);
        // 4. fade out animation
        set.addAnimation(createFadeOutAnimation());
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag lets the next show run; in mode 0 without overlay support the
                // whole view is then hidden, otherwise it stays visible with the overlay showing.
                animating = false;
                if (needsOverlayHidden(options.mode)) {
                    setVisibility(INVISIBLE);
                }
            }
        });

        // 1. 绘制overlay的过渡颜色
        animateOverlayColor(options.colorStart, options.colorEnd, options.colorDuration);

        // 2. 渐变显示背景动画
        playBgStarAnim(bgImage);
        playBgStarAnim(starImage);

        startViewAnimation(moonSunImage, set);

        return true;
    }

    @SuppressWarnings("ConstantConditions")
    private void animateOverlayColor(int colorStart, int colorEnd, long duration) {
        if (overlay.getVisibility() != VISIBLE) {
            overlay.setVisibility(VISIBLE);
        }

        // colorStart and colorEnd are color resource ids, turned into ARGB ints here;
        // ArgbEvaluator blends each channel, and every frame sets the overlay background to the
        // blended value.
        ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(),
                getResources().getColor(colorStart),
                getResources().getColor(colorEnd));
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                overlay.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        va.start();
    }

    private boolean needsOverlayHidden(int mode) {
        // The overlay is hidden only in mode 0 when the platform supports report no overlay
        // support; every other mode keeps it.
        return mode == 0 &&
                !LiveAndroid.getSupports().isOverlaySupported();
    }

    /**
     * Each image fades in over 500 ms after a 300 ms delay (visible from 800 ms), holds, then
     * fades out from 1200 ms to 1800 ms and is made INVISIBLE.
     */
    private void playBgStarAnim(final View view) {
        // show first
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(300);

        // fade out later
        Animation disappearAnimation = createFadeOutAnimation();
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set has no fillAfter, so without this the image would return to full opacity
                // once the set ends.
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(disappearAnimation);

        startViewAnimation(view, animationSet);
    }

    /**
     * Returns a new instance on each call: a 600 ms accelerating fade that starts 1200 ms into its
     * set and so ends at 1800 ms.
     */
    private AlphaAnimation createFadeOutAnimation() {
        final AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(600);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1200);
        return fadeOut;
    }

    private void startViewAnimation(View imageView, Animation animationSet) {
        // Forces the view visible first so the animation started on it can be seen.
        if (imageView.getVisibility() != VISIBLE) {
            imageView.setVisibility(VISIBLE);
        }
        imageView.startAnimation(animationSet);
    }

    @SuppressWarnings("ConstantConditions")
    public void reset() {
        bgImage.setVisibility(View.INVISIBLE);
        starImage.setVisibility(View.INVISIBLE);
        moonSunImage.setVisibility(View.INVISIBLE);
        overlay.setBackgroundColor(getResources().getColor(LiveResources.ColorRes.tutor_eye_shield));

        overlay.setVisibility(View.VISIBLE);
        this.setVisibility(VISIBLE);
    }

    /**
     * show options
     */
    public static class ShieldOptions {
        /**
         * 0 picks the -26% end position and allows the overlay to be hidden; any other value takes
         * the other branch in show.
         */
        private int mode = 0;
        private int colorStart;
        private int colorEnd;
        /**
         * Milliseconds for the overlay color animator; at 0 the overlay goes straight to colorEnd.
         */
        private long colorDuration;
        private int bgRes;
        private int starRes;
        private int moonSunRes;
        /**
         * True by default, so show animates unless setVisible(false) was called.
         */
        private boolean visible = true;

        /**
         * @param mode animation mode
         */
        public ShieldOptions setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Overlay background color
         * @param colorStart begin color resId
         * @param colorEnd   end color resId
         * @param duration   animation time
         */
        public ShieldOptions setOverlayColors(int colorStart, int colorEnd, long duration) {
            this.colorStart = colorStart;
            this.colorEnd = colorEnd;
            this.colorDuration = duration;
            return this;
        }

        /**
         * three images resources, [ bg, background star, moon or sun]
         * @param bgRes bg image resId
         * @param starRes background star image resId
         * @param moonSunRes moon or sun image resId
         */
        public ShieldOptions setImageResources(int bgRes, int starRes, int moonSunRes) {
            this.bgRes = bgRes;
            this.starRes = starRes;
            this.moonSunRes = moonSunRes;
            return this;
        }

        /**
         * initial visibility.
         *
         * @param visible is visible when initial.
         */
        public ShieldOptions setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
