/*
 * Lists integer codes for view show and hide animations; the values 1 to 6 are distinct, so each
 * code selects one animation.
 */
package com.vallenix.android.tutorcommon.constant;

public interface FbAnimationConst {
    // view show and hide animation, 视图出现隐藏动画
    int ANIM_VIEW_IN_BOTTOM_UP = 1;
    int ANIM_VIEW_OUT_TOP_DOWN = 2;
    int ANIM_VIEW_IN_ALPHA = 3;
    int ANIM_VIEW_OUT_ALPHA = 4;
    int ANIM_VIEW_IN_TOP_DOWN = 5;
    int ANIM_VIEW_OUT_BOTTOM_UP = 6;
}
