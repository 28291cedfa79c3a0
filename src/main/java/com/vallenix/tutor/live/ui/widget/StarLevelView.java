/*
 * Draws a horizontal row of rating stars in a FrameLayout, with each star made of two stacked
 * inflated items. Star size and spacing come from XML attributes, and onFinishInflate builds three
 * stars. setStarCount selects the upper item of each star below the rating, and it can play a
 * staggered pop animation and a sound for that rating. Sounds load once into a SoundPool when
 * stars are built outside edit mode, and the pool is released when the view is detached.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveResources;

import java.util.HashMap;

/**
 * 星星评价
 */

public class StarLevelView extends FrameLayout {

    /**
     * 满星数
     */
    private static final int TOTAL_STAR_COUNT = 3;

    /**
     * Extra milliseconds added between the animation start times of successive children.
     */
    private static final int ANIM_PLAY_GAP = 70;

    /**
     * 星星大小
     */
    private int starSize;

    /**
     * 星星间隔
     */
    private int starSpace;

    /**
     * Created lazily by initSounds and released in onDetachedFromWindow; soundIds maps ratings 1
     * to 3 to the IDs that load returned.
     */
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds = new HashMap<>();

    public StarLevelView(Context context) {
        // No attributes are read here, so starSize and starSpace stay 0. Outside edit mode, no
        // stars exist until setTotalStarCount is called.
        super(context);
        if (isInEditMode()) {
            setTotalStarCount(3);
        }
    }

    public StarLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public StarLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attributes, size and spacing stay 0, so rebuilt stars get zero-size layout
        // params.
        if (null == attrs) {
            return;
        }

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                LiveResources.Styleable.live_StarLevelView);

        starSize = typedArray.getDimensionPixelSize(
                LiveResources.Styleable.live_StarLevelView_live_star_size,
                getResources().getDimensionPixelSize(LiveResources.Dimen.live_star_level_item_size));
        starSpace = typedArray.getDimensionPixelSize(
                LiveResources.Styleable.live_StarLevelView_live_star_space,
                getResources().getDimensionPixelSize(LiveResources.Dimen.live_star_level_item_space)
        );

        // The TypedArray must be recycled only after both reads are done.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turning clipping off lets the 1.2x overshoot of the pop animation draw past the view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setTotalStarCount(TOTAL_STAR_COUNT);
    }

    /**
     * 设置满星数
     *
     * @param starCount 满星数
     */
    public void setTotalStarCount(int starCount) {
        rebuildStars(starCount);
        if (!isInEditMode()) {
            initSounds();
        }
    }

    /**
     * 重建星星
     *
     * @param starCount 满星数
     */
    private void rebuildStars(int starCount) {
        removeAllViews();

        // Each star takes two children at the same left margin. The margin advances only after the
        // odd child, so with size 40 and space 10 the margins are 0, 0, 50, 50, 100, 100.
        final int totalCount = starCount * 2;
        int leftMargin = 0;
        for (int i = 0; i < totalCount; i++) {
            final LayoutParams layoutParams = new LayoutParams(starSize, starSize);
            layoutParams.leftMargin = leftMargin;
            final View view = inflateStarItem();
            if (i % 2 != 0) {
                leftMargin += starSize + starSpace;
            }
            addView(view, layoutParams);
        }
    }

    private View inflateStarItem() {
        // Inflating with a null parent leaves the layout params to be set by addView.
        return LayoutInflater.from(getContext())
                .inflate(LiveResources.Layout2.live_view_star_level_item, null);
    }

    /**
     * 设置评级数
     *
     * @param star 评级数
     */
    public void setStarCount(int star, final boolean showAnim, final OnStarAnimListener animFinishListener) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only odd children (the upper item of each pair) change selection or animate; even
            // children are left as they are. For example, i=5 gives index 2, the third star.
            if (i % 2 != 0) {
                int index = i / 2;
                final View childAt = getChildAt(i);
                if (index < star) {
                    childAt.setSelected(true);

                    if (showAnim) {
                        final Animation animation = createStarAnimation();
                        // The offset uses the child index, not the star index. The set reports 110
                        // ms, so children 1, 3 and 5 start at 180, 540 and 900 ms.
                        animation.setStartOffset(i * (animation.getDuration() + ANIM_PLAY_GAP));
                        childAt.clearAnimation();
                        // The listener is attached only to the last selected star, so it fires
                        // once. With a star count of 0 or less, no child matches and the listener
                        // is never called.
                        if (index == star - 1 && null != animFinishListener) {
                            setStarAnimListener(animation, animFinishListener);
                        }
                        childAt.startAnimation(animation);
                    }

                } else {
                    childAt.setSelected(false);
                }
            }
        }

        if (showAnim) {
            // 播放音效
            playStarSound(star);
        }
    }

    private void setStarAnimListener(Animation animation, final OnStarAnimListener animListener) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != animListener) {
                    animListener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation createStarAnimation() {
        AnimationSet set = new AnimationSet(false);

        // Scales from 0 to 1.2 around the centre in 50 ms, then shrinks back to 1 over 10 ms
        // starting at 50 ms. The set's duration totals 110 ms.
        ScaleAnimation lScaleAnimation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        lScaleAnimation.setDuration(50);
        ScaleAnimation sScaleAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sScaleAnimation.setDuration(10);
        sScaleAnimation.setStartOffset(lScaleAnimation.getDuration());
        set.addAnimation(lScaleAnimation);
        set.addAnimation(sScaleAnimation);
        set.setDuration(lScaleAnimation.getDuration() + sScaleAnimation.getDuration() + sScaleAnimation.getStartOffset());

        return set;
    }

    private void initSounds() {
        // The null check keeps repeated setTotalStarCount calls from loading the sounds again.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            soundIds.put(1, soundPool.load(getContext(), LiveResources.SoundResource.live_speaking_sound_star1, 1));
            soundIds.put(2, soundPool.load(getContext(), LiveResources.SoundResource.live_speaking_sound_star2, 1));
            soundIds.put(3, soundPool.load(getContext(), LiveResources.SoundResource.live_speaking_sound_star3, 1));
        }
    }

    private void playStarSound(int star) {
        // Only ratings 1 to 3 have entries; any other rating finds no ID and plays nothing.
        final Integer soundId = soundIds.get(star);
        if (null != soundId && null != soundPool) {
            soundPool.play(soundIds.get(star), 1f, 1f, 0, 0, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != soundPool) {
            // soundIds is cleared while soundPool keeps its reference, so later playStarSound
            // calls find no ID and do nothing.
            soundPool.release();
            soundIds.clear();
        }
    }

    /**
     * Callback invoked when the last selected star's animation ends.
     */
    public interface OnStarAnimListener {

        void onAnimationFinished();

    }
}
