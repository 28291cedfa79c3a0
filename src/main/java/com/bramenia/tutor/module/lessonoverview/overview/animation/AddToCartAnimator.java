/*
 * Plays a two-stage add-to-cart effect. First a dot flies along a curve from an add-to-cart
 * placeholder toward the cart placeholder. Then the cart count label pulses while showing the
 * count raised by dotCount. The constructor finds the dot, the cover, both placeholders and the
 * cart icon inside the given root view. playAddToCartAnimation reads their positions once, its end
 * chains into animateCartCount, and the second stage's events reach the caller's listener.
 */
package com.bramenia.tutor.module.lessonoverview.overview.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.bramenia.android.common.util.BezierInterpolator;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.module.lessonoverview.LessonOverviewRes;

public class AddToCartAnimator {
    private View cartIconView;
    private View cartPlaceHolder;
    private TextView cartCountView;
    private View rootView;
    private View startCoverView;
    private View dotView;
    private View addToCartPlaceHolder;

    public AddToCartAnimator(View animatorView, TextView cartCountView) {
        this.rootView = animatorView;
        this.cartCountView = cartCountView;
        this.dotView = animatorView.findViewById(LessonOverviewRes.id.anim_dot);
        this.startCoverView = this.rootView.findViewById(LessonOverviewRes.id.anim_start_cover);
        this.addToCartPlaceHolder = this.startCoverView.findViewById(LessonOverviewRes.id.anim_add_to_cart_place_holder);
        this.cartPlaceHolder = this.rootView.findViewById(LessonOverviewRes.id.cart_place_holder);
        this.cartIconView = this.rootView.findViewById(LessonOverviewRes.id.anim_cart_icon);
    }

    public void playAddToCartAnimation(final Animator.AnimatorListener animatorListener, final int dotCount) {
        // Half the dot's width, computed by integer division (21 px gives 10), is subtracted so
        // the dot is centred on the target x positions.
        float dotWidth = this.dotView.getWidth() / 2;
        // Four x points and four y points go to BezierInterpolator.evaluate. All positions are
        // read now, before the root is shown, so the views must already be laid out; if every size
        // is zero, the points collapse.
        float startFingerX = this.startCoverView.getX() + this.addToCartPlaceHolder.getWidth() / 2 - dotWidth;
        float endFingerX = this.cartPlaceHolder.getX() + this.cartPlaceHolder.getWidth() / 2 - dotWidth + 4.0f;
        float controlFingerY = this.cartIconView.getY() + this.cartIconView.getHeight() / 4;
        float startBodyX = this.startCoverView.getX() + this.addToCartPlaceHolder.getWidth() / 2;
        // A root height of 200 gives -200*3/2 = -300 for both of the last y points, placing them
        // above the root's top edge.
        float startBodyY = -this.rootView.getHeight() * 3 / 2;
        float endBodyX = this.cartPlaceHolder.getX() + this.cartPlaceHolder.getWidth() / 2;
        float endBodyY = -this.rootView.getHeight() * 3 / 2;
        // The root is visible only during the flight and is hidden again when it ends.
        this.rootView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (Float) valueAnimator.getAnimatedValue();
                // On each frame the dot moves to the curve point for the decelerated progress from
                // 0 to 1, and the y curve starts at 0.
                float left = BezierInterpolator.evaluate(progress, startFingerX, endFingerX, startBodyX, endBodyX);
                float top = BezierInterpolator.evaluate(progress, 0.0f, controlFingerY, startBodyY, endBodyY);
                dotView.setX(left);
                dotView.setY(top);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // After the 400 ms flight the root is hidden and the count animation starts. The
            // caller's listener hears nothing before then, so its end arrives about 800 ms after
            // the call.
            @Override
            public void onAnimationEnd(Animator animator) {
                rootView.setVisibility(View.INVISIBLE);
                animateCartCount(animatorListener, dotCount);
            }
        });
        animator.start();
    }

    private void animateCartCount(final Animator.AnimatorListener animatorListener, final int dotCount) {
        // The label shows the cart's current item count plus dotCount: 3 items and a dotCount of 1
        // show "4".
        int currentCartCount = ServiceLocator.getCartCallback().getItemCount();
        this.cartCountView.setText(String.valueOf(currentCartCount + dotCount));
        this.cartCountView.setVisibility(View.VISIBLE);
        // Over 400 ms the scale goes from 1 to 1.4, then to 0.7, then back to 1, a pulse that ends
        // at normal size.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.4f, 0.7f, 1.0f);
        valueAnimator.setDuration(400L);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = (Float) valueAnimator.getAnimatedValue();
                cartCountView.setScaleX(scale);
                cartCountView.setScaleY(scale);
            }
        });
        // Every event of this second animator goes to the caller's listener when that listener is
        // non-null; events of the flight animator are not forwarded.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationRepeat(animation);
                }
            }
        });
        valueAnimator.start();
    }
}
