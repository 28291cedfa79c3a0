package com.vallenix.android.common.ubb;

/**
 * Selection and popup state of a selector pair.
 */
public enum UbbSelectorPair$SelectState
{
    UP_SELECTED,

    DOWN_SELECTED,

    // 手指已松开
    RELEASED,

    // 已高亮的模式
    HIGH_LIGHT,

    // 隐藏
    HIDE
}
