/*
 * Six distinct integer codes, one for each view enter or exit animation.
 */
package com.vallenix.android.common.constant;

public interface FbAnimationConst {
    int ANIM_VIEW_IN_BOTTOM_UP = 1;
    int ANIM_VIEW_OUT_TOP_DOWN = 2;
    int ANIM_VIEW_IN_ALPHA = 3;
    int ANIM_VIEW_OUT_ALPHA = 4;
    int ANIM_VIEW_IN_TOP_DOWN = 5;
    int ANIM_VIEW_OUT_BOTTOM_UP = 6;
}
