/*
 * Slides views in and out with TranslateAnimation. showViewUp and goneViewDown move a view
 * vertically by its height over 300 ms and measure it first when it has not been laid out.
 * animateVisibility slides a view horizontally by its own width, and when the caller gives no
 * listener it sets the view GONE at the end of a hide.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.ResourceUtils;

public class ViewAnimHelper
{
    public static void showViewUp(View view)
    {
        // Acts only when the view is not already visible, so repeated calls do not restart the
        // slide.
        if (view != null && view.getVisibility() != View.VISIBLE)
        {
            // The listener of the current animation is removed before it is cleared, so a listener
            // from an earlier hide can no longer act on the view.
            clearAnimListener(view);
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);

            int height = view.getHeight();
            // Before its first layout the height is 0. measure(0, 0) uses UNSPECIFIED specs for
            // both sides, which gives the view's wanted height instead.
            if (height <= 0)
            {
                view.measure(0, 0);
                height = view.getMeasuredHeight();
            }
            // Starts one full height below its place and rises to it; with a height of 120 it
            // starts 120 px lower.
            TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
            anim.setDuration(300);
            view.startAnimation(anim);
        }
    }

    public static void goneViewDown(View view)
    {
        if (view != null && view.getVisibility() == View.VISIBLE)
        {
            view.setVisibility(View.GONE);
            view.clearAnimation();

            int height = view.getHeight();
            if (height <= 0)
            {
                view.measure(0, 0);
                height = view.getMeasuredHeight();
            }
            // Moves from its place down by its height, the reverse of showViewUp.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, height);
            anim.setDuration(300);
            view.startAnimation(anim);
        }
    }

    private static void clearAnimListener(View view)
    {
        Animation anim = view.getAnimation();
        if (anim != null)
        {
            anim.setAnimationListener(null);
        }
    }

    /**
     * Animate a view gone or visible
     * 
     * @param view
     *            The view to hide or show
     * @param show
     *            whether the view will be shown finally
     */
    public static void animateVisibility(final View view, final boolean show, final AnimationListener animListener)
    {
        startSlideAnimation(view, show, animListener, false);
    }

    /**
     * start slide animation of a view
     */
    private static void startSlideAnimation(final View view, final boolean show, final AnimationListener animListener,
            boolean reverse)
    {
        // 打开动画
        if (show)
        {
            // Made visible before the slide so the entering view is drawn. A view being hidden
            // stays visible until the animation ends.
            view.setVisibility(View.VISIBLE);
        }

        TranslateAnimation animation;
        // reverse flips the side: false enters from and leaves to one width on the right (1.0),
        // true uses the left (-1.0). animateVisibility always passes false.
        if (reverse)
        {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, show ? -1.0F : 0.0F,
                    Animation.RELATIVE_TO_SELF, show ? 0.0F : -1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
        }
        else
        {

            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, show ? 1.0F : 0.0F,
                    Animation.RELATIVE_TO_SELF, show ? 0.0F : 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
        }

        // A listener from the caller replaces the default one, so the view is then not set GONE at
        // the end of a hide and the caller has to do it.
        if (animListener != null)
        {
            animation.setAnimationListener(animListener);
        }
        else
        {
            animation.setAnimationListener(new AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if (!show)
                    {
                        view.setVisibility(View.GONE);
                    }
                }
            });
        }

        // Showing speeds up and then slows down to its place; hiding only speeds up as it leaves.
        if (show)
        {
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        else
        {
            animation.setInterpolator(new AccelerateInterpolator());
        }

        animation.setDuration(ResourceUtils.getInteger2(R.dimen.live_common_animation_duration));
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
