/*
 * Reports a narrow screen when its pixel width is under 360 dp.
 */
package com.bramenia.android.common.helper2

import com.bramenia.android.common.util.ScreenUtils

fun isNarrowScreen() = ScreenUtils.getScreenWidth() < dpToPx(360)
